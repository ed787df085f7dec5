package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A state that is resumed and suspended, with its listeners and child notifiers. Make it on a
 * thread with a Looper: its handler dispatches the events there.
 */
public class StateNotifier {
    public boolean suspended;
    /** Handed to the resume listeners. */
    public Object state;
    public final CopyOnWriteArrayList<ResumeListener> resumeListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<SuspendListener> suspendListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<PulseListener> pulseListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<StateNotifier> children = new CopyOnWriteArrayList<>();
    public final EventHandler handler = new EventHandler();

    public StateNotifier() {
        handler.owner = new WeakReference<>(this);
    }
}
