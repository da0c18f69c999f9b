/*
 * Rebuilds a zag from a safe-parcel object. Field 1 is read as a string list, field 2 as a string,
 * and any other field id is skipped. Fields may come in any order; a missing one leaves null, and
 * a repeated one keeps its last value.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInPayloadCreator implements Parcelable.Creator<zag> {
    @Override // android.os.Parcelable.Creator
    public final zag createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        ArrayList arrayList = null;
        // end comes from the object header, so reading stops at this object's boundary, not at the
        // end of the parcel.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                arrayList = SafeParcelReader.createStringList(parcel, header);
            } else if (v != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks after the loop that the position landed exactly on end before the object is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(arrayList, str);
    }

    @Override // android.os.Parcelable.Creator
    public final zag[] newArray(int i) {
        return new zag[i];
    }
}
