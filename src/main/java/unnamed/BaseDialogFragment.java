/*
 * Abstract dialog that also listens for cancellation. Subclasses supply the host activity and
 * handle setup from a saved bundle, showing, actions and dismiss requests.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class BaseDialogFragment implements DialogInterface.OnCancelListener {
    public abstract Activity getHostActivity();

    public abstract void onSetup(final Bundle savedInstance);

    public abstract void onShow();

    public abstract void onAction(ActionInfo action, int i);

    public abstract void onDismissRequest();

    /**
     * Volatile, so a change made on one thread is seen by reads on other threads.
     */
    public volatile boolean dismissed;
}
