package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** Carries a capture callback into a capture request's callbacks. */
public final class CaptureCallbackAdapter {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
