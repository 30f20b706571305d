/*
 * Stores the whole onNetworkChanged request with the host under the action name, then asks the
 * host to start listening for network changes.
 */
package unnamed;

public final class OnNetworkChangedAction extends JsBridgeAction
{
    public OnNetworkChangedAction()
    {
        actionName = "onNetworkChanged";
    }

    @Override
    public void execute()
    {
        if (viewRef.get() != null)
        {
            viewRef.get().setFunctionConfig(actionName, requestJson);
            viewRef.get().registerNetWorkChangeReceiver();
        }
    }
}
