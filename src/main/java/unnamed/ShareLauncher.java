/*
 * Builds the list of share channels, then posts a step to the main thread that shows them in a
 * bottom-sheet dialog over the activity. The list is either a fixed default or is mapped from
 * channel names sent by the page. Picking a channel dismisses the dialog and hands a ShareRequest
 * to ShareManager, whose callbacks each show a toast. The activity is held weakly until the posted
 * step runs, and showSheet skips the dialog if the activity is gone or finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.share.views.PopupShareView;
import com.quaronia.gokudeli.base.share.views.PopupShareView_;
import com.quaronia.gokudeli.base.share.views.ShareChannelItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ShareLauncher
{
    public static void share(Activity activity, String title, String description, String url,
                             String icon, String shareId, String[] name)
    {
        List<ShareChannelType> shareChannelTypes = new ArrayList<>();
        // null selects the default order of nine channels. LINK appears only in this list; no
        // page-supplied name maps to it.
        if (name == null)
        {
            shareChannelTypes.add(ShareChannelType.NICE_USER);
            shareChannelTypes.add(ShareChannelType.WEIBO);
            shareChannelTypes.add(ShareChannelType.WECHAT_CONTACTS);
            shareChannelTypes.add(ShareChannelType.WECHAT_MOMENT);
            shareChannelTypes.add(ShareChannelType.FACEBOOK);
            shareChannelTypes.add(ShareChannelType.QQ);
            shareChannelTypes.add(ShareChannelType.QZONE);
            shareChannelTypes.add(ShareChannelType.MORE);
            shareChannelTypes.add(ShareChannelType.LINK);
        } else
        {
            try
            {
                // Each name is trimmed and mapped in the given order. Unknown names are skipped
                // and duplicates kept, so {" qq","foo","weibo"} yields QQ then WEIBO. An empty
                // result still opens an empty sheet.
                for (String type : name)
                {
                    ShareChannelType source = null;
                    switch (type.trim())
                    {
                        case "nice_user":
                            source = ShareChannelType.NICE_USER;
                            break;
                        case "timeline":
                            source = ShareChannelType.WECHAT_MOMENT;
                            break;
                        case "friend":
                            source = ShareChannelType.WECHAT_CONTACTS;
                            break;
                        case "qq":
                            source = ShareChannelType.QQ;
                            break;
                        case "qzone":
                            source = ShareChannelType.QZONE;
                            break;
                        case "weibo":
                            source = ShareChannelType.WEIBO;
                            break;
                        case "facebook":
                            source = ShareChannelType.FACEBOOK;
                            break;
                        case "more":
                            source = ShareChannelType.MORE;
                            break;
                    }
                    if (source != null)
                    {
                        shareChannelTypes.add(source);
                    }
                }
            } catch (Exception e)
            {
                ErrorReporter.report(e);
            }
        }

        // An empty anonymous subclass of ShareCallbackBase, handed to the sheet through
        // setShareBase.
        ShareCallbackBase callback = new ShareCallbackBase()
        {
        };

        // The runnable captures the channel list and the request fields. The ShareRequest itself
        // is built only when the runnable runs on the main thread.
        TaskExecutor.executeOnMainThread(new Runnable()
        {
            // The weak reference keeps a queued runnable from holding a closed activity. get() may
            // then yield null, which showSheet handles.
            WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
            @Override
            public void run()
            {
                showSheet(activityRef.get(), callback, request(title, description, url, icon, shareId), shareChannelTypes);
            }
        });
    }

    /**
     * Starts from an empty built request and sets its fields; the title goes into text. imageUri
     * is set only for a non-empty icon and otherwise keeps the builder's value.
     */
    static ShareRequest request(String title, String description, String url, String icon, String shareId) {
        ShareRequest request = ShareRequest.builder().build();
        request.text = title;
        request.description = description;
        request.url = url;
        request.shareId = shareId;
        if (!TextUtils.isEmpty(icon)) {
            request.imageUri = icon;
        }
        return request;
    }

    /** Shows the channels in a sheet at the bottom of the activity; the picked one shares the request through ShareManager. */
    static void showSheet(final Activity activity, ShareCallbackBase shareBase, final ShareRequest request, List<ShareChannelType> channels) {
        // A null or finishing activity gets no dialog, so nothing is attached to an activity that
        // is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        // position is unused. The channel comes from the clicked item's data, so every item in the
        // sheet has to be a ShareChannelItemView for the cast to hold.
        PopupShareView sheet = PopupShareView_.build(activity, channels, (view, position) -> {
            dialog.dismiss();
            // Each outcome shows one toast: share_suc on success, share_error on failure, and
            // share_cancel from onError.
            ShareManager.getInstance().share(((ShareChannelItemView) view).getData().channelType, request, new ShareService.ShareCallback() {
                @Override
                public void onSuccess(ShareChannelType type, ShareRequest data) {
                    ToastHelper.makeText(activity, R.string.share_suc, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(ShareChannelType type, ShareRequest data, Throwable error) {
                    ToastHelper.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(ShareChannelType type, ShareRequest data, Throwable error) {
                    ToastHelper.makeText(activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
                }

                @Override
                public Context getContext() {
                    return activity;
                }
            });
        });
        sheet.setActivity(activity);
        sheet.setShareBase(shareBase);
        // Android requires a window feature to be requested before setContentView, which is why
        // this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        // Set on the dialog's window after the content so the sheet sits at the bottom, spans the
        // full width and takes its content's height.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

}
