/*
 * Rebuilds a ConnectionResult from a Parcel by reading tagged fields until the end position given
 * by the header.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int a = ParcelFieldReader.readHeader(parcel);
        PendingIntent pendingIntent = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field's tag give its id. Ids 1 to 4 fill the constructor's
            // four arguments, and unknown ids are skipped, so absent fields keep their defaults of
            // 0 or null.
            switch (65535 & readInt) {
                case 1:
                    i2 = ParcelFieldReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i = ParcelFieldReader.readInt(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = ParcelFieldReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = ParcelFieldReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelFieldReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelFieldReader.checkEnd(parcel, a);
        // Field 1 is passed first and field 2 second, the reverse of the local names i and i2
        // would suggest.
        return new ConnectionResult(i2, i, pendingIntent, str);
    }

    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
