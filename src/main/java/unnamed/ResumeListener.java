/*
 * StateNotifier keeps these; its state field is what they receive.
 */
package unnamed;

public interface ResumeListener {
    void onResume(Object state);
}
