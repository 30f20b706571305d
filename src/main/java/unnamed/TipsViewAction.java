/*
 * Shows the text of a tipsView request through the host. Empty text or missing params do nothing,
 * and the call is made on the calling thread rather than posted to the main thread.
 */
package unnamed;

import android.text.TextUtils;

public final class TipsViewAction extends JsBridgeAction
{
    public TipsViewAction()
    {
        actionName = "tipsView";
    }

    @Override
    public void execute()
    {
        if (params != null)
        {
            String text = params.optString("text");
            if (!TextUtils.isEmpty(text) && viewRef.get() != null)
            {
                viewRef.get().showTips(text);
            }
        }
    }
}
