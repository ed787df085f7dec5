package unnamed;

public final class NullSafe {
    /** True when both are null or {@code a.equals(b)}. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
