package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A virtual {@link CameraHandle} that shares a real camera.
 *
 * <p>Use case state calls are forwarded to the given {@link UseCaseStateSink}; the collection
 * operations and {@link #release()} are not supported.
 */
public final class VirtualCamera implements CameraHandle {

    public final UseCaseStateSink useCaseManager;
    public final WrappedCameraInfo cameraInfo;
    public final WrappedCameraState cameraState;

    /**
     * Creates a new virtual camera on top of a real camera.
     *
     * @param camera the real camera that the virtual camera shares with.
     */
    public VirtualCamera(CameraHandle camera, UseCaseStateSink useCaseManager,
        CameraSettings config) {
        this.useCaseManager = useCaseManager;
        // Info and state are wrapped once here, so getCameraInfo() and getCameraState() return the
        // same objects on every call.
        cameraInfo = new WrappedCameraInfo(camera.getCameraInfo(), config);
        cameraState = new WrappedCameraState(camera.getCameraState());
    }

    @Override
    public void e(CameraUseCase useCase) {
        // The thread check runs before forwarding, so the sink never sees a call that fails it.
        ThreadChecks.checkThread();
        useCaseManager.e(useCase);
    }

    @Override
    public void f(Collection useCases) {
        // Only single use case calls are forwarded; collection operations always throw.
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public void h(ArrayList useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public boolean j() {
        // Always false for a virtual camera.
        return false;
    }

    @Override
    public CameraStateView getCameraState() {
        return cameraState;
    }


    @Override
    public void m(CameraUseCase useCase) {
        ThreadChecks.checkThread();
        useCaseManager.m(useCase);
    }

    @Override
    public CameraInfoView getCameraInfo() {
        return cameraInfo;
    }

    @Override
    public void o(CameraUseCase useCase) {
        ThreadChecks.checkThread();
        useCaseManager.o(useCase);
    }

    @Override
    public void q(CameraUseCase useCase) {
        ThreadChecks.checkThread();
        useCaseManager.q(useCase);
    }

    @Override
    public PendingResult release() {
        // The shared real camera cannot be released through this wrapper; the call always throws.
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }
}
