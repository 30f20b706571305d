/*
 * Opens a new page for the href in a pushView request. It appends title, showLoading and
 * showHeaderBar as query parameters and hands the resulting URI to NativePageRouter. When
 * pagePopCallback is non-empty, the full request is also stored with the host under pushView.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class PushViewAction extends JsBridgeAction
{
    public PushViewAction()
    {
        actionName = "pushView";
    }

    @Override
    public void execute()
    {
        if (params != null)
        {
            String href = params.optString("href");
            // An empty or missing href stops the request before anything is stored or opened.
            if (TextUtils.isEmpty(href)) return;

            if (contextRef != null && contextRef.get() != null)
            {
                StringBuilder query = new StringBuilder();
                // Only the title is URI-encoded; the booleans print as true or false. Missing keys
                // give an empty title and false flags.
                query.append("title=").append(Uri.encode(params.optString("title")))
                        .append("&showLoading=").append(params.optBoolean("showLoading"))
                        .append("&showHeaderBar=").append(params.optBoolean("showHeaderBar"));
                if (!TextUtils.isEmpty(params.optString("pagePopCallback"))
                        && viewRef.get() != null)
                {
                    viewRef.get().setFunctionConfig(actionName, requestJson);
                }
                if (!href.contains("?"))
                {
                    href = href + "?" + query.toString();
                } else
                {
                    href = href + "&" + query.toString();
                }

                Uri uri = Uri.parse(href);
                NativePageRouter.open(uri, new WeakIntentStarter(contextRef.get()));
            }

        }
    }
}
