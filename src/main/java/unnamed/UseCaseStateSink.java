package unnamed;

/** Receives the state changes of a camera's use cases. */
public interface UseCaseStateSink {
    void e(CameraUseCase useCase);

    void m(CameraUseCase useCase);

    void o(CameraUseCase useCase);

    void q(CameraUseCase useCase);
}
