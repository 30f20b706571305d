/*
 * Loads an image from a URI off the main thread with Universal Image Loader and delivers the
 * result to a listener on the main thread. execute queues loadTask in the background. loadTask
 * builds options that cache on disk and in memory and use this task's decode options, loads the
 * image (at a requested size if both dimensions are set) and posts an ImageResultTask. That task
 * calls onComplete or onError, so listener must be set before execute.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class AsyncImageTask {
    /**
     * Not set by either constructor; the result task calls it without a null check.
     */
    public AsyncHttpTaskListener<Bitmap> listener;
    BitmapFactory.Options decodeOptions;
    Uri uri;
    /**
     * A target size is passed to the loader only when both width and height differ from -1.
     */
    int requestedWidth = -1;
    int requestedHeight = -1;

    private Runnable loadTask = new Runnable() {
        @Override
        public final void run() {
            Bitmap result = null;
            Logger.debug("AsyncImageTask", AsyncImageTask.this.uri.toString());
            String uri = AsyncImageTask.this.uri.toString();
            try {
                DisplayImageOptions.Builder setting = new DisplayImageOptions.Builder();
                setting.cacheOnDisk(true);
                setting.cacheInMemory(true);
                BitmapFactory.Options options = AsyncImageTask.this.decodeOptions;
                if (options == null) {
                    // The constructors always create these options, so this fires only if the
                    // field was cleared later; the exception is caught below.
                    throw new IllegalArgumentException("decodingOptions can't be null");
                }
                setting.decodingOptions(options);
                DisplayImageOptions displayOptions = setting.build();

                // Example: width 200 and height 100 request an ImageSize of 200x100, while width
                // 200 with height -1 loads with no target size.
                if (AsyncImageTask.this.requestedWidth != -1
                        && AsyncImageTask.this.requestedHeight != -1) {
                    result = ImageLoader.getInstance().loadImageSync(uri, new ImageSize(AsyncImageTask.this.requestedWidth, AsyncImageTask.this.requestedHeight), displayOptions);
                } else {
                    result = ImageLoader.getInstance().loadImageSync(uri, null, displayOptions);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                ErrorReporter.report(e);
            }

            // Posted even after a failed load, so the failure still reaches the listener.
            Runnable rs = new ImageResultTask(result);
            TaskExecutor.executeOnMainThread(rs);
        }
    };

    final class ImageResultTask implements Runnable {
        private Bitmap bitmap;

        public ImageResultTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // With inJustDecodeBounds set, BitmapFactory returns no bitmap, so a null result
            // counts as success in that mode.
            if (bitmap != null || AsyncImageTask.this.decodeOptions.inJustDecodeBounds) {
                AsyncImageTask.this.listener.onComplete(AsyncImageTask.this.uri.toString(), bitmap);
            } else {
                AsyncImageTask.this.listener.onError(new Exception());
            }
        }
    }

    private AsyncImageTask(Uri uri, Bitmap.Config inPreferredConfig) {
        this.uri = uri;
        this.decodeOptions = new BitmapFactory.Options();
        this.decodeOptions.inPreferredConfig = inPreferredConfig;
    }

    /**
     * Public entry point; pixels are decoded as RGB_565 unless the options are changed later.
     */
    public AsyncImageTask(Uri uri) {
        this(uri, Bitmap.Config.RGB_565);
    }

    /**
     * True when either StreamUtils pattern matches anywhere in the URI string, because find
     * accepts a partial match.
     */
    public static boolean isSupportedUrl(Uri uri) {
        return StreamUtils.httpUrlPattern.matcher(uri.toString()).find() || StreamUtils.androidResourcePattern.matcher(uri.toString()).find();
    }

    public final void execute() {
        // With a null URI nothing is queued and the listener is never called.
        if (this.uri != null) {
            TaskExecutor.executeInBackground(this.loadTask);
        }
    }
}
