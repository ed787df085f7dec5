/*
 * Final binder-backed connection that passes its binder, interface name and int argument unchanged
 * to the base proxy constructor.
 */
package unnamed;

import android.os.IBinder;

/**
 * Connection backed by an {@link IBinder}.
 */
public final class BinderConnection extends BinderProxyBase {

    public BinderConnection(
        IBinder iBinder,
        String interfaceName,
        int binderService) {
        super(iBinder, interfaceName, binderService);
    }
}
