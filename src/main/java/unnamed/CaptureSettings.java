package unnamed;

import java.util.ArrayList;

/** The settings that a capture request is made with. */
public final class CaptureSettings {
    public final OptionSet options;
    public final int templateType;
    public final ArrayList callbacks;

    public CaptureSettings(OptionSet options, int templateType, ArrayList callbacks) {
        this.options = options;
        this.templateType = templateType;
        this.callbacks = callbacks;
    }
}
