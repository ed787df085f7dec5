package unnamed;

/** The state of a camera. */
public interface CameraStateView {
}
