package unnamed;

/** A result that is not there yet. */
public interface PendingResult {
}
