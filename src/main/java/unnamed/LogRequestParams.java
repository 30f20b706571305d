/*
 * Builds the fixed query parameters sent with every log request and turns a log path plus those
 * parameters into the final upload URL. buildCommonParams gathers device, app, user, location and
 * session values from several helpers; buildUrl keeps only the host and path of the given URL and
 * appends each non-null parameter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.WorkerThread;

import com.quaronia.common.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/*
 * LogRequest参数
 */
public final class LogRequestParams {

    /*
     * http请求构建的固定参数
     */
    @WorkerThread
    public static Map<String, String> buildCommonParams() {
        // AppInfoHolder.provider must be set before this runs; the context it returns feeds the
        // device-id, version and network lookups.
        Context context = AppInfoHolder.provider.getContext();
        Map<String, String> requestParams = new HashMap<>();
        // If any lookup throws, the error is reported and the entries put before it are still
        // returned.
        try {
            requestParams.put("ver", "1");
            // 请求发送时间(毫秒)
            requestParams.put("ts", String.valueOf(System.currentTimeMillis()));
            // 设备唯一标识
            requestParams.put("did", DeviceUtils.getDeviceId(context));
            // 用户Token
            requestParams.put("token", AppInfoHolder.provider.getToken());
            // 操作系统
            requestParams.put("osn", "android");
            // 操作系统版本号
            requestParams.put("osv", Build.VERSION.RELEASE);
            // 硬件唯一标识
            requestParams.put("im", AppInfoHolder.provider.getIMEI());
            // 应用程序版本号 
            requestParams.put("appv", AppUtils.getAppVersionName(context));
            // 屏幕宽度
            requestParams.put("sw", String.valueOf(DisplayUtils.getScreenWidth()));
            // 屏幕高度
            requestParams.put("sh", String.valueOf(DisplayUtils.getScreenHeight()));
            // 配置渠道
            requestParams.put("ch", AppInfoHolder.provider.getDistributeChannel());
            // 设备型号
            requestParams.put("dt", Build.MODEL);
            // Locale code of the device.
            requestParams.put("la", LocaleUtils.getLocaleCode());
            // 经度
            requestParams.put("longitude", PrefsHelper.getString("longitude", ""));
            // 纬度
            requestParams.put("latitude", PrefsHelper.getString("latitude", ""));
            // 定位精度
            requestParams.put("lp", PrefsHelper.getString("accuracy", ""));
            // 登录平台
            requestParams.put("lm", PrefsHelper.getString("login_platform", ""));
            // 会话ID
            requestParams.put("seid", MobclickAgent.getInstance().getSessionId());
            //网络信息
            requestParams.put("net", NetworkUtils.getNetworkTag(context));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return requestParams;
    }

    public static String buildUrl(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        // The original host selects the base builder; scheme, port and query of the input are not
        // carried over.
        HttpUrl.Builder httpUrlBuilder = ServerConfig.logUrl(uri.getHost());
        // For example, a path of /api/log gives segments [api, log], which are joined as api/log
        // and appended.
        httpUrlBuilder.addPathSegments(StringUtils.join(uri.getPathSegments(), "/"));

        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with a null key or value are skipped, since a lookup such as the token may
            // yield null; the rest are trimmed before encoding.
            if(param.getKey() == null || param.getValue() == null) continue;
            httpUrlBuilder.addQueryParameter(param.getKey().trim(), param.getValue().trim());
        }

        return httpUrlBuilder.build().toString();
    }

}
