package unnamed;

import android.app.PictureInPictureParams;

/** Picture-in-picture parameters of API 31. */
public final class PipParamsCompat {
    /** Sets whether picture-in-picture is entered by itself when the user leaves the app. */
    public static void applyAutoEnter(PictureInPictureParams.Builder builder, boolean enabled) {
        builder.setAutoEnterEnabled(enabled);
    }
}
