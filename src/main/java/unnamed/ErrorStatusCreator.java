/*
 * Reads a zzc from a Parcel: field 1 is a string and field 2 an int. Other fields are skipped, and
 * absent values default to null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzc;

public final class ErrorStatusCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        // The header read yields the position where this object's fields end; the loop runs until
        // the parcel position reaches it.
        int a = ParcelFieldReader.readHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    str = ParcelFieldReader.readString(parcel, readInt);
                    break;
                case 2:
                    i = ParcelFieldReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelFieldReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelFieldReader.checkEnd(parcel, a);
        return new zzc(str, i);
    }

    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
