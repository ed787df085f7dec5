/*
 * A callback without arguments; StateNotifier keeps these in pulseListeners.
 */
package unnamed;

public interface PulseListener {
    void onPulse();
}
