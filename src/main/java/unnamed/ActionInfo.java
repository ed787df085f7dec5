package unnamed;

/** An action that a dialog offers. */
public class ActionInfo {
}
