/*
 * Receives incoming binder transactions for the sign-in callbacks interface and routes them by
 * code. Codes 3, 4, 6, 7 and 9 pass the parcel to zac.zaa with one or two creators and drop the
 * results. Only code 8 reaches the abstract onResolveAccount.
 */
package signin.wire;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbacksStub extends zab implements SignInCallbacks {
    public SignInCallbacksStub() {
        // This descriptor string is passed to the superclass and must match the one the sending
        // side uses.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // zab
    public final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3:
                zac.zaa(data, ConnectionResult.CREATOR);
                zac.zaa(data, zaa.CREATOR);
                break;
            case 4:
                zac.zaa(data, Status.CREATOR);
                break;
            case 6:
                zac.zaa(data, Status.CREATOR);
                break;
            case 7:
                zac.zaa(data, Status.CREATOR);
                zac.zaa(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                // The value returned for this code is cast to zak and passed to the subclass
                // callback.
                onResolveAccount((zak) zac.zaa(data, zak.CREATOR));
                break;
            case 9:
                zac.zaa(data, zag.CREATOR);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }


}
