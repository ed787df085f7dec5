package unnamed;

public final class CaptureOptionKeys {
    /** Options whose key starts with this are set on each capture request. */
    public static final String CAPTURE_REQUEST_OPTION_PREFIX = "captureRequest.";
    /** The capture request template, an Integer. */
    public static final String OPTION_TEMPLATE_TYPE = "capture.templateType";
    /** A CameraCaptureSession.CaptureCallback. */
    public static final String OPTION_CAPTURE_CALLBACK = "capture.callback";
}
