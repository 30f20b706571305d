/*
 * Sends a ShareRequest to WeChat through its open SDK, either to a chat session or as a moments
 * post. share registers the app, returns early if WeChat is not installed, and rejects moments
 * when the SDK support value is too low. It then picks a link, photo or link-photo send by the
 * request's share type. Images come from a local path, a file URI or a network load that finishes
 * later in a listener. Every send builds a SendMessageToWX.Req with a compressed thumbnail, a
 * scene and a transaction tag, and sends it through the shared static wxApi.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quaronia.common.network.listeners.AsyncHttpTaskBitmapListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.base.share.Scheme;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p/>
 * Help to send messages through wx.
 */

public final class WeChatShareHelper extends ShareHandlerBase
{
    /**
     * The most recent request. Each send path assigns a fresh Req here before filling it.
     */
    private static SendMessageToWX.Req req;

    /**
     * Creates and registers a new API object on every call. share calls it at the start and again
     * in the PHOTO and LINK_PHOTO branches, so wxApi is set before any send in this class.
     */
    public static void registerApp()
    {
        wxApi = WXAPIFactory.createWXAPI(GoKuApplication.getApplication(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Null until registerApp runs; every send method dereferences it.
     */
    public static IWXAPI wxApi;

    /**
     * isWXChat true targets a chat session (WXSceneSession); false targets moments
     * (WXSceneTimeline).
     */
    public static void share(final ShareRequest request, final boolean isWXChat)
    {
        registerApp();
        Context context = GoKuApplication.getApplication();
        // Returns without sending when the WeChat package is not installed. The display name
        // string is passed along to checkAppInstalled.
        if (!AppEnvironment.checkAppInstalled(context, "com.tencent.mm", context
                .getString(R.string.wechat)))
        {
            return;
        }

        // A moments share needs getWXAppSupportAPI to reach the fixed constant. Below it, the user
        // gets a toast, the case is logged as an exception, and nothing is sent; chat shares skip
        // this check.
        if (!isWXChat && wxApi.getWXAppSupportAPI() < 0x21020001)
        {
            ToastHelper.makeText(GoKuApplication.getApplication().getCurrentActivity(),
                    "Can't share on WeChat moments",
                    Toast.LENGTH_SHORT).show();
            AppLogger.log(Log.DEBUG, "WXShareHelper", "not support share to weixin pengyouquan");
            Exception e = new Exception("not support share to weixin pengyouquan");
            AppLogger.logException(e);
        } else
        {
            // A request with no config or no share type falls back to a link share.
            if (request.shareConfig == null || request.shareConfig.shareType == null)
            {
                shareLink(request, isWXChat);
                return;
            }
            // Share types other than the three listed reach default and send nothing.
            switch (request.shareConfig.shareType)
            {
                case LINK_THUMB_PHOTO_TEXT:
                    shareLink(request, isWXChat);
                    break;
                case PHOTO:
                    registerApp();
                    // An image that is neither a supported network URL nor a file URI, such as a
                    // content URI, is turned into a file path and decoded with a 600, 600 sampling
                    // bound. An empty imageUri matches none of these branches, so nothing is sent.
                    if (!TextUtils.isEmpty(request.imageUri)
                            && !AsyncImageTask.isSupportedUrl(Uri.parse(request.imageUri))
                            && Scheme.ofUri(request.imageUri) != Scheme.FILE)
                    {
                        shareImage(ImageUtils.decodeSampledBitmap(ImageUtils.getFilePath
                                (GoKuApplication.getApplication(), Uri.parse(request
                                        .imageUri)), 600, 600), request, isWXChat);
                    } else if (!TextUtils.isEmpty(request.imageUri))
                    {
                        // Supported URLs load asynchronously, and shareImage runs from onComplete.
                        // On error nothing is sent and the user is not told.
                        if (AsyncImageTask.isSupportedUrl(Uri.parse(request.imageUri)))
                        {
                            AsyncImageTask task = new AsyncImageTask(Uri.parse(request.imageUri));
                            task.listener = new AsyncHttpTaskBitmapListener()
                            {
                                @Override
                                public void onComplete(String url, Bitmap bitmap)
                                {
                                    shareImage(bitmap, request, isWXChat);
                                }

                                @Override
                                public void onError(Throwable
                                                            processException)
                                {
                                    // nop.
                                }
                            };
                            task.execute();
                        } else
                        {
                            // Only file URIs reach this branch. They are decoded at full size with
                            // BitmapFactory, unlike the sampled decode above.
                            if (Scheme.ofUri(request.imageUri) == Scheme.FILE)
                            {
                                Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse
                                        (request.imageUri).getPath());
                                shareImage(bitmap, request, isWXChat);
                            }
                        }
                    }
                    break;
                // For LINK_PHOTO the image is decoded with a 200, 200 bound. Because the first
                // test excludes only supported network URLs, file URIs take the first branch here.
                case LINK_PHOTO:
                    registerApp();
                    if (!TextUtils.isEmpty(request.imageUri)
                            && !AsyncImageTask.isSupportedUrl(Uri.parse(request.imageUri)))
                    {
                        shareLinkImage(ImageUtils.decodeSampledBitmap(ImageUtils.getFilePath
                                (GoKuApplication.getApplication(), Uri.parse(request
                                        .imageUri)), 200, 200), request, isWXChat);
                    } else if (!TextUtils.isEmpty(request.imageUri))
                    {
                        if (AsyncImageTask.isSupportedUrl(Uri.parse(request.imageUri)))
                        {
                            AsyncImageTask task = new AsyncImageTask(Uri.parse(request.imageUri));
                            task.listener = new AsyncHttpTaskBitmapListener()
                            {
                                @Override
                                public void onComplete(String url, Bitmap bitmap)
                                {
                                    shareLinkImage(bitmap, request, isWXChat);
                                }

                                @Override
                                public void onError(Throwable
                                                            processException)
                                {
                                    // nop.
                                }
                            };
                            task.execute();
                        } else
                        {
                            shareLinkImage(ImageUtils.decodeSampledBitmap(ImageUtils
                                    .getFilePath(GoKuApplication.getApplication(), Uri.parse
                                            (request.imageUri)), 200, 200), request, isWXChat);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the bitmap itself as the image, with a compressed copy as the thumbnail. Both are made
     * from the bitmap before it is recycled, after which it cannot be drawn again.
     */
    static void shareImage(final Bitmap bitmap, final ShareRequest request, final boolean
            isWxChat)
    {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // compressBitmap is given 32768 (32 KiB), the same size the check below tests. A larger
        // thumbnail is only logged and is still sent.
        byte[] data = ImageUtils.compressBitmap(bitmap, false, 32768);
        msg.thumbData = data;
        if (bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }

        req = new SendMessageToWX.Req();

        if (msg.thumbData != null && msg.thumbData.length > 32768)
        {
            AppLogger.log(Log.DEBUG, "WXShareHelper", "WEIXIN SHARE PIC SIZE IS: " + msg
                    .thumbData
                    .length);
            AppLogger.logException(new Exception("weixin_share over size"));
        }

        req.scene = isWxChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req
                .WXSceneTimeline;

        String extra = "";
        if (!TextUtils.isEmpty(request.extra))
        {
            extra = request.extra;
        }
        // The tag is the request's extra, or "" when empty, joined to the current millisecond time
        // by "|". An empty extra gives a tag that starts with "|".
        req.transaction = buildTransaction(extra);
        req.message = msg;

        wxApi.sendReq(req);
    }

    /**
     * Sends a WXImageObject whose imagePath is the share URL built from request.url. The bitmap is
     * used only for the thumbnail and is recycled once compressed.
     */
    static void shareLinkImage(final Bitmap bitmap, final ShareRequest request, final boolean
            isWxChat)
    {
        WXImageObject imgObj = new WXImageObject();
        String pageUrl = request.url;
        imgObj.imagePath = buildShareUrl(pageUrl);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        byte[] data = ImageUtils.compressBitmap(bitmap, false, 32768);
        msg.thumbData = data;
        if (bitmap != null)
        {
            bitmap.recycle();
        }

        req = new SendMessageToWX.Req();
        if (msg.thumbData != null && msg.thumbData.length > 32768)
        {
            AppLogger.log(Log.DEBUG, "WXShareHelper", "WEIXIN SHARE PIC SIZE IS: " + msg
                    .thumbData
                    .length);
            AppLogger.logException(new Exception("weixin_share over size"));
        }
        req.scene = isWxChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req
                .WXSceneTimeline;

        String extra = "";
        if (!TextUtils.isEmpty(request.extra))
        {
            extra = request.extra;
        }
        req.transaction = buildTransaction(extra);
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Builds a webpage message from the title, description and built share URL, then adds a
     * thumbnail. Supported network URLs are fetched asynchronously, other image URIs are decoded
     * locally with a 200, 200 bound, and with no image the default icon is used. Any exception
     * while building is reported and nothing is sent.
     */
    private static void shareLink(ShareRequest request, final boolean isWeixinChat)
    {
        try
        {
            Logger.debug("WXShareHelper", "sharetype:- " + request.text);
            final String title = request.text;
            final String description = request.description;
            final String shareUrl = request.url;
            String thumbnailUrl = request.imageUri;
            String extra = "";
            if (!TextUtils.isEmpty(request.extra))
            {
                extra = request.extra;
                Logger.debug("WXShareHelper", "transaction is: " + extra);
            }
            // A final copy so the anonymous listener can capture it; the synchronous paths pass
            // extra, which holds the same value.
            final String transaction = extra;

            WXWebpageObject wepbObj = new WXWebpageObject();
            String pageUrl = shareUrl;
            wepbObj.webpageUrl = buildShareUrl(pageUrl);
            final WXMediaMessage msg = new WXMediaMessage(wepbObj);
            msg.description = description;
            msg.title = title;
            if (!TextUtils.isEmpty(thumbnailUrl))
            {
                if (AsyncImageTask.isSupportedUrl(Uri.parse(thumbnailUrl)))
                {
                    AsyncImageTask task = new AsyncImageTask(Uri.parse(thumbnailUrl));
                    // A failed download calls onError, which does nothing, so no message is sent
                    // in that case.
                    task.listener = new AsyncHttpTaskBitmapListener()
                    {
                        @Override
                        public void onComplete(String url, Bitmap bitmap)
                        {
                            WeChatShareHelper.sendWebpage(bitmap, msg, isWeixinChat, transaction);
                        }

                        @Override
                        public void onError
                                (Throwable processException)
                        {
                            // nop.
                        }
                    };
                    task.execute();
                } else
                {
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(ImageUtils.getFilePath
                            (GoKuApplication.getApplication(), Uri.parse(thumbnailUrl)), 200, 200);
                    WeChatShareHelper.sendWebpage(bitmap, msg, isWeixinChat, extra);
                }
            } else
            {
                WeChatShareHelper.sendWebpage(null, msg, isWeixinChat, extra);
            }
        } catch (Exception e)
        {
            ErrorReporter.report(e);
        }

    }

    /**
     * Scales the bitmap to a 100x100 thumbnail, or uses the app icon when there is none, and
     * compresses it into thumbData. It then recycles the source and the scaled copy and sends the
     * message to the chosen scene. Any exception is reported and nothing is sent.
     */
    static void sendWebpage(Bitmap bitmap, WXMediaMessage msg, boolean isWeixinChat, String
            extra)
    {
        try
        {
            Bitmap thumbnail = createThumbnail(bitmap);
            byte[] data = ImageUtils.compressBitmap(thumbnail, false, 32768);
            msg.thumbData = data;
            Logger.debug("WXShareHelper", "thumbnail is: " + thumbnail + " thumbData is: " + msg
                    .thumbData.length);
            if (bitmap != null)
            {
                bitmap.recycle();
            }
            // The fallback icon's bitmap comes from app resources and is shared, so only a
            // thumbnail that is not that bitmap is recycled.
            if (thumbnail != ((BitmapDrawable) GoKuApplication.getApplication().getResources()
                    .getDrawable(R.drawable.nice_icon)).getBitmap())
            {
                thumbnail.recycle();
            }

            req = new SendMessageToWX.Req();
            if (msg.thumbData != null && msg.thumbData.length > 32768)
            {
                AppLogger.log(Log.DEBUG, "WXShareHelper", "WEIXIN SHARE PIC SIZE IS: " + msg
                        .thumbData
                        .length);
                AppLogger.logException(new Exception("weixin_share over size"));
            }
            req.scene = isWeixinChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req
                    .WXSceneTimeline;

            req.transaction = buildTransaction(extra);
            Logger.debug("WXShareHelper", "transaction is: " + req.transaction);
            req.message = msg;

            wxApi.sendReq(req);
        } catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }

    /**
     * Returns a 100x100 copy that ignores the aspect ratio. When the input is null or scaling
     * throws, it falls back to the nice_icon drawable's bitmap, so a thumbnail is still sent
     * without an image.
     */
    private static Bitmap createThumbnail(Bitmap bitmap)
    {
        try
        {
            if (bitmap != null)
            {
                bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
            }
        } catch (Exception e)
        {
            ErrorReporter.report(e);
            bitmap = null;
        }

        if (bitmap == null)
        {
            bitmap = ((BitmapDrawable) GoKuApplication.getApplication().getResources()
                    .getDrawable(R.drawable.nice_icon)).getBitmap();
        }
        return bitmap;
    }

    /**
     * Returns "type|millis", or only the millis for null. Every call in this class passes a
     * non-null string, so an empty extra yields "|" followed by the time.
     */
    private static String buildTransaction(final String type)
    {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + "|"
                + System.currentTimeMillis();
    }
}
