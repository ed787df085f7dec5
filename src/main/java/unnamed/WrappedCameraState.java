package unnamed;

/** Another camera's state, seen through a wrapper. */
public final class WrappedCameraState implements CameraStateView {
    public final CameraStateView state;

    public WrappedCameraState(CameraStateView state) {
        this.state = state;
    }
}
