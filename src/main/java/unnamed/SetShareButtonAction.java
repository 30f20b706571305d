/*
 * Shows or hides the host's share button on the main thread, as a setShareButton request asks.
 * visibility defaults to false, so a request without it hides the button.
 */
package unnamed;

public final class SetShareButtonAction extends JsBridgeAction
{
    public SetShareButtonAction()
    {
        actionName = "setShareButton";
    }

    @Override
    public void execute()
    {
        if (params != null)
        {
            final boolean visibility = params.optBoolean("visibility", false);
            TaskExecutor.executeOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (viewRef.get() != null)
                    {
                        viewRef.get().setShareButton(visibility);
                    }
                }
            });
        }
    }
}
