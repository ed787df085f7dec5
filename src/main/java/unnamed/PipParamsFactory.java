/*
 * Builds picture-in-picture parameters; MainActivity checks for API 26 before calling newBuilder.
 */
package unnamed;

import android.app.PictureInPictureParams;

/** Makes picture-in-picture parameters; needs API 26. */
public final class PipParamsFactory {
    /**
     * Each call returns a new builder, so settings never carry over between calls.
     */
    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
