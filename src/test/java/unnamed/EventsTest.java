/*
 * Robolectric tests that drive StateNotifier and EventHandler through the main Looper and check
 * what their callbacks append to the shared heard list. notifier() builds each notifier with
 * listeners that record into that list. send() posts events one at a time, letting each run before
 * the next is sent. Other tests check which messages are still queued, via hasMessages, and that
 * UnsupportedIterator.remove throws.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    final List<Object> heard = new ArrayList<>();

    /**
     * Resume entries carry the state value the listener is handed, while suspend and pulse entries
     * carry the name given here.
     */
    StateNotifier notifier(String name) {
        StateNotifier notifier = new StateNotifier();
        notifier.state = name;
        notifier.resumeListeners.add(state -> heard.add("resume " + state));
        notifier.suspendListeners.add(() -> heard.add("suspend " + name));
        notifier.pulseListeners.add(() -> heard.add("pulse " + name));
        return notifier;
    }

    /** Sends each event and lets the main Looper run it. */
    static void send(StateNotifier notifier, int... events) {
        for (int event : events) {
            notifier.handler.sendEvent(event);
            // Idling after every event makes each one's handling, and any message it posts, finish
            // before the next event is sent.
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void listenersHearOnlyChangesAndNoPulseWhileSuspended() {
        // Seven events are expected to leave just three entries, so repeats and the other events
        // must record nothing.
        send(notifier("maps"), 0, 3, 3, 1, 0, 0, 1);
        assertEquals(List.of("suspend maps", "resume maps", "pulse maps"), heard);
    }

    @Test
    public void aResumeCancelsAQueuedSuspendOrHandOn() {
        StateNotifier notifier = notifier("maps");
        // No Looper run happens between these sends, so all three stay queued until sending 0
        // removes them.
        notifier.handler.sendEvent(3);
        notifier.handler.sendEvent(2);
        notifier.handler.sendEvent(0);
        assertFalse(notifier.handler.hasMessages(3) || notifier.handler.hasMessages(2)
            || notifier.handler.hasMessages(0));
    }

    @Test
    public void handOnReachesTheChildrenUnlessSuspended() {
        StateNotifier parent = notifier("parent");
        StateNotifier child = notifier("child");
        parent.children.add(child);
        parent.handler.sendEvent(2);
        // Running only one task handles the parent's event and leaves the child's forwarded
        // message queued for hasMessages to see.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(child.handler.hasMessages(2));
        send(parent, 3, 2);
        assertFalse(child.handler.hasMessages(2));
    }

    @Test
    public void updateHandlerUpdatesForEveryMessageUntilTheTargetIsGone() {
        EventHandler handler = new EventHandler(heard::add);
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(7);
        shadowOf(getMainLooper()).idle();
        // After owner is cleared, the later message must add nothing, so only the two earlier
        // messages each add true.
        handler.owner.clear();
        handler.sendEmptyMessage(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(true, true), heard);
    }

    @Test
    public void unsupportedIteratorNeverRemoves() {
        // Only hasNext and next are overridden, so remove is the one UnsupportedIterator supplies.
        UnsupportedIterator iterator = new UnsupportedIterator(0) {
            public boolean hasNext() {
                return false;
            }

            public Object next() {
                return null;
            }
        };
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }
}
