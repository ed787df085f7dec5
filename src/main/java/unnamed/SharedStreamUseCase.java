package unnamed;

/** The use case that shares one camera stream between other use cases. */
public class SharedStreamUseCase extends CameraUseCase {
}
