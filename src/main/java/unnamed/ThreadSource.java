package unnamed;

/** Tells the thread that something runs on. */
public abstract class ThreadSource {
    public abstract Thread getThread();
}
