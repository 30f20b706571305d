/*
 * Opens the share sheet from a share request when the context is an Activity. It passes the title,
 * description, url, icon, share id and an optional channel list to ShareLauncher.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

public final class ShareAction2 extends JsBridgeAction
{
    public ShareAction2()
    {
        actionName = "share";
    }

    @Override
    public void execute()
    {
        if (params != null && contextRef.get() != null && contextRef.get() instanceof Activity)
        {
            String title = this.params.optString("title");
            String description = this.params.optString("description");
            String url = this.params.optString("url");
            String icon = this.params.optString("icon");
            String shareId = this.params.optString("share_id");
            // "name" is a comma-separated list such as "qq,weibo" and is split into an array.
            // Empty or missing gives null, which ShareLauncher treats as the default channel set.
            String[] name = TextUtils.isEmpty(this.params.optString("name")) ? null : this.params.optString("name").split(",");
            ShareLauncher.share((Activity) contextRef.get(), title, description, url, icon,
                    shareId, name);
        }
    }
}
