/*
 * Binder interface with one callback, which the stub invokes for transaction code 8.
 */
package signin.wire;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onResolveAccount(zak result);
}
