/*
 * Base for page-to-native bridge actions. A request JSON string is matched by its "action" field,
 * parsed into params and a callback id, and then executed against a weakly held web view host and
 * context. Replies go back through EventBus as a CallJavaScriptEvent keyed by that callback id. A
 * caller sets the request, view and context first. dispatch then parses the request again and runs
 * execute only while the view is alive, reporting anything execute throws.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.gokudeli.base.webviewinterface.event.CallJavaScriptEvent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsBridgeAction
{
    protected String actionName;
    protected JSONObject params;
    protected String callbackId;
    /**
     * Weak references let the host and activity be collected while an action still points at them.
     * get() can then return null, which is why subclasses check it before each use.
     */
    protected WeakReference<WebViewHost> viewRef;
    protected WeakReference<Context> contextRef;
    protected String requestJson;

    /**
     * Parsing happens at once, so params and callbackId are ready before dispatch. dispatch parses
     * the same string a second time.
     */
    public final void setRequestJson(String json)
    {
        requestJson = json;
        parseRequest();
    }

    public final void setView(WebViewHost view)
    {
        viewRef = new WeakReference<>(view);
    }

    public final void setContext(Context context)
    {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Returns true only when the request parses and its "action" string equals actionName exactly;
     * for example, {"action":"setTitle"} matches SetTitleAction. Malformed JSON is reported and
     * yields false.
     */
    public final boolean matches(String request)
    {
        boolean found = false;
        if (!TextUtils.isEmpty(request))
        {
            try
            {
                JSONObject object = new JSONObject(request);
                String action = object.optString("action");
                if (!TextUtils.isEmpty(action) && action.equals(actionName)) found = true;
            } catch (Exception e)
            {
                ErrorReporter.report(e);
            }
        }
        return found;
    }

    /**
     * Sets params to null when "params" is absent or not an object, and callbackId to "" when
     * "callback" is absent. It returns false for empty or unparsable input, which leaves the
     * earlier params and callbackId in place.
     */
    private boolean parseRequest()
    {
        boolean found = false;
        if (!TextUtils.isEmpty(requestJson))
        {
            try
            {
                JSONObject json = new JSONObject(requestJson);
                params = json.optJSONObject("params");
                callbackId = json.optString("callback");
                found = true;
            } catch (JSONException e)
            {
                ErrorReporter.report(e);
            }
        }
        return found;
    }

    protected final String buildResponse(JSONObject params)
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("action", actionName);
            object.put("params", params);
        } catch (JSONException e)
        {
            ErrorReporter.report(e);
        }
        return object.toString();
    }

    /**
     * Does nothing when parsing fails or when the view is unset or collected. The context is not
     * checked here, so each execute tests it itself.
     */
    public final void dispatch()
    {
        if (parseRequest())
        {
            if (viewRef != null && viewRef.get() != null)
            {
                try
                {
                    execute();
                } catch (Exception e)
                {
                    ErrorReporter.report(e);
                }
            }
        }
    }

    public abstract void execute();

    /**
     * The reply carries the callbackId of the last parsed request. A reply sent after another
     * request is set on this instance would use the newer id.
     */
    public final void callJavaScript(String response)
    {
        EventBus.getDefault().post(new CallJavaScriptEvent(callbackId, response));
    }
}
