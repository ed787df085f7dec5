package unnamed;

import android.os.IBinder;

/** Base of a connection to a service through a binder. */
public class BinderProxyBase {
    public final IBinder binder;
    public final String interfaceName;
    public final int service;

    public BinderProxyBase(IBinder binder, String interfaceName, int service) {
        this.binder = binder;
        this.interfaceName = interfaceName;
        this.service = service;
    }
}
