/*
 * Android Handler with two modes. In mode 0 it weakly holds a StateNotifier and turns message 0
 * (resume), 3 (suspend), 2 (propagate to children) and 1 (pulse) into listener calls on the
 * handler's thread. In mode 1 it weakly holds an UpdateTarget and calls onUpdate(true) for every
 * message. Once the owner has been collected, messages are dropped. sendEvent is the entry point
 * for state notifications and casts the owner to StateNotifier.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches state notifications of a {@link StateNotifier}, or forwards every message as an
 * update to an {@link UpdateTarget}.
 */


public final class EventHandler extends Handler {

    /** 0: messages are state notifications; otherwise every message triggers an update. */
    public final int mode;
    /**
     * Weak, so queued messages don't keep the notifier or target alive. The no-argument
     * constructor leaves it unset, so it must be assigned before sendEvent or a mode 0 message
     * runs.
     */
    public WeakReference owner;

    public EventHandler(final UpdateTarget target) {
        mode = 1;
        this.owner = new WeakReference<>(target);
    }

    public EventHandler() {
        mode = 0;
    }

    public void sendEvent(final int event) {
        final StateNotifier parent = (StateNotifier) owner.get();
        if (parent == null) {
            return;
        }

        boolean handled = false;
        if (event == 0) {
            // A pending suspend or propagation is cancelled instead of sending the resume.
            if (!parent.suspended) {
                // Example: if the notifier is not suspended and a suspend (3) is queued, the
                // resume is dropped together with the suspend, and the state stays unchanged. If
                // the notifier is already suspended, the queued messages are still removed but the
                // resume is sent.
                if (hasMessages(3)
                    || hasMessages(2)) {
                    handled = true;
                }
            }
            // Queued suspends and propagations are removed for every resume, whether or not the
            // resume itself is sent.
            removeMessages(3);
            removeMessages(2);
            if (handled) {
                return;
            }
        }
        // Every other event is queued as is, without removing duplicates.
        final Message message = new Message();
        message.what = event;
        sendMessage(message);
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (mode) {
            case 0: {
                final StateNotifier parent = (StateNotifier) owner.get();
                if (parent == null) {
                    return;
                }

                switch (msg.what) {
                    case 0: {
                        final CopyOnWriteArrayList<ResumeListener> eventCallbacks =
                            parent.resumeListeners;

                        // Listeners run only on a real transition, so a repeated resume, or a
                        // repeated suspend below, calls no one twice.
                        if (parent.suspended) {
                            parent.suspended = false;
                            if (!eventCallbacks.isEmpty()) {
                                // Iteration is over a snapshot of the copy-on-write list, so a
                                // listener added during the loop is not called this time.
                                for (final ResumeListener cb : eventCallbacks) {
                                    cb.onResume(parent.state);
                                }
                            }
                        }
                        break;
                    }

                    case 3: {
                        final CopyOnWriteArrayList<SuspendListener> cbs = parent.suspendListeners;

                        if (!parent.suspended) {
                            parent.suspended = true;
                            if (!cbs.isEmpty()) {
                                for (final SuspendListener cb : cbs) {
                                    cb.onSuspend();
                                }
                            }
                        }
                        break;
                    }

                    case 2: {
                        final CopyOnWriteArrayList<StateNotifier>
                            children = parent.children;

                        // Propagation stops at a suspended notifier. Otherwise each child gets its
                        // own message 2 through its own handler, so the walk goes down the tree
                        // asynchronously.
                        if (!children.isEmpty() && !parent.suspended) {

                            for (final StateNotifier child : children) {
                                child.handler.sendEvent(
                                    2);
                            }
                        }
                        break;
                    }

                    case 1: {
                        final CopyOnWriteArrayList<PulseListener> cbs = parent.pulseListeners;
                        // Pulses are skipped while the notifier is suspended.
                        if (!cbs.isEmpty() && !parent.suspended) {
                            for (final PulseListener cb : cbs) {
                                cb.onPulse();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                // Mode 1 ignores msg.what, so every message value leads to the same
                // onUpdate(true).
                final UpdateTarget target = (UpdateTarget) owner.get();
                if (target != null) {
                    target.onUpdate(true);
                }
                return;
            }
        }
    }
}
