package unnamed;

import android.util.ArrayMap;

/** A tag map that is filled after it is made. */
public class MutableTagMap extends TagMap {
    public MutableTagMap() {
        super(new ArrayMap());
    }

    public static MutableTagMap create() {
        return new MutableTagMap();
    }
}
