/*
 * Handles setHeaderBarButton for either side of the header. The raw request is stored with the
 * host under setBackButton for "left" or setHeaderBarButton for "right". The button is then
 * updated on the main thread.
 */
package unnamed;

public final class SetHeaderBarButtonAction extends JsBridgeAction
{
    public SetHeaderBarButtonAction()
    {
        actionName = "setHeaderBarButton";
    }

    @Override
    public void execute()
    {
        if (params != null)
        {
            final String position = params.optString("position");
            final boolean visibility = params.optBoolean("visibility", true);
            final String icon = params.optString("icon");

            // When the view is already gone, neither the config is stored nor the UI update is
            // posted.
            if (viewRef.get() != null)
            {
                // Any other position, including a missing one, stores no config but still updates
                // the button with that position string.
                if ("left".equals(position))
                {
                    viewRef.get().setFunctionConfig("setBackButton", requestJson);
                } else if ("right".equals(position))
                {
                    viewRef.get().setFunctionConfig("setHeaderBarButton", requestJson);
                }
                TaskExecutor.executeOnMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (viewRef.get() != null)
                        {
                            viewRef.get().setHeaderBarButton(visibility, position, icon);
                        }
                    }
                });
            }
        }
    }
}
