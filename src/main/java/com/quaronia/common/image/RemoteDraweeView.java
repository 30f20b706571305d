/*
 * Shows remote images through Fresco's SimpleDraweeView by rebuilding each incoming request around
 * a possibly rewritten URI. The setUri overloads, the deprecated setImageURI methods and the XML
 * uri attribute all lead into loadRequest. That method may map the URI to a WebP form and skips
 * reloading when the final URI equals the current one. Otherwise it copies the caller's request
 * options into a new request and installs a controller that reuses the old one. The shared
 * callback records loadState on the final image or on failure, and loadState together with uri
 * lets a repeated request replay the last outcome.
 */
package com.quaronia.common.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.utils.HttpExceptionWatchdog;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import unnamed.ErrorReporter;
import com.quaronia.gokudeli.R;
import unnamed.Markers;
import unnamed.HttpDnsManager;
import unnamed.ImageUtils;
import unnamed.WebpUriUtils;
import unnamed.AppLogger;
import unnamed.Logger;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 远程图片的加载<br>
 *
 */

public class RemoteDraweeView extends SimpleDraweeView implements Markers {
    private static final String TAG = RemoteDraweeView.class.getSimpleName();
    /**
     * URI of the last request actually started, after the WebP and resource rewriting; loadRequest
     * compares new requests against it to detect repeats.
     */
    private Uri uri;
    /**
     * Held weakly, so this view does not keep the listener reachable; setOnImageChangeListener
     * replaces it each time it is called.
     */
    private WeakReference<Marker> listener;
    private boolean webPEnabled = false; // webp
    /**
     * ORed with the request's own progressive setting, so a true value here forces progressive
     * rendering on whatever the caller asked for.
     */
    private boolean progressiveRendering = false; // 是否强制开启预览渲染
    private boolean postProcess = true;

    // 0: success, 1: failed, -1: not received
    private int loadState = -1;

    /**
     * One listener instance is shared by every controller this view builds; it writes loadState,
     * which loadRequest reads to replay results.
     */
    private ControllerListener<ImageInfo> callback = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // A null imageInfo leaves loadState untouched, so a later repeat request will not
            // replay a success for this load.
            if (imageInfo != null) {
                loadState = 0;
                RemoteDraweeView.this.notifyImageLoaded(imageInfo);
            }
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // Marked as failed even when throwable is null; the null case skips only the message
            // logging and the DNS check.
            loadState = 1;
            if (throwable != null) {
                Logger.error(TAG, " message is: " + throwable.getMessage());
                // A missing-file failure calls HttpDnsManager.forceDisableForSession, which by its
                // name switches that DNS path off for the rest of the session.
                if (throwable instanceof FileNotFoundException) {
                    HttpDnsManager.getInstance();
                    HttpDnsManager.forceDisableForSession();
                }
            }
            AppLogger.logException(throwable);
            RemoteDraweeView.this.notifyLoadFailed();

            // Anything the watchdog throws is passed to ErrorReporter, so it does not escape this
            // callback into the image pipeline.
            try {
                HttpExceptionWatchdog.check(throwable);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    };

    public RemoteDraweeView(Context context) {
        this(context, null, 0);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The uri attribute is read here; any throwable while parsing or loading it goes to
     * ErrorReporter, and the TypedArray is recycled after the try/catch whether or not parsing
     * succeeded.
     */
    public RemoteDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Parse Attr Properties
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RemoteDraweeView);
            try {
                String uriString = a.getString(R.styleable.RemoteDraweeView_uri);
                if (!TextUtils.isEmpty(uriString)) {
                    setUri(Uri.parse(uriString));
                }
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }

            a.recycle();
        }
    }

    public RemoteDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    @Deprecated
    public void setImageURI(String uri) {
        setUri(Uri.parse(uri));
    }

    @Override
    @Deprecated
    public void setImageURI(Uri uri) {
        setUri(uri);
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * A null request is ignored by loadRequest, so the current image and its state stay as they
     * are.
     */
    public void setUri(ImageRequest request) {
        loadRequest(request, false);
    }

    public void setUri(final Uri uri) {
        // A null or empty URI returns at once, leaving the current image, uri and loadState
        // unchanged.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }
        loadRequest(ImageRequestBuilder.newBuilderWithSource(uri).build(), false);
    }

    private void loadRequest(ImageRequest request, boolean keepBitmap) {
        if (request != null) {
            Uri originUri = request.getSourceUri();

            // Local files are never rewritten to WebP; the flag is turned off for good rather than
            // only for this call.
            if (getWebPEnabled() && originUri.toString().startsWith("file://")) {
                Logger.warn(TAG, "reset webp enabled, start with file://");
                setWebPEnabled(false);
            }

            // 修正uri
            Uri finalUri = null;
            // If toWebpUri returns null, the next step falls back to a copy of the original URI.
            if (getWebPEnabled()) {
                finalUri = WebpUriUtils.toWebpUri(originUri);
            }
            if (finalUri == null) {
                finalUri = Uri.parse(originUri.toString());
            }

            // Example: setUri is called with the same URL twice. The second call finds finalUri
            // equal to uri and builds no controller. It notifies success with null info if
            // loadState is 0, notifies failure if it is 1, and stays silent while the first load
            // is still pending at -1.
            if (finalUri.equals(this.getUri())) {
                // 同一图片：已加载完成或加载失败时，重复回调
                if (loadState == 0) {
                    notifyImageLoaded(null);
                } else if (loadState == 1) {
                    notifyLoadFailed();
                }
                return;
            }
            // Reset before the new load so that an outcome from the previous image is never
            // replayed for this one.
            loadState = -1;
            String finalUriString = finalUri.toString();
            // Content URIs are only recorded as a logged exception for statistics; the load still
            // goes ahead.
            if (finalUriString.startsWith("content")) { // 专门统计
                AppLogger.logException(new Exception("Content Uri " + finalUriString));
            }
            AppLogger.log(Log.VERBOSE, TAG, "setUri " + finalUriString);
            Context context = this.getContext();
            // Resource URIs are converted through ImageUtils.toResourceUri, and the converted
            // value is both stored and used as the new request's source.
            uri = finalUriString.startsWith("android.resource://") ? ImageUtils.toResourceUri(context, finalUri) : finalUri;

            // 复制原请求的参数
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            // Every option of the caller's request except its source is copied onto the rewritten
            // URI: cache choice, lowest level, decode options, priority, rotation, thumbnails,
            // progressive rendering, postprocessor and resize.
            builder.setCacheChoice(request.getCacheChoice());
            builder.setLowestPermittedRequestLevel(request.getLowestPermittedRequestLevel());
            builder.setImageDecodeOptions(request.getImageDecodeOptions());
            builder.setRequestPriority(request.getPriority());
            builder.setRotationOptions(request.getRotationOptions());
            builder.setLocalThumbnailPreviewsEnabled(request.getLocalThumbnailPreviewsEnabled());
            // Progressive rendering is on if either the incoming request or this view's flag asks
            // for it.
            builder.setProgressiveRenderingEnabled(request.getProgressiveRenderingEnabled() || progressiveRendering);
            builder.setPostprocessor(request.getPostprocessor());
            builder.setResizeOptions(request.getResizeOptions());
            final ImageRequest finalRequest = builder.build();

            if (listener != null && listener.get() != null) {
                listener.get();
            }

            try {
                // setOldController lets Fresco reuse the existing controller. If building it
                // throws, the error is reported and the old controller stays, while uri and
                // loadState already describe the new request.
                this.setController(((PipelineDraweeControllerBuilder) getControllerBuilder())
                        .setOldController(getController())
                        .setControllerListener(callback)
                        .setImageRequest(finalRequest)
                        .build());
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public void setOnImageChangeListener(Marker listenerArg) {
        this.listener = new WeakReference<Marker>(listenerArg);
    }

    public boolean getWebPEnabled() {
        return webPEnabled;
    }

    public void setWebPEnabled(boolean webPEnabled) {
        this.webPEnabled = webPEnabled;
    }

    public boolean getProgressiveRendering() {
        return this.progressiveRendering;
    }

    public void setProgressiveRendering(boolean progressiveRendering) {
        this.progressiveRendering = progressiveRendering;
    }

    public boolean getPostProcess() {
        return this.postProcess;
    }

    public void setPostProcess(boolean processing) {
        this.postProcess = processing;
    }

    @Override
    @Deprecated
    public void setImageBitmap(Bitmap bitmap) {
        // A direct bitmap bypasses the pipeline; each call is recorded as a logged exception
        // before being passed on to the superclass.
        AppLogger.logException(new Exception("setImageBitmap"));
        super.setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing errors are reported and logged with their stack trace instead of propagating out
        // of onDraw.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Called from the callback with real image info on success, and from loadRequest with null
     * info when a repeated URI replays a completed load.
     */
    private void notifyImageLoaded(ImageInfo imageInfo) {
        try {
            if (listener != null && listener.get() != null) {
                listener.get();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Called from the callback's onFailure and from loadRequest when a repeated URI replays a
     * failed load.
     */
    private void notifyLoadFailed() {
        try {
            if (listener != null && listener.get() != null) {
                listener.get();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
