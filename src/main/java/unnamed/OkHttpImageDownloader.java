package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.quaronia.common.utils.HttpExceptionWatchdog;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpImageDownloader extends BaseImageDownloader implements ImageDownloader
{
  private static final String TAG = OkHttpImageDownloader.class.getSimpleName();

  public OkHttpImageDownloader(Context context, int connectTimeout, int readTimeout)
  {
    super(context, connectTimeout, readTimeout);
  }

  @Override
    public final InputStream getStream(String imageUri, Object extra) throws IOException
    {
        new StringBuilder("getStream ").append(imageUri);
        if(imageUri.startsWith("gallery://")) return getGalleryThumbnailStream(imageUri);
        if (imageUri.startsWith("android.resource://")) {

            // The resource name is everything after the last '/', so ".../drawable/ic_logo" gives
            // ic_logo; an unknown name makes getIdentifier return 0.
            String resName = imageUri.substring(imageUri.lastIndexOf("/") + 1, imageUri.length());
            int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            imageUri = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(resId));
        }
        return super.getStream(imageUri, extra);
    }

  @Override
  protected final InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException
  {
    if (HttpExceptionWatchdog.getWhiteListStatus() == HttpExceptionWatchdog.WhiteListStatus.IN)
    {
      return super.getStreamFromNetwork(imageUri, extra);
    }

    new StringBuilder("getStreamFromNetworkOKHttp ").append(imageUri);
    OkHttpClient okHttpClient =
        NetworkUtils.newHttpClient(GoKuApplication.getApplication(), ConfigStore.getUserAgent(GoKuApplication.getApplication()));
    // FORCE_NETWORK skips OkHttp's cache and always sends the request to the server.
    Request request =
        NetworkUtils.newRequestBuilder(ConfigStore.getUserAgent(GoKuApplication.getApplication())).url(imageUri).cacheControl(CacheControl.FORCE_NETWORK).get().build();
    Response response = okHttpClient.newCall(request).execute();
    int code = response.code();
    // A code of 300 or more closes the body and throws an IOException whose message is the code
    // and reason, such as "404 Not Found".
    if (code >= 300)
    {
      response.body().close();
      throw new IOException(code + " " + response.message());
    }
    ResponseBody body = response.body();
    // contentLength is -1 when the server sends no length, and it is cast to int; the response
    // body stays open until the returned stream is closed.
    return new ContentLengthInputStream(body.byteStream(), (int) body.contentLength());
  }

    private InputStream getGalleryThumbnailStream(String imageUri){

        InputStream stream = null;
        ContentResolver contentResolver = context.getContentResolver();
        long origId = Long.parseLong(imageUri.substring(10));

        try {
            BitmapFactory.Options options=new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4, which halves the thumbnail's memory.
            options.inPreferredConfig= Bitmap.Config.RGB_565;
            int kind = MediaStore.Images.Thumbnails.MINI_KIND;
            Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, origId,kind, options);
            if(bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes the thumbnail as JPEG at quality 60, then frees the bitmap once its
                // bytes are in the buffer.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                bitmap.recycle();
                stream = new ByteArrayInputStream(baos.toByteArray());
            }
        }catch(Exception e){
            ErrorReporter.report(e);
        }

        return stream;
    }
}
