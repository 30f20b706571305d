/*
 * Shows or hides the host's loading view, with optional text, as a loadingView request asks. The
 * UI call is posted to the main thread.
 */
package unnamed;

public final class LoadingViewAction extends JsBridgeAction
{
    public LoadingViewAction()
    {
        actionName = "loadingView";
    }

    @Override
    public void execute()
    {
        if (params != null)
        {
            // visibility defaults to false, so a request without it hides the view. The view is
            // checked again inside the runnable because it may be collected before the post runs.
            final boolean visibility = params.optBoolean("visibility", false);
            final String text = params.optString("text");
            TaskExecutor.executeOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (viewRef.get() != null)
                    {
                        viewRef.get().setLoadingView(visibility, text);
                    }
                }
            });
        }
    }
}
