package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** A capture callback that does nothing. */
public final class NoOpCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
