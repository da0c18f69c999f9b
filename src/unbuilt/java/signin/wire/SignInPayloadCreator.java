package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

import y9.SafeParcelReader;

/**
 * Rebuilds a zag: field 1 is a list of strings, field 2 a string.
 */
public final class SignInPayloadCreator implements Parcelable.Creator<zag> {
    @Override // android.os.Parcelable.Creator
    public final zag createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        String str = null;
        ArrayList arrayList = null;
        // Unknown fields are skipped. If a field is absent it stays null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int v = SafeParcelReader.getFieldId(header);
            if (v == 1) {
                arrayList = SafeParcelReader.r(parcel, header);
            } else if (v != 2) {
                SafeParcelReader.I(parcel, header);
            } else {
                str = SafeParcelReader.p(parcel, header);
            }
        }
        // Checks that the read position matches the object's end.
        SafeParcelReader.u(parcel, end);
        return new zag(arrayList, str);
    }

    @Override // android.os.Parcelable.Creator
    public final zag[] newArray(int i) {
        return new zag[i];
    }
}
