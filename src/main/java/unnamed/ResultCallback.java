package unnamed;

/**
 * Receives either a result or an error.
 */
public interface ResultCallback {

    /**
     * Receives the result when the operation succeeds.
     */
    void onSuccess(CallbackResult image);

    void onError(final Exception exception);
}
