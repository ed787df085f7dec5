package unnamed;

import java.util.Map;

/** Reads the capture-request options out of a use case's configuration. */
public final class CaptureOptionsReader {
    public final UseCaseSettings config;

    public CaptureOptionsReader(UseCaseSettings config) {
        this.config = config;
    }

    public static CaptureOptionsReader of(UseCaseSettings config) {
        return new CaptureOptionsReader(config);
    }

    /** The config's options whose keys start with the capture-request prefix. */
    public OptionSet toOptions() {
        OptionSet options = new OptionSet();
        for (Map.Entry<String, Object> option : config.values.entrySet()) {
            if (option.getKey().startsWith(CaptureOptionKeys.CAPTURE_REQUEST_OPTION_PREFIX)) {
                options.values.put(option.getKey(), option.getValue());
            }
        }
        return options;
    }
}
