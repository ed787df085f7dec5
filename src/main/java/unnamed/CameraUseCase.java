package unnamed;

/** A use case of a camera. */
public class CameraUseCase {
}
