/*
 * Receives a saved image File and shares it on the channel chosen in InviteUserDialog. It first
 * dismisses the dialog's progress indicator, then builds a ShareRequest carrying the file's URI.
 * WECHAT_MOMENT, WECHAT_CONTACTS and FACEBOOK go through ShareManager with a PHOTO share config,
 * and results go to the dialog's shareListener. LINK sends the image straight to a fixed activity
 * of another app through a chooser. Any other channel only dismisses the progress indicator.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.share.BindFacebookAccountActivity;
import com.quaronia.gokudeli.ui.inviteuser.InviteUserDialog;

import java.io.File;

public final class FileShareConsumer implements Consumer {
    private final InviteUserDialog dialog;
    private final ShareChannelType channel;
    private final Activity activity;

    public FileShareConsumer(InviteUserDialog dialog, ShareChannelType channel, Activity activity) {
        this.dialog = dialog;
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public final void accept(Object _savePhotoUri) {
        InviteUserDialog dialog = this.dialog;
        ShareChannelType channel = this.channel;
        Activity activity = this.activity;
        // The emitted value must be a File, or this cast throws ClassCastException.
        File savePhotoUri = (File) _savePhotoUri;
        // Dismissed before branching, so every channel, including unmatched ones, clears it.
        dialog.progressDialog.dismiss();
        ShareRequest request = ShareRequest.builder().setImageUri(Uri.fromFile(savePhotoUri)).build();
        boolean isWeiChatSupport;
        if (channel == ShareChannelType.WECHAT_MOMENT || channel == ShareChannelType.WECHAT_CONTACTS) {
            // Registration comes before wxApi is queried for its supported API level.
            WeChatShareHelper.registerApp();
            // 微信客户端需达到支持分享的最低 API 版本
            isWeiChatSupport = WeChatShareHelper.wxApi.getWXAppSupportAPI() >= 553779201;
            // When WeChat is missing or too old, the not-installed message is shown once: here while
            // the dialog is detached, below while it is attached.
            if (!isWeiChatSupport && dialog.getContext() == null) {
                ToastHelper.makeText(activity,
                        String.format(activity.getString(R.string.app_not_installed),
                                activity.getString(R.string.wechat)), Toast.LENGTH_LONG).show();
            }
            if (isWeiChatSupport) {
                // The config is set on the request before share is called, tagging it as a
                // SYNC_PHOTO action of PHOTO type on this channel.
                request.shareConfig =
                        ShareConfig.getInstance(channel.raw, ShareAction.SYNC_PHOTO.toString(), ShareType.PHOTO.raw);
                ShareManager.getInstance().share(channel, request, dialog.shareListener);
                return;
            }
            String message = String.format(activity.getString(R.string.app_not_installed),
                    activity.getString(R.string.wechat));
            if (dialog.getContext() != null) {
                ToastHelper.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } else if (channel == ShareChannelType.FACEBOOK) {
            // Sharing needs both an available share dialog and a non-empty stored token. If the
            // token is missing, the bind screen opens instead and nothing is shared on this call.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                String token = PrefsHelper.getString("facebook_share_token", "");
                boolean isFacebookAccount = (!(token == null || token.isEmpty()));
                if (!isFacebookAccount) {
                    // Skipped when the dialog has no host activity or that activity is finishing,
                    // so startActivity is never called on it then.
                    if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                        Intent intent = new Intent(dialog.getActivity(), BindFacebookAccountActivity.class);
                        dialog.getActivity().startActivity(intent);
                    }
                }
                if (isFacebookAccount) {
                    request.shareConfig =
                            ShareConfig.getInstance(channel.raw, ShareAction.SYNC_PHOTO.toString(), ShareType.PHOTO.raw);
                    ShareManager.getInstance().share(channel, request, dialog.shareListener);
                }
            } else {
                dialog.showToast(R.string.no_install_facebook);
            }
        } else if (channel == ShareChannelType.LINK) {
            try {
                // Only proceeds when the target package is installed; otherwise nothing is sent.
                if (AppEnvironment.checkAppInstalled(dialog.getContext(),
                        "jp.naver.line.android", "Line")) {
                    ComponentName componentName = new ComponentName("jp.naver.line.android",
                            "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The receiving app gets a FileProvider content URI plus
                    // FLAG_GRANT_READ_URI_PERMISSION, not the request's file URI, so it can read
                    // the image. getUriForFile throws IllegalArgumentException if the file lies
                    // outside the provider's configured paths.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.quaronia.gokudeli.fileprovider", savePhotoUri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/jpg");
                    // setComponent pins the intent to one activity of that package, so the chooser
                    // wraps an explicit target.
                    intent.setComponent(componentName);
                    dialog.startActivity(Intent.createChooser(intent, ""));
                }
            } catch (Exception e) {
                // Any failure, such as no matching activity or a URI error, is reported rather
                // than thrown back into the stream.
                ErrorReporter.report(e);
            }
        }
    }
}
