/*
 * Registers an "img_cdn" queue with LogAgent on construction and supplies the LogSerializer that
 * queue uses. The queue reports a flush threshold of 50. getParams gathers per-request device,
 * user and location values. serialize turns a batch of LogInfo into one JSON string and returns
 * the matching pending records in NetworkPerfLogActor to its pool. deserialize reads a stored
 * batch back into LogInfo objects.
 */
package com.quaronia.common.analytics.extensions.cdn;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.NiceLogAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppInfoHolder;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DeviceUtils;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.LogAgent;
import unnamed.LogSerializer;
import unnamed.NetworkUtils;
import unnamed.PrefsHelper;

public final class ImageCDNLogAgent {

    /**
     * Not assigned by the constructor.
     */
    public static ImageCDNLogAgent instance;

    public ImageCDNLogAgent() {
        LogAgent.getInstance().registerQueue("img_cdn", new LogAgent.LogQueue<NetworkPerfLogActor.LogInfo>(new ImageCdnLogSource()) {
            @Override
            protected final int getFlushThreshold() {
                return 50;
            }
        });
    }


    @JsonObject
    public static class LocalPojo {
        @JsonField(name = "logs")
        public List<NetworkPerfLogActor.LogInfo> logs;
    }


    static final class ImageCdnLogSource implements LogSerializer<NetworkPerfLogActor.LogInfo> {

        private ImageCdnLogSource() {
        }

        @Override
        public String getName() {
            // The name reported to LogAgent is the endpoint address itself.
            return "https://log.analytics.example/prof";
        }

        @Override
        public Map<String, String> getParams() {
            final Context context = AppInfoHolder.provider.getContext();
            final Locale deviceLocale = AppUtils.getLocale(context);
            Map<String, String> info = new HashMap<>();
            // If a call in this block throws, only the keys put before it are present, and the map
            // is still returned.
            try {
                // Caches the platform in a static field once a non-empty value is read. While the
                // preference is empty, it is read again on every call.
                loginPlatform = !TextUtils.isEmpty(loginPlatform) ? loginPlatform : PrefsHelper.getString("login_platform", "");
                info.put("uid", String.valueOf(AppInfoHolder.provider.getUid()));
                info.put("ver", "1");
                info.put("ts", String.valueOf(System.currentTimeMillis()));
                info.put("did", DeviceUtils.getDeviceId(context));
                info.put("token", AppInfoHolder.provider.getToken());
                info.put("osn", "android");
                info.put("osv", Build.VERSION.RELEASE);
                // Always sent as an empty value.
                info.put("im", "");
                info.put("appv", AppUtils.getAppVersionName(context));
                info.put("sw", String.valueOf(DisplayUtils.getScreenWidth()));
                info.put("sh", String.valueOf(DisplayUtils.getScreenHeight()));
                info.put("ch", AppInfoHolder.provider.getDistributeChannel());
                // For example, English with United States gives "en-US". An empty country gives
                // "en-".
                info.put("la", deviceLocale.getLanguage() + "-" + deviceLocale.getCountry());

                info.put("longitude", PrefsHelper.getString("longitude", ""));
                info.put("latitude", PrefsHelper.getString("latitude", ""));

                String accuracy = PrefsHelper.getString("accuracy", "");
                info.put("lp", accuracy);
                info.put("lm", loginPlatform);
                info.put("net", NetworkUtils.getNetworkTag(context));

                info.put("seid", NiceLogAgent.getSessionId());
                info.put("dns", NetworkUtils.getDnsServer());

            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }

            // Kept in a separate try so that a failure here does not drop the other keys. "dt" is
            // left out when the name is empty.
            try {
                String deviceName = AppUtils.getDeviceName();
                if (!TextUtils.isEmpty(deviceName)) {
                    info.put("dt", deviceName);
                }
            } catch (Exception tr) {
                ErrorReporter.report(tr);
            }
            return info;
        }

        @Override
        public List<String> serialize(List<NetworkPerfLogActor.LogInfo> logs) {
            final long t = System.currentTimeMillis();
            final List<String> logsAsJsonString = new ArrayList<>();
            String logsString = serializeLogs(logs);
            // An empty batch or a failed serialization gives an empty list, not a list holding "".
            if (!TextUtils.isEmpty(logsString))
                logsAsJsonString.add(serializeLogs(logs));

            return logsAsJsonString;
        }

        /**
         * Static, so the cached platform is shared by all serializer instances.
         */
        static private String loginPlatform = "";

        // Serializes the logs and hands the matching pending entries back to the pool
        private static String serializeLogs(List<NetworkPerfLogActor.LogInfo> logs) {

            String json = "";

            // An empty batch gives "" without calling LoganSquare.
            if (logs.size() != 0) {
                try {
                    LocalPojo pojo = new LocalPojo();
                    pojo.logs = logs;
                    json = LoganSquare.serialize(pojo);

                } catch (Throwable e) {
                    ErrorReporter.report(e);
                    AppLogger.logException(e);
                }

            }

            // Runs whether or not serialization succeeded, so a failed batch's pending records are
            // still removed and pooled.
            for (NetworkPerfLogActor.LogInfo info : logs) {
                final NetworkPerfLogActor actor = NetworkPerfLogActor.getInstance();
                String key = info.key;

                // Records with no key, or whose key is no longer pending, are skipped. The object
                // pooled is the one stored in pendingLogs for that key.
                if (actor.pendingLogs != null && !TextUtils.isEmpty(key) && actor.pendingLogs.containsKey(key)) {
                    final NetworkPerfLogActor.LogInfo logInfo = actor.pendingLogs.get(key);
                    actor.pendingLogs.remove(key);
                    actor.logInfoPool.returnObject(logInfo);

                }
            }
            return json;
        }


        @Override
        public List<NetworkPerfLogActor.LogInfo> deserialize(String text) {

            List<NetworkPerfLogActor.LogInfo> logInfos = new ArrayList<>();

            // A parse failure yields an empty list. Text without a "logs" field yields null,
            // because pojo.logs stays unset.
            try {
                LocalPojo pojo = LoganSquare.parse(text, LocalPojo.class);
                logInfos = pojo.logs;
            } catch (final Throwable tr) {
                ErrorReporter.report(tr);
            }
            return logInfos;
        }

    }
}
