package unnamed;

/** The settings of a camera. */
public class CameraSettings {
}
