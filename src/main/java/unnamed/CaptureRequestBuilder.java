/*
 * Fills a capture settings builder from a use case configuration in a fixed order: default
 * settings first, then the template type, then a capture callback adapter, then the
 * configuration's own options added last.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Utility class to fill a capture settings builder from a use case configuration.
 */

public class CaptureRequestBuilder {
    /**
     * The class has no fields, so this one shared instance can serve every caller.
     */
    public static final CaptureRequestBuilder INSTANCE = new CaptureRequestBuilder();

    /**
     * Apply components from a use case configuration to a capture settings builder.
     */
    public void applyCaptureOptions(UseCaseSettings config, CaptureSettingsBuilder builder) {
        CaptureSettings defaultOption =
            (CaptureSettings) config.retrieveOption(
                UseCaseSettings.OPTION_DEFAULT_CAPTURE_SETTINGS, null);
        OptionSet defaultOptions = OptionSet.EMPTY;
        // Stays -1 when there are no default settings and the configuration has no template
        // option.
        int templateType = -1;

        if (defaultOption != null) {
            templateType = defaultOption.templateType;
            builder.addCallbacks(defaultOption.callbacks);
            defaultOptions = defaultOption.options;
        }
        // The builder's options are replaced by a mutable copy of the defaults, or of an empty set
        // when there are none, before the configuration's options are added below.
        builder.options = MutableOptionSet.copyOf(defaultOptions);
        builder.templateType = (Integer) config.retrieveOption(CaptureOptionKeys.OPTION_TEMPLATE_TYPE, templateType);
        // A no-op fallback means an adapter is always added, even when the configuration sets no
        // capture callback.
        NoOpCaptureCallback fallback = new NoOpCaptureCallback();
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback)
            config.retrieveOption(CaptureOptionKeys.OPTION_CAPTURE_CALLBACK, fallback);

        builder.addCallback(new CaptureCallbackAdapter(captureCallback));
        builder.addOptions(
            CaptureOptionsReader.of(config).toOptions());
    }
}
