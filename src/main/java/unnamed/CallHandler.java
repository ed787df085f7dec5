package unnamed;

import java.io.IOException;

/** Handles the method calls that arrive on one channel. */
public interface CallHandler {
    void onMethodCall(MethodInvocation call, CallResult result) throws IOException;
}
