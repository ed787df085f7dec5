package unnamed;

/** Information about a camera. */
public interface CameraInfoView {
}
