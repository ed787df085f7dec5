package unnamed;

import java.util.ArrayList;

/** The settings that a capture request is made with. */
public final class CaptureSettings {
    public final OptionSet options;
    public final int templateType;
    public final ArrayList callbacks;

    public CaptureSettings(ArrayList surfaces, OptionSet options, int templateType,
        boolean useRepeatingSurface, ArrayList callbacks, boolean postviewEnabled, TagMap tags,
        Object captureResult) {
        this.options = options;
        this.templateType = templateType;
        this.callbacks = callbacks;
    }
}
