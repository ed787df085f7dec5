package unnamed;

import android.util.ArrayMap;

/** Tags that travel with a capture request, key to value. */
public class TagMap {
    public final ArrayMap entries;

    public TagMap(ArrayMap entries) {
        this.entries = entries;
    }
}
