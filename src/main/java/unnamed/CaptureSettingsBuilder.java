package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Collects the settings of a capture request. */
public final class CaptureSettingsBuilder {
    public MutableOptionSet options = MutableOptionSet.create();
    public int templateType = -1;
    public final ArrayList callbacks = new ArrayList();

    public void addCallback(Object callback) {
        callbacks.add(callback);
    }

    public void addCallbacks(Collection callbacks) {
        this.callbacks.addAll(callbacks);
    }

    /** Adds each option, replacing one under the same key. */
    public void addOptions(OptionSet options) {
        this.options.values.putAll(options.values);
    }
}
