/*
 * Handles the clearCache bridge request by asking the still-live web view host to clear its cache.
 */
package unnamed;

public final class ClearCacheAction extends JsBridgeAction
{
    public ClearCacheAction()
    {
        actionName = "clearCache";
    }

    @Override
    public void execute()
    {
        if (viewRef.get() != null)
        {
            viewRef.get().clearCache();
        }
    }
}
