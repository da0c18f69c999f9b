package signin.wire;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import ka.a_2;
import ka.c_2;

/**
 * Client-side proxy for the sign-in service binder.
 */
public final class SignInServiceProxy extends a_2 {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    /**
     * The request is written before the callbacks. The order must match what the service reads,
     * under transaction code 12.
     */
    public final void signIn(zai request, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = a();
        c_2.b(parcel, request);
        c_2.c(parcel, callbacks);
        H(12, parcel);
    }
}
