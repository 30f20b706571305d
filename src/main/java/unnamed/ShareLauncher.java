package unnamed;

import android.app.Activity;

import com.quaronia.common.share.enumerable.ShareChannelType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ShareLauncher
{
    public static void share(Activity activity, String title, String description, String url,
                             String icon, String shareId, String[] name)
    {
        List<ShareChannelType> shareChannelTypes = new ArrayList<>();
        if (name == null)
        {
            shareChannelTypes.add(ShareChannelType.NICE_USER);
            shareChannelTypes.add(ShareChannelType.WEIBO);
            shareChannelTypes.add(ShareChannelType.WECHAT_CONTACTS);
            shareChannelTypes.add(ShareChannelType.WECHAT_MOMENT);
            shareChannelTypes.add(ShareChannelType.QQ);
            shareChannelTypes.add(ShareChannelType.QZONE);
            shareChannelTypes.add(ShareChannelType.MORE);
            shareChannelTypes.add(ShareChannelType.LINK);
        } else
        {
            try
            {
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

        ShareCallbackBase callback = new ShareCallbackBase()
        {
        };

        TaskExecutor.executeOnMainThread(new Runnable()
        {
            WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
            @Override
            public void run()
            {
                activityRef.get();
            }
        });
    }

}
