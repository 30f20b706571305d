/*
 * Single entry point for sending a share. share() stores the channel, request and callback as the
 * one pending share, then starts the WeChat or Facebook SDK. Every outcome, whether immediate or
 * later, funnels into finish(), which reports to that callback and clears it. WeChat answers
 * arrive as sticky WXShareResultEvents on the main thread; Facebook answers arrive through the
 * FacebookCallback registered on the dialog. Only one share is tracked at a time, so a late answer
 * to an earlier share is reported to the latest caller's callback.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.login.events.WXShareResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hands a share to its channel's SDK: WeChat (SendMessageToWX through WeChatShareHelper) or Facebook
 * (ShareDialog). The answer comes back later, from WXEntryActivity as a WXShareResultEvent or from the
 * host activity's onActivityResult (BaseActivity's Facebook callback manager), and goes to the pending callback.
 */
public final class ShareManager {
    /**
     * Created lazily under the class lock in getInstance, and not unregistered from EventBus in
     * this class.
     */
    private static ShareManager instance;
    /**
     * Fallback manager for activities that are not a BaseActivity. Such activities must pass their
     * results to onActivityResult below, or the dialog's callback never fires.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private ShareChannelType pendingChannel;
    private ShareRequest pendingRequest;
    private ShareService.ShareCallback pendingCallback;

    /**
     * EventBus registration happens only when the instance is first created, so onEvent is
     * subscribed once.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /**
     * Any earlier pending share is overwritten before the SDK starts.
     */
    public void share(ShareChannelType channel, ShareRequest request, ShareService.ShareCallback callback) {
        pendingChannel = channel;
        pendingRequest = request;
        pendingCallback = callback;
        try {
            // Both WeChat channels go through WeChatShareHelper; the flag is true for contacts and
            // false for moments.
            if (channel == ShareChannelType.WECHAT_CONTACTS || channel == ShareChannelType.WECHAT_MOMENT) {
                WeChatShareHelper.share(request, channel == ShareChannelType.WECHAT_CONTACTS);
            } else if (channel == ShareChannelType.FACEBOOK) {
                shareOnFacebook(request, callback == null ? null : callback.getContext());
            } else {
                // Unknown channels fail at once with ERR_UNSUPPORT. Since that code is neither OK
                // nor cancel, finish() reports it through onFailure.
                finish(BaseResp.ErrCode.ERR_UNSUPPORT, new UnsupportedOperationException("share channel " + channel));
            }
        } catch (Exception e) {
            // Any exception while starting an SDK is reported and turned into an ERR_COMM failure
            // carrying that exception.
            ErrorReporter.report(e);
            finish(BaseResp.ErrCode.ERR_COMM, e);
        }
    }

    private void shareOnFacebook(ShareRequest request, Context context) {
        // The callback's context is used when it is an Activity; otherwise the application's
        // current activity hosts the dialog.
        Activity activity = context instanceof Activity ? (Activity) context : GoKuApplication.getApplication().getCurrentActivity();
        ShareContent content;
        // Only a present shareConfig with type PHOTO sends a photo from imageUri. Everything else,
        // including a null shareConfig, becomes a link share.
        if (request.shareConfig != null && request.shareConfig.shareType == ShareType.PHOTO) {
            content = new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setImageUrl(Uri.parse(request.imageUri)).build()).build();
        } else {
            // The link uses the trimmed url, or "" when the url is missing. The quote is the
            // description, or the text when the description is empty.
            content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(ShareHandlerBase.buildShareUrl(request.url)))
                    .setQuote(TextUtils.isEmpty(request.description) ? request.text : request.description).build();
        }
        ShareDialog dialog = new ShareDialog(activity);
        // BaseActivity hands every activity result to its Facebook callback manager
        dialog.registerCallback(activity instanceof BaseActivity ? ((BaseActivity) activity).getFbManager() : callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                finish(BaseResp.ErrCode.ERR_OK, null);
            }

            // A user cancel is passed as ERR_USER_CANCEL, which finish() reports through onError,
            // not onFailure.
            @Override
            public void onCancel() {
                finish(BaseResp.ErrCode.ERR_USER_CANCEL, null);
            }

            @Override
            public void onError(FacebookException error) {
                finish(BaseResp.ErrCode.ERR_COMM, error);
            }
        });
        dialog.show(content);
    }

    /** An activity that is no BaseActivity passes its results on here; true when it was a share's answer. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns whatever the fallback callback manager reports for this result.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sticky, so an answer posted before this subscriber registered is still delivered once it
     * does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WXShareResultEvent event) {
        // Removed at once so that the answer does not stay stored in EventBus.
        EventBus.getDefault().removeStickyEvent(event);
        BaseResp resp = event.baseResp;
        // A missing response counts as ERR_COMM. When errStr is present, it becomes the message of
        // the failure's exception.
        finish(resp == null ? BaseResp.ErrCode.ERR_COMM : resp.errCode, resp == null || resp.errStr == null ? null : new Exception(resp.errStr));
    }

    /** Tells the pending callback how its share ended (a WeChat error code) and forgets it. */
    private void finish(int errCode, Throwable error) {
        // The pending values are copied first and the callback is cleared before any call. A
        // second answer for the same share then finds no callback and is ignored.
        ShareService.ShareCallback callback = pendingCallback;
        ShareChannelType channel = pendingChannel;
        ShareRequest request = pendingRequest;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        // ERR_OK calls onSuccess and ERR_USER_CANCEL calls onError with "cancelled". Any other
        // code calls onFailure with the given error, or, when there is none, an exception whose
        // message is "share failed: " followed by the code.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess(channel, request);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onError(channel, request, new Exception("cancelled"));
        } else {
            callback.onFailure(channel, request, error != null ? error : new Exception("share failed: " + errCode));
        }
    }
}
