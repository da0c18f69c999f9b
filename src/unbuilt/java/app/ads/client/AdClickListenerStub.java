/*
 * Abstract binder stub for the click listener interface, registered under the descriptor string
 * passed to super.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.mi_2;

public abstract class AdClickListenerStub extends mi_2 implements AdClickListener {

    public AdClickListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
    }

    /**
     * Transaction code 1 calls onAdClicked and then writes a no-exception reply. Any other code
     * returns false, which marks it as unhandled.
     */
    @Override
    public final boolean y5(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                this.onAdClicked();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

}
