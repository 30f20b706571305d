/*
 * Carries a comment's date and time as two strings through Android Parcels; the private Parcel
 * constructor reads them in the same order writeToParcel writes them, date first.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentDate implements Parcelable {

	private static final String TAG = CommentDate.class.getSimpleName();

	public String date;
	public String time;

	public CommentDate() {
	}

    /**
     * Builds instances through the private Parcel constructor, which only this class can call.
     */
    public static final Parcelable.Creator<CommentDate> CREATOR = new Creator() {

        public CommentDate createFromParcel(Parcel source) {

            return new CommentDate(source);

        }

        public CommentDate[] newArray(int size) {

            return new CommentDate[size];

        }

    };

    private CommentDate(Parcel in) {

        this.date = in.readString();
        this.time = in.readString();

    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.date);
		dest.writeString(this.time);
	}
}
