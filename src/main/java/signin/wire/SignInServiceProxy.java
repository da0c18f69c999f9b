/*
 * Client-side proxy for the sign-in service binder.
 */
package signin.wire;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInServiceProxy extends zaa {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    /**
     * Gets a parcel from zaa(), writes the request and then the callbacks into it through zac
     * helpers, and sends it as transaction 12; the receiver reads the parcel in that same order.
     */
    public final void signIn(zai request, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = zaa();
        zac.zac(parcel, request);
        zac.zad(parcel, callbacks);
        zac(12, parcel);
    }
}
