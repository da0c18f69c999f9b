package signin.wire;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import ka.b_2;
import ka.c_2;

/**
 * Binder stub for sign-in callbacks. It only acts on the resolve-account call.
 */
public abstract class SignInCallbacksStub extends b_2 implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // ka.b_2
    public final boolean Z1(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3:
                c_2.a(data, ConnectionResult.CREATOR);
                c_2.a(data, zaa.CREATOR);
                break;
            case 4:
                c_2.a(data, Status.CREATOR);
                break;
            case 6:
                c_2.a(data, Status.CREATOR);
                break;
            case 7:
                c_2.a(data, Status.CREATOR);
                c_2.a(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                // Code 8 is the only one that reaches the listener.
                onResolveAccount((zak) c_2.a(data, zak.CREATOR));
                break;
            case 9:
                c_2.a(data, zag.CREATOR);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }


}
