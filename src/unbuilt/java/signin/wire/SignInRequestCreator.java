/*
 * Rebuilds a zai from a parcel. Field 1 gives an int through E, field 2 gives a zat through o with
 * zat.CREATOR, and other ids go to I. A missing field leaves 0 or null.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

import y9.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator<zai> {
    @Override // android.os.Parcelable.Creator
    public final zai createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        int i = 0;
        zat zatData = null;
        // The loop runs until dataPosition reaches end from J; each branch has to advance the
        // position, or the loop never finishes.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                i = SafeParcelReader.E(parcel, header);
            } else if (v != 2) {
                SafeParcelReader.I(parcel, header);
            } else {
                zatData = (zat) SafeParcelReader.o(parcel, header, zat.CREATOR);
            }
        }
        SafeParcelReader.u(parcel, end);
        // The constructor arguments follow field ids 1 and 2, whatever order the fields came in.
        return new zai(i, zatData);
    }

    @Override // android.os.Parcelable.Creator
    public final zai[] newArray(int i) {
        return new zai[i];
    }
}
