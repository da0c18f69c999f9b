/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a Parcel, looping while the data position
 * is below the end value from a_2.J. Each header is switched on a_2.v: case 1 gives the version, 2
 * the type, 3 the Bundle, and any other goes to a_2.I. Values not present stay 0, 0 and null.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import y9.a_2;

public final class OptionsExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int end = a_2.J(parcel);
        int version = 0;
        int type = 0;

        while (parcel.dataPosition() < end) {
            int header = a_2.C(parcel);
            switch (a_2.v(header)) {
                case 1:
                    version = a_2.E(parcel, header);
                    break;
                case 2:
                    type = a_2.E(parcel, header);
                    break;
                case 3:
                    bundle = a_2.f(parcel, header);
                    break;
                default:
                    a_2.I(parcel, header);
            }
        }

        a_2.u(parcel, end);
        return new GoogleSignInOptionsExtensionParcelable(version, type, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array, so callers get GoogleSignInOptionsExtensionParcelable slots.
        return new GoogleSignInOptionsExtensionParcelable[size];
    }
}
