/*
 * Describes one group of images: its id and name, how many images it holds, a MIME type and a
 * thumbnail Uri, and carries them across Android parcels. The CREATOR reads the fields back in
 * exactly the order writeToParcel writes them.
 */
package com.quaronia.common.data.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBucket implements Parcelable {

    public String bucketId;
    public String bucketName;
    public int imageCount;
    public String mimeType;
    public Uri thumbnailUri;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeInt(imageCount);
        dest.writeString(mimeType);
        // The Uri is written as a Parcelable, so it is read back with Uri's class loader; a null
        // Uri is written and read back as null.
        dest.writeParcelable(thumbnailUri, flags);
    }

    public static final Parcelable.Creator<PhotoBucket> CREATOR = new Parcelable.Creator<PhotoBucket>() {
        @Override
        public PhotoBucket createFromParcel(Parcel source) {
            // Built with the implicit no-argument constructor and filled field by field; an int
            // read out of step here would misalign every later read.
            PhotoBucket photoBucket = new PhotoBucket();
            photoBucket.bucketId = source.readString();
            photoBucket.bucketName = source.readString();
            photoBucket.imageCount = source.readInt();
            photoBucket.mimeType = source.readString();
            photoBucket.thumbnailUri = source.readParcelable(Uri.class.getClassLoader());
            return photoBucket;
        }

        @Override
        public PhotoBucket[] newArray(int size) {
            return new PhotoBucket[size];
        }
    };

    @Override
    public String toString() {
        // Unset strings print as null inside quotes, for example id='null', and the Uri prints
        // through its own toString.
        return "PhotoBucket{" +
                "id='" + bucketId + '\'' +
                ", name='" + bucketName + '\'' +
                ", count=" + imageCount +
                ", mimeType='" + mimeType + '\'' +
                ", thumbnailUri=" + thumbnailUri +
                '}';
    }
}
