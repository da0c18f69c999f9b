/*
 * Rebuilds a zzfl from a safe-parcel Parcel by reading three boolean fields by their ids. It also
 * creates typed zzfl arrays for the Parcelable framework.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p1) {
        // Any field that is absent from the parcel stays false.
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        int end = SafeParcelReader.validateObjectHeader(p1);
        // end comes from the object header. Each pass reads one field header and dispatches on its
        // field id. Example: fields 2=true and 4=true give zzfl(true, false, true).
        while (p1.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(p1);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: {
                    flag2 = SafeParcelReader.readBoolean(p1, header);
                    break;
                }
                case 3: {
                    flag3 = SafeParcelReader.readBoolean(p1, header);
                    break;
                }
                case 4: {
                    flag4 = SafeParcelReader.readBoolean(p1, header);
                    break;
                }
                default: {
                    // An unknown field id is skipped by its encoded length rather than causing a
                    // failure.
                    SafeParcelReader.skipUnknownField(p1, header);
                }
            }
        }
        // Fails if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(p1, end);
        return new zzfl(flag2, flag3, flag4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzfl[size];
    }

}
