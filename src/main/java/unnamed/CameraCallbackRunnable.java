/*
 * Carries one camera availability change as a Runnable. The holder, camera id and kind are fixed
 * at construction, and run() reports the id to the holder's callback.
 */
package unnamed;

/** Runnable for camera availability/unavailability callback. */
public final class CameraCallbackRunnable  implements Runnable {
    /** 0 reports the camera as available, anything else as unavailable. */
    public final int mKind;
    public final AvailabilityCallbackHolder mCallbackHolder;
    public final String mCameraId;

    public CameraCallbackRunnable(
        final AvailabilityCallbackHolder callbackHolder, String cameraId, final int kind) {
        mKind = kind;
        mCallbackHolder = callbackHolder;
        mCameraId = cameraId;
    }

    @Override
    public void run() {
        // Kind 0 reports the camera available and every other value, including negatives, reports
        // it unavailable, so kind 1 or -1 both call onCameraUnavailable.
        switch (mKind) {
            case 0:
                // The callback is read from the holder only when run() executes, so a callback
                // replaced on the holder after construction is the one called.
                mCallbackHolder.callback.onCameraAvailable(
                        mCameraId);
                return;
            default:
                mCallbackHolder.callback.onCameraUnavailable(
                        mCameraId);
                return;
        }
    }
}
