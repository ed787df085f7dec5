package unnamed;

import java.util.Map;

/** A method call as it arrives on a channel: the method's name and its arguments by key. */
public final class MethodInvocation {
    public final Object method;
    public final Map<String, Object> arguments;

    public MethodInvocation(Object method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under that key, or null when it is missing. */
    public Object argument(String key) {
        return arguments.get(key);
    }
}
