package unnamed;

import android.hardware.camera2.CameraManager;

/** Holds the availability callback; it may be replaced at any time. */
public final class AvailabilityCallbackHolder {
    public CameraManager.AvailabilityCallback callback;
}
