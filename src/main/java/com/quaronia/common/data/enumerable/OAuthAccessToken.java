/*
 * Carries an OAuth access token with its expiry through Android parcels. The fields start as empty
 * strings and 0 rather than null.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

public class OAuthAccessToken implements Parcelable {

    private String accessToken = "";
    private String secret = "";
    private long expiry = 0;

    public OAuthAccessToken() {
    }

    /**
     * Reads the token and then the expiry, the same order writeToParcel writes them, so the two
     * orders must change together.
     */
    private OAuthAccessToken(Parcel parcel) {
        accessToken = parcel.readString();
        expiry = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg) {
        out.writeString(accessToken);
        out.writeLong(expiry);
    }

    /**
     * Parcel-based creation goes through the private constructor above.
     */
    public static final Parcelable.Creator<OAuthAccessToken> CREATOR = new Parcelable.Creator<OAuthAccessToken>() {
        @Override
        public OAuthAccessToken createFromParcel(Parcel in) {
            return new OAuthAccessToken(in);
        }

        @Override
        public OAuthAccessToken[] newArray(int size) {
            return new OAuthAccessToken[size];
        }
    };
}
