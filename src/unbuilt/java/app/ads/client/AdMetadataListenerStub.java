/*
 * Abstract binder stub for the metadata listener, with a static asInterface that turns an IBinder
 * into an AdMetadataListener.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.mi_2;

public abstract class AdMetadataListenerStub extends mi_2 implements AdMetadataListener {

    protected AdMetadataListenerStub() {
        super(null);
    }

    public static AdMetadataListener asInterface(IBinder binder) {
        if (binder == null) return null;
        // A null binder gives null. A local object that implements the interface is returned
        // directly; otherwise the binder is wrapped in an AdMetadataListenerProxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        return localInterface instanceof AdMetadataListener ? (AdMetadataListener) localInterface: new AdMetadataListenerProxy(binder);
    }
}
