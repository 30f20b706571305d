/*
 * Replies to getUserInfo with the current user's id, name, token and device id, plus a language
 * code. buildResponse wraps them together with the action name.
 */
package unnamed;

import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.data.enumerable.Me;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetUserInfoAction extends JsBridgeAction
{
    public GetUserInfoAction()
    {
        actionName = "getUserInfo";
    }

    @Override
    public void execute()
    {
        Me me = Me.getCurrent();
        JSONObject params = new JSONObject();
        try
        {
            params.put("id", me.userId);
            params.put("name", me.userName);
            // The code is "cn" only for a Chinese locale. Every other locale maps to "en".
            params.put("lan", AppUtils.isChineseLocale(GoKuApplication.getApplication()) ? "cn" : "en");
            params.put("token", me.token);
            params.put("deviceId", DeviceUtils.getDeviceId(GoKuApplication.getApplication()));
        } catch (JSONException e)
        {
            ErrorReporter.report(e);
        }
        // This runs even after a JSON failure, so the page may receive a partial params object
        // holding only the keys put before the error.
        callJavaScript(buildResponse(params));
    }
}
