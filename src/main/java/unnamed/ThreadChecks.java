package unnamed;

import android.os.Looper;

public final class ThreadChecks {
    /** Throws IllegalStateException unless called on the main thread. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
