/*
 * Copies the share fields of a setShareConfig request, plus its callback id, into a new JSON
 * object. That object is stored with the host under setShareConfig.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetShareConfigAction extends JsBridgeAction
{
    public SetShareConfigAction()
    {
        actionName = "setShareConfig";
    }

    @Override
    public void execute()
    {
        try
        {
            // Without params or a live view, nothing is stored.
            if (params == null || viewRef.get() == null)
            {
                return;
            }
            // Missing fields become empty strings rather than being left out, so the stored object
            // always holds all seven keys.
            JSONObject object = new JSONObject();
            object.put("title", params.optString("title"));
            object.put("description", params.optString("description"));
            object.put("url", params.optString("url"));
            object.put("icon", params.optString("icon"));
            object.put("share_id", params.optString("share_id"));
            object.put("name", params.optString("name"));
            object.put("callback", callbackId);
            viewRef.get().setFunctionConfig("setShareConfig", object.toString());
        } catch (JSONException e)
        {
            ErrorReporter.report(e);
        }
    }
}
