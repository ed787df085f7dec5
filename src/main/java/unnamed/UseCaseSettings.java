package unnamed;

/** A use case's configuration: its options by key. */
public class UseCaseSettings extends OptionSet {
    /** The CaptureSettings that capture requests start from. */
    public static final String OPTION_DEFAULT_CAPTURE_SETTINGS = "useCase.defaultCaptureSettings";

    /** The option under that key, or valueIfMissing when it is not set. */
    public Object retrieveOption(String key, Object valueIfMissing) {
        return values.containsKey(key) ? values.get(key) : valueIfMissing;
    }
}
