/*
 * Wraps a native library that keeps a bitmap's pixels outside the Java heap. jniStoreBitmapData
 * returns a ByteBuffer handle, held in bitmapData, which the size, rotate, flip, crop, scale and
 * retrieval calls take as input. finalize releases that handle.
 */
package com.rensabex.bitmap_operations32;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class JniBitmapHolder {

	static
	{
		// Runs once, when the class is first initialized; if the library is missing, the failure
		// surfaces here as an UnsatisfiedLinkError.
		System.loadLibrary("JniBitmapOperationsLibrary32");
	}

    /**
     * Null until a bitmap is stored; set back to null once freed.
     */
    protected ByteBuffer bitmapData = null;

    protected native ByteBuffer jniStoreBitmapData(Bitmap bitmap);

    protected native Bitmap jniGetBitmapFromStoredBitmapData(ByteBuffer buffer);

    protected native void jniFreeBitmapData(ByteBuffer buffer);

    protected native int jniGetWidth(ByteBuffer buffer);

    protected native int jniGetHeight(ByteBuffer buffer);

    protected native void jniRotateBitmapCw90(ByteBuffer buffer);

    protected native void jniRotateBitmapCcw90(ByteBuffer buffer);

    protected native void jniRotateBitmap180(ByteBuffer buffer);

    protected native void jniFlipHorizontally(ByteBuffer buffer);

    protected native void jniCropBitmap(ByteBuffer buffer, int pixelsToRemoveFromLeft, int pixelsToRemoveFromTop, int pixelsToRemoveFromRight, int pixelsToRemoveFromBottom);

    protected native void jniScaleNNBitmap(ByteBuffer buffer, int newWidth, int newHeight);

    protected native void jniScaleBIBitmap(ByteBuffer buffer, int newWidth, int newHeight);
    
    protected native ByteBuffer jniStoreByteArray(byte[] data);
    
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        if ((bitmapData == null) || (bitmapData == null)) return;
        // Releases the native memory when the object is collected, and clearing the field keeps a
        // repeated finalize from freeing it twice.
        jniFreeBitmapData(bitmapData);
        bitmapData = null;
    }
}
