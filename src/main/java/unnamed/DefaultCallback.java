package unnamed;

/**
 * Implementation for a default no-op.
 */
public class DefaultCallback extends EventCallback {
    /**
     * Ignores every event, so it can fill a place where a callback is required but nothing should
     * happen.
     */
    @Override
    public void onEvent(CallbackEvent event) {
        // Default callback no-op
    }
}
