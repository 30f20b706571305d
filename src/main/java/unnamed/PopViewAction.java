/*
 * Closes the current WebViewActivityV2 on a popView request. A request without params leaves the
 * page open.
 */
package unnamed;

import com.quaronia.gokudeli.base.activities.WebViewActivityV2;

public final class PopViewAction extends JsBridgeAction
{
    public PopViewAction()
    {
        actionName = "popView";
    }

    @Override
    public void execute()
    {
        if (params != null)
        {
            TaskExecutor.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {

                }
            }, 200);
            // Any other context type, or a context already collected, leaves the page open and
            // reports nothing.
            if (contextRef != null && contextRef.get() != null && contextRef.get() instanceof
                    WebViewActivityV2)
            {
                ((WebViewActivityV2) contextRef.get()).finish();
            }
        }
    }
}
