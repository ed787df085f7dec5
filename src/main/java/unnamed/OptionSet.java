package unnamed;

import java.util.LinkedHashMap;

/** A set of options, key to value, in the order they were added. */
public class OptionSet {
    public static final OptionSet EMPTY = new OptionSet();

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
}
