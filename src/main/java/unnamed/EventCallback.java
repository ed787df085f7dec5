/*
 * Subclasses receive each CallbackEvent through their one abstract method.
 */
package unnamed;

/** Receives events. */
public abstract class EventCallback {
    public abstract void onEvent(CallbackEvent event);
}
