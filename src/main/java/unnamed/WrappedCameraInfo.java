package unnamed;

/** A camera's information together with the settings it is used with. */
public final class WrappedCameraInfo implements CameraInfoView {
    public final CameraInfoView info;
    public final CameraSettings settings;

    public WrappedCameraInfo(CameraInfoView info, CameraSettings settings) {
        this.info = info;
        this.settings = settings;
    }
}
