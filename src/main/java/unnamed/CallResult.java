package unnamed;

/** Answers one method call; the host hands it in with each call. */
public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
