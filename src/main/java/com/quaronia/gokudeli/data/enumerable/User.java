/*
 * Holds a user's id, name, avatar URL and status, and can be passed through an Android Parcel. The
 * nested Pojo carries the same four values under JSON keys. generateRandomId builds a 16-character
 * random string.
 */
package com.quaronia.gokudeli.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Random;

public class User implements Parcelable {

	public long userId;
	public String userName;
	public String avatarUrl;
	public String userStatus;

	public User() {
	}

	@JsonObject
	public static class Pojo {

		@JsonField(name = "id")
		public long userId;

		@JsonField(name = "name")
		public String userName;

		@JsonField(name = "avatar")
		public String avatarUrl;

		@JsonField(name = "status")
		public String userStatus;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The write order must match the read order in the Parcel constructor, because a Parcel
		// stores values by position and has no field names.
		parcel.writeLong(userId);
		parcel.writeString(userName);
		parcel.writeString(avatarUrl);
		parcel.writeString(userStatus);

	}

	protected User(Parcel in) {
		userId = in.readLong();
		userName = in.readString();
		avatarUrl = in.readString();
		userStatus = in.readString();
	}

	public static final Creator<User> CREATOR = new Creator<User>() {
		@Override
		public User createFromParcel(Parcel in) {
			return new User(in);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};

	public static String generateRandomId(String userName) {

		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		while( sb.length() < 16 ){
			// Masking off the sign bit keeps each number non-negative, so each base-36 chunk is 1
			// to 6 characters drawn from 0-9 and a-z. At least three chunks are appended before
			// the string is cut to exactly 16 characters.
			sb.append(Integer.toString(random.nextInt() & 0x7FFFFFFF,36));
		}
		String val = sb.substring(0, 16);

		return val;
	}
}
