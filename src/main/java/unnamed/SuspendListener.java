/*
 * StateNotifier keeps these in suspendListeners; the callback takes no arguments.
 */
package unnamed;

public interface SuspendListener {
    void onSuspend();
}
