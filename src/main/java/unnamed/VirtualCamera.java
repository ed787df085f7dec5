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

    public final UseCaseStateSink m;
    public final WrappedCameraInfo k;
    public final WrappedCameraState l;

    /**
     * Creates a new virtual camera on top of a real camera.
     *
     * @param camera the real camera that the virtual camera shares with.
     */
    public VirtualCamera(CameraHandle camera, UseCaseStateSink useCaseManager,
        CameraSettings config) {
        m = useCaseManager;
        // Info and state are wrapped once here, so n() and l() return the same objects on every
        // call.
        k = new WrappedCameraInfo(camera.n(), config);
        l = new WrappedCameraState(camera.l());
    }

    @Override
    public void e(CameraUseCase useCase) {
        // The thread check runs before forwarding, so the sink never sees a call that fails it.
        ThreadChecks.checkThread();
        m.e(useCase);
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
    public CameraStateView l() {
        return l;
    }


    @Override
    public void m(CameraUseCase useCase) {
        ThreadChecks.checkThread();
        m.m(useCase);
    }

    @Override
    public CameraInfoView n() {
        return k;
    }

    @Override
    public void o(CameraUseCase useCase) {
        ThreadChecks.checkThread();
        m.o(useCase);
    }

    @Override
    public void q(CameraUseCase useCase) {
        ThreadChecks.checkThread();
        m.q(useCase);
    }

    @Override
    public PendingResult release() {
        // The shared real camera cannot be released through this wrapper; the call always throws.
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }
}
