/*
 * Prefetches images into Fresco's bitmap cache on a single background HandlerThread, driven by two
 * message kinds on one handler. Message 2 carries a source key: it finds or creates that key's
 * HandlerContext, and on a wlan connection drains the context's PrefetchSource. Each URL it takes
 * is posted back to the same handler as message 1, which starts a low-priority prefetch. The
 * prefetchers map is touched only inside handleMessage, so all access to it stays on the handler
 * thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ImagePrefetcher {

    private static final String TAG = ImagePrefetcher.class.getSimpleName();

    public interface PrefetchSource {
        boolean hasNextUrl();
        boolean canPrefetch();
        String getUrl();
    }

    /**
     * Holder idiom: the singleton, and with it the handler thread, is created on the first
     * getInstance call, not when ImagePrefetcher is loaded.
     */
    static final class InstanceHolder {
        private static final ImagePrefetcher INSTANCE = new ImagePrefetcher();
    }

    public static ImagePrefetcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Context context;

    /**
     * One HandlerContext per source key, kept for the life of the singleton so that its running
     * flag and callback persist between requests.
     */
    private Map<String, HandlerContext> prefetchers = new HashMap<>();

    /**
     * Started in the constructor so its looper exists before PrefetchHandler is built on it.
     */
    private HandlerThread handlerThread = new HandlerThread("IPM");
    private Handler handler;

    private ImagePrefetcher() {
        handlerThread.start();
        handler = new PrefetchHandler(handlerThread.getLooper(), this);
    }

    public static final class PrefetchHandler extends Handler {

        private final WeakReference<ImagePrefetcher> reference;

        public PrefetchHandler(Looper looper, ImagePrefetcher ref) {
            super(looper);
            reference = new WeakReference<>(ref);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // Needs no prefetcher reference: msg.obj must be a Uri, and the request goes
                // straight to Fresco at LOW priority with no caller context.
                case 1: {
                    final Uri uri = (Uri) msg.obj;
                    Logger.debug("ImagePrefetcher", "prefetchSingleMemory " + uri.toString());
                    ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(uri);
                    imageRequest.setRequestPriority(Priority.LOW);
                    Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest.build(), null);
                    break;
                }
                case 2: {
                    // Holding the prefetcher weakly means message 2 is ignored if it has been
                    // collected, while message 1 still works.
                    if (reference != null && reference.get() != null) {
                        final ImagePrefetcher ipm = reference.get();
                        final String key = (String) msg.obj;
                        HandlerContext mContext;
                        if (ipm.prefetchers.containsKey(key)) {
                            mContext = ipm.prefetchers.get(key);
                        } else {
                            // The context field is passed to each new entry as it stands, so it
                            // must be assigned before the first message 2 for that key.
                            ipm.prefetchers.put(key, new HandlerContext(key, ipm.context, ipm.handler));
                            mContext = ipm.prefetchers.get(key);
                        }
                        if (!mContext.running) {
                            Logger.error("ImagePrefetcher", "prefetch real.");
                            // If getNetworkType returns null, equals throws, and this outer catch
                            // reports the error and skips prefetching.
                            try {
                                // if wlan, prefetch
                                if (NetworkUtils.getNetworkType(mContext.context).equals("wlan")) {
                                    mContext.running = true;
                                    // 预加载
                                    try {
                                        // Loops until the source runs out, refuses, or has no
                                        // callback; each URL becomes a message 1. Those messages
                                        // queue behind this one on the same looper, so no prefetch
                                        // starts until the loop ends.
                                        while (mContext.callback != null && mContext.callback.hasNextUrl() && mContext.callback.canPrefetch()) {
                                            final Uri uri = Uri.parse(mContext.callback.getUrl());
                                            mContext.handler.obtainMessage(1, uri).sendToTarget();
                                        }
                                    } catch (Exception e) {
                                        ErrorReporter.report(e);
                                    } finally {
                                        // Cleared in finally so a throwing source does not leave
                                        // the key marked running and block later requests.
                                        mContext.running = false;
                                    }
                                }
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }
                        }
                    }
                    break;
                }
            }
        }

    }

}
