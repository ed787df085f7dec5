package unnamed;

/** A calculated stream specification. */
public class StreamSpecResult {
}
