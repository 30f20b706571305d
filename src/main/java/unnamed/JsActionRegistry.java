/*
 * Builds a fixed list holding one instance of each bridge action. A caller can test each entry
 * with matches to find the handler for a request string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class JsActionRegistry
{
    /**
     * Each entry is a single instance, and setRequestJson replaces its request fields. An instance
     * therefore holds only one request's params and callback id at a time.
     */
    public List<JsBridgeAction> actions = new ArrayList<>();

    public JsActionRegistry()
    {
        actions.add(new GetUserInfoAction());
        actions.add(new GetNetworkTypeAction());
        actions.add(new SetTitleAction());
        actions.add(new ShareAction2());
        actions.add(new SetShareConfigAction());
        actions.add(new SetHeaderBarButtonAction());
        actions.add(new SetHeaderBarAction());
        actions.add(new SetShareButtonAction());
        actions.add(new LoadingViewAction());
        actions.add(new TipsViewAction());
        actions.add(new PopViewAction());
        actions.add(new PushViewAction());
        actions.add(new OnNetworkChangedAction());
        actions.add(new ClearCacheAction());
        actions.add(new OpenNativePageAction());
    }
}
