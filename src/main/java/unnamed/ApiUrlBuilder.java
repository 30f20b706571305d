/*
 * Builds the full URL for an API call, and separately a signed request body. buildUrl sorts the
 * caller's JSON parameters by key and hashes them with MD5 into a sign; those parameters reach the
 * URL only through that sign. It then appends the sign along with token, device, locale, location,
 * screen, page, session and login details taken from preferences and helpers, followed by any
 * extra parameters. signBody passes the serialised body, the device id and a random string to
 * NiceSignUtils. Failures are reported, and both methods return an empty string for failures
 * inside their main try block.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.helpers.utils.NiceSignUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiUrlBuilder {
    /**
     * Keys left out of the sign string even when present in params. The "im" value appended to the
     * URL later is not part of the sign either.
     */
    private static final List<String> EXCLUDED_PARAMS = Arrays.asList("isnewsession", "mark_read_sid", "timestamp", "im");
    /**
     * Chooses the scheme on every build; volatile, so a write from another thread is seen by the
     * next call.
     */
    private static volatile boolean useHttps = true;
    /**
     * Filled from preferences on a build where it is empty, then reused; an empty preference keeps
     * it empty, so the lookup repeats next time.
     */
    private static String accuracyCache = "";
    /**
     * Cached the same way as accuracyCache and sent as the "lm" parameter.
     */
    private static String loginPlatform = "";

    /**
     * Annotated for worker threads; it reads preferences, the current user and several device
     * helpers.
     */
    @WorkerThread
    public static String buildUrl(Context context, String apiPath, JSONObject params, Map<String, Object> extraParams, String preModuleId, String moduleId) {
        // Sorted by key, so the sign string has the same order whatever order the JSONObject
        // yields its keys in.
        TreeMap treeMap = new TreeMap();
        if (params != null) {
            Iterator<String> keys = params.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Arrays are serialised with JsonUtils.toArrayString. Other values are
                    // URL-encoded from their string form, so the sign covers the encoded values.
                    if (params.get(key) instanceof JSONArray) {
                        treeMap.put(key, JsonUtils.toArrayString(params.getJSONArray(key)));
                    } else {
                        treeMap.put(key, UrlEncodeUtils.urlEncode(params.getString(key)));
                    }
                }
            } catch (Exception e) {
                // A bad value stops reading the remaining keys, but the keys already read are
                // still signed.
                ErrorReporter.report(e);
            }
        }
        // The sign covers the sorted parameters as key=value pairs joined by '&'
        StringBuilder sBuilder = StringBuilderPool.newStringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (!EXCLUDED_PARAMS.contains(key)) {
                sBuilder.append(key).append('=').append(value).append('&');
            }
        }
        try {
            String sb = sBuilder.toString();
            StringBuilderPool.recycle();
            // Drops the trailing '&'. Example: {b:"2", a:"1", timestamp:"9"} gives "a=1&b=2&",
            // which becomes "a=1&b=2" before hashing. With no signed keys the string stays empty
            // and its hash is still sent.
            if (sb.length() > 0) {
                sb = sb.substring(0, sb.length() - 1);
            }
            String sign = Md5Util.md5(sb);

            loginPlatform = !TextUtils.isEmpty(loginPlatform) ? loginPlatform : PrefsHelper.getString("login_platform", "");
            accuracyCache = !TextUtils.isEmpty(accuracyCache) ? accuracyCache : PrefsHelper.getString("accuracy", "");

            Me currentMe = Me.getCurrent();
            Locale locale = AppUtils.getLocale(context);
            // addPathSegments splits apiPath on '/', so "common/sessionStart" adds two path
            // segments.
            HttpUrl.Builder urlBuilder = ServerConfig.apiUrl(useHttps ? "https" : "http", "api.service.example").addPathSegments(apiPath);

            // The "la" value is language and country joined by a hyphen, such as "en-US".
            urlBuilder.addQueryParameter("token", currentMe.token).addQueryParameter("did", DeviceUtils.getDeviceId(context)).addQueryParameter("la", new StringBuilder().append(locale.getLanguage()).append("-").append(locale.getCountry()).toString());

            // A stored "zh" is sent as "zh_CN"; any other value, including an empty one, is sent
            // unchanged.
            String language = "zh".equals(PrefsHelper.getString("key_local", "")) ? "zh_CN" : PrefsHelper.getString("key_local", "");

            // seid is blank for the common/sessionStart call itself and the current session id
            // otherwise. abroad is "yes" or "no", and ts is the current time in milliseconds.
            urlBuilder.addQueryParameter("language", language)
                    .addQueryParameter("currency", PrefsHelper.getString("setting_currency", "")).addQueryParameter("longitude", PrefsHelper.getString("longitude", "")).addQueryParameter("latitude", PrefsHelper.getString("latitude", "")).addQueryParameter("appv", AppUtils.getAppVersionName(context)).addQueryParameter("net", NetworkUtils.getNetworkTag(context)).addQueryParameter("osn", "android").addQueryParameter("osv", Build.VERSION.RELEASE).addQueryParameter("ch", AppEnvironment.getChannel(context)).addQueryParameter("sh", String.valueOf(DisplayUtils.getScreenHeight())).addQueryParameter("sw", String.valueOf(DisplayUtils.getScreenWidth())).addQueryParameter("sign", sign).addQueryParameter("lp", PrefsHelper.getString("accuracy", "")).addQueryParameter("geoacc", PrefsHelper.getString("accuracy", "")).addQueryParameter("geotype", PrefsHelper.getString("geo_provider", "")).addQueryParameter("ver", "1").addQueryParameter("ts", String.valueOf(System.currentTimeMillis())).addQueryParameter("seid", apiPath.equals("common/sessionStart") ? "" : NiceLogAgent.getSessionId()).addQueryParameter("src", AppInfoHolder.provider.getPreviousPageId()).addQueryParameter("tpid", AppInfoHolder.provider.getCurrentPageId()).addQueryParameter("pre_module_id", preModuleId).addQueryParameter("module_id", moduleId).addQueryParameter("lm", loginPlatform).addQueryParameter("abroad", GoKuApplication.isOutsideChina() ? "yes" : "no").addQueryParameter("country", AppEnvironment.getCountryCode(context));

            // Each optional device field has its own try, so a failing helper drops only its own
            // parameter. dt and dn are added only when non-empty.
            try {
                String deviceName = AppUtils.getDeviceName();
                if (!TextUtils.isEmpty(deviceName)) {
                    urlBuilder.addQueryParameter("dt", deviceName);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

            try {
                String bluetoothName = AppUtils.getBluetoothName();

                if (!TextUtils.isEmpty(bluetoothName)) {
                    urlBuilder.addQueryParameter("dn", bluetoothName);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

            try {
                // Uses the AppSignatureUtils device id when it is non-empty, and the secondary id
                // from DeviceUtils otherwise; the result is added even if empty.
                String deviceId = TextUtils.isEmpty(AppSignatureUtils.getDeviceId(context)) ? DeviceUtils.getSecondaryDeviceId(context) : AppSignatureUtils.getDeviceId(context);
                urlBuilder.addQueryParameter("im", deviceId);
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }

            try {
                String createToken = AppSignatureUtils.createToken(context);

                if (!TextUtils.isEmpty(createToken)) {
                    urlBuilder.addQueryParameter("dvi", createToken);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

            // Extra parameters are appended unsigned. A null value throws inside the loop, so the
            // remaining entries are skipped.
            if (extraParams != null) {
                try {
                    for (Map.Entry entry : extraParams.entrySet()) {
                        urlBuilder.addQueryParameter((String) entry.getKey(), entry.getValue().toString());
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }

            try {
                // An empty token does not stop the build; it is only logged together with the API
                // path.
                if (TextUtils.isEmpty(currentMe.token)) {
                    AppLogger.logException(new IllegalArgumentException("Error_Token_For_Url, api=" + apiPath + "; token=" + Me.getCurrent().token));
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

            return urlBuilder.build().toString();
        } catch (Throwable e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
            return "";
        }
    }

    /**
     * A null body is signed as an empty JSON object. The method returns whatever NiceSignUtils
     * builds, or an empty string if any step throws.
     */
    public static String signBody(Context context, String apiPath, JSONObject body) {
        if (body == null) {
            body = new JSONObject();
        }
        String sign = "";
        try {
            String randomString = AppEnvironment.randomString();

            return NiceSignUtils.buildSignRequest(body.toString(), DeviceUtils.getDeviceId(context), randomString);
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
        return sign;
    }
}
