/*
 * Declares the operations of a camera that use cases are attached to, among them reading its state
 * and information and a release that answers with a PendingResult.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** A camera that use cases are attached to. */
public interface CameraHandle {
    void e(CameraUseCase useCase);

    void f(Collection useCases);

    void h(ArrayList useCases);

    boolean j();

    CameraStateView getCameraState();

    void m(CameraUseCase useCase);

    CameraInfoView getCameraInfo();

    void o(CameraUseCase useCase);

    void q(CameraUseCase useCase);

    PendingResult release();
}
