/*
 * Opens the native page named by params.url through NativePageRouter. This happens only when
 * params exist and the context is a WebViewActivityV2; otherwise the request is ignored.
 */
package unnamed;

import android.net.Uri;

import com.quaronia.gokudeli.base.activities.WebViewActivityV2;

public final class OpenNativePageAction extends JsBridgeAction
{
    public OpenNativePageAction()
    {
        this.actionName = "openNativePage";
    }

    @Override
    public void execute()
    {
        if (params != null && contextRef != null && contextRef.get() != null && contextRef.get() instanceof WebViewActivityV2)
        {
            String url = params.optString("url");
            // A missing url becomes an empty string here and is still parsed and passed to the
            // router.
            Uri uri = Uri.parse(url);
            NativePageRouter.open(uri, new WeakIntentStarter(contextRef.get()));
        }
    }
}
