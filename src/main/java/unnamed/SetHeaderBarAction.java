/*
 * Applies a setHeaderBar request. It first records the raw request with the host, then sets header
 * visibility, title, position and icon on the main thread.
 */
package unnamed;

public final class SetHeaderBarAction extends JsBridgeAction
{
    public SetHeaderBarAction()
    {
        actionName = "setHeaderBar";
    }

    @Override
    public void execute()
    {
        if (params != null)
        {
            final boolean visibility = params.optBoolean("visibility", true);
            final String title = params.optString("title");
            final String icon = params.optString("icon");
            // The header is visible and position is "left" when those keys are absent. Missing
            // title and icon become empty strings.
            final String position = params.optString("position", "left");
            if (viewRef.get() != null)
            {
                // This is stored on the calling thread before the UI change is posted, so the
                // config is kept even if the view is gone by the time the runnable runs.
                viewRef.get().setFunctionConfig("setHeaderBar", requestJson);
            }
            TaskExecutor.executeOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (viewRef.get() != null)
                    {
                        viewRef.get().setHeaderBar(visibility, title, position, icon);
                    }
                }
            });
        }
    }
}
