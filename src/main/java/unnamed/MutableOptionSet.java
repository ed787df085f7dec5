package unnamed;

/** An option set that is filled after it is made. */
public class MutableOptionSet extends OptionSet {
    public static MutableOptionSet create() {
        return new MutableOptionSet();
    }

    public static MutableOptionSet copyOf(OptionSet options) {
        MutableOptionSet copy = create();
        copy.values.putAll(options.values);
        return copy;
    }
}
