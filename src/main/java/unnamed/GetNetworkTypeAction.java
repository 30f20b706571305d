/*
 * Answers a getNetworkType request by posting {"result": type} to the page's callback. Nothing is
 * sent when the type is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.gokudeli.base.app.GoKuApplication;

import org.json.JSONObject;

public final class GetNetworkTypeAction extends JsBridgeAction
{
    public GetNetworkTypeAction()
    {
        actionName = "getNetworkType";
    }

    @Override
    public void execute()
    {
        try
        {
            String networkType = NetworkUtils.getNetworkType(GoKuApplication.getApplication());
            // When the type is empty, no reply is posted and the page callback never fires. Any
            // exception, including a JSON failure, goes to ErrorReporter.
            if (!TextUtils.isEmpty(networkType))
            {
                JSONObject object = new JSONObject();
                object.put("result", networkType);
                callJavaScript(object.toString());
            }
        } catch (Exception e)
        {
            ErrorReporter.report(e);
        }

    }
}
