/*
 * Rebuilds a zak from a parcel using the y9 SafeParcelReader helpers. Field 1 gives an int, field
 * 2 a ConnectionResult, and field 3 a zav, each read through o with that type's CREATOR. Absent
 * fields default to 0 or null, and a repeated field keeps its last value.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import y9.SafeParcelReader;

public final class ResolveAccountResultCreator implements Parcelable.Creator<zak> {
    @Override // android.os.Parcelable.Creator
    public final zak createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        int i = 0;
        ConnectionResult connectionResult = null;
        zav zavData = null;
        // end is returned by J and bounds the loop; every branch must move dataPosition past its
        // field, or the loop never reaches end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                i = SafeParcelReader.E(parcel, header);
            } else if (v == 2) {
                connectionResult = (ConnectionResult) SafeParcelReader.o(parcel, header, ConnectionResult.CREATOR);
            } else if (v != 3) {
                SafeParcelReader.I(parcel, header);
            } else {
                zavData = (zav) SafeParcelReader.o(parcel, header, zav.CREATOR);
            }
        }
        // Runs once after the loop, with the same end, before the object is built.
        SafeParcelReader.u(parcel, end);
        return new zak(i, connectionResult, zavData);
    }

    @Override // android.os.Parcelable.Creator
    public final zak[] newArray(int i) {
        return new zak[i];
    }
}
