/*
 * Sets the page title from a setTitle request on the main thread. Missing params or an empty title
 * change nothing.
 */
package unnamed;

public final class SetTitleAction extends JsBridgeAction
{
    public SetTitleAction()
    {
        actionName = "setTitle";
    }

    @Override
    public void execute()
    {
        final String title = params == null ? null : params.optString("title");
        if (!android.text.TextUtils.isEmpty(title))
        {
            TaskExecutor.executeOnMainThread(() -> {
                if (viewRef.get() != null) viewRef.get().setPageTitle(title);
            });
        }
    }
}
