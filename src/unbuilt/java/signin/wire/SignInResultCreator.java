/*
 * Rebuilds a zaa from a parcel. Fields 1 and 2 are ints read through E, field 3 is an Intent read
 * through o with Intent.CREATOR, and other ids go to I. Missing fields stay 0 or null.
 */
package signin.wire;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

import y9.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator<zaa> {
    @Override // android.os.Parcelable.Creator
    public final zaa createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        int i = 0;
        Intent intent = null;
        int j = 0;
        // Fields can arrive in any order; each branch must advance dataPosition so the loop
        // reaches end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                i = SafeParcelReader.E(parcel, header);
            } else if (v == 2) {
                j = SafeParcelReader.E(parcel, header);
            } else if (v != 3) {
                SafeParcelReader.I(parcel, header);
            } else {
                intent = (Intent) SafeParcelReader.o(parcel, header, Intent.CREATOR);
            }
        }
        SafeParcelReader.u(parcel, end);
        // i comes from field 1, j from field 2 and intent from field 3, matching the constructor's
        // parameter order.
        return new zaa(i, j, intent);
    }

    @Override // android.os.Parcelable.Creator
    public final zaa[] newArray(int i) {
        return new zaa[i];
    }
}
