/*
 * Uploads log text to the log server and keeps unsent logs on disk in a DiskCache named applogs,
 * one entry per type. Entries hold either a JSON list of LogPojo, through loadLogs and saveLogs,
 * or a flat JSON object of strings, through loadLogMap and saveLogMap; clearLog empties an entry.
 * Every disk method is synchronized on the class and shares one cache that getLogCache reopens
 * whenever it is missing or closed, so flushLogs can close it at any time. The upload and disk
 * methods throw NetworkOnMainThreadException when called on the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParseException;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.valdeza.utils.codec.impl.URLEncoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

/*
 * 日志上传统计
 */
public final class LogUploader {

    /**
     * The shared cache, created and reopened only by getLogCache and closed by flushLogs; it is
     * volatile so the null check in flushLogs sees the latest instance.
     */
    private static volatile DiskCache logCache = null;

    // 上传日志接口
    @WorkerThread
    public static boolean sendLog(Context context, String content, String urlPath) throws NetworkOnMainThreadException {
        // The common parameters are rebuilt on each call, so the timestamp and token reflect the
        // moment of sending.
        return postLog(context, content, urlPath, LogRequestParams.buildCommonParams());
    }

    /**
     * Returns false only when an exception is thrown; a response other than 200 still returns
     * true, because flag changes only in the catch block.
     */
    @WorkerThread
    public static boolean postLog(Context context, String content, String urlPath, Map<String, String> params) throws NetworkOnMainThreadException {
        // 判断主线程抛出NetworkOnMainThreadException
        if (AppUtils.isMainThread()) throw new NetworkOnMainThreadException();

        // Stays true unless the catch block runs.
        boolean flag = true;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            // buildUrl keeps only the host and path of urlPath, over https unless the goku.log.url
            // setting (ServerConfig) names another address. Any query or port in urlPath is not sent.
            Uri uri = Uri.parse(LogRequestParams.buildUrl(urlPath, params));
            // The built URL's scheme decides below whether the HTTPS setup is applied.
            URL url = new URL(uri.toString());

            // 使用HttpUrlConnection
            if (uri.getScheme().equals("https")) {
                // Gives the connection its own TLS socket factory and a hostname verifier built
                // for this request's host.
                urlConnection = (HttpsURLConnection) url.openConnection();
                // 设置SSLContext
                SSLContext sslcontext;
                sslcontext = SSLContext.getInstance("TLS");

                // The only trust manager is the one SslUtils wraps around the default one, with a
                // fresh SecureRandom.
                sslcontext.init(null, new TrustManager[]{
                        SslUtils.wrapTrustManager(SslUtils.getDefaultTrustManager())}, new SecureRandom());

                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslcontext.getSocketFactory());
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(new SslUtils.DomainHostnameVerifier(uri.getHost()));
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            // 准备Content和header参数
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            // Both headers are set because the body is sent gzipped and the response may come back
            // gzipped; setting Accept-Encoding by hand stops HttpURLConnection from decoding the
            // response itself, so the stream is unwrapped below.
            urlConnection.setRequestProperty("Content-Encoding", "gzip");

            // 设置UA
            String userAgent = ConfigStore.getUserAgent(context);
            urlConnection.setRequestProperty("User-Agent", userAgent);

            urlConnection.setRequestMethod("POST");
            // Connect times out after 3 seconds and reading after 5 seconds; either timeout throws
            // and makes the call return false.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setDoOutput(true);

            // The content is encoded as UTF-8 bytes, then URL-encoded, then gzipped, so the server
            // has to gunzip and then URL-decode it.
            byte[] body = StreamUtils.gzipString(new URLEncoder().encodeToString(content.getBytes("UTF-8")));
            OutputStream outputStream = urlConnection.getOutputStream();
            // The body is written and the stream closed before the response code is requested,
            // which is what sends the request.
            StreamUtils.writeBytes(outputStream, body);
            outputStream.close();
            urlConnection.connect();
            int code = urlConnection.getResponseCode();
            // Only a 200 response body is read, and only to drain it; other codes skip reading.
            if (code == HttpURLConnection.HTTP_OK) {
                String contentEncoding = urlConnection.getContentEncoding();
                inputStream = urlConnection.getInputStream();
                if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                // 读取响应内容，结果不使用
                StreamUtils.readString(inputStream);
            }
        } catch (Exception e) {
            // The failure is reported, then the URL, the parameters and the start of the body are
            // logged for diagnosis.
            flag = false;
            ErrorReporter.report(e);
            try {
                // 日志中不输出用户Token
                Map<String, String> loggedParams = new HashMap<>();
                if (params != null) {
                    loggedParams.putAll(params);
                    loggedParams.remove("token");
                }
                AppLogger.log(Log.ERROR, "LogAgentUtils", "====ERROR MESSAGE====");
                AppLogger.log(Log.ERROR, "LogAgentUtils", "URL: " + urlPath);
                AppLogger.log(Log.ERROR, "LogAgentUtils", "HEADER: " + JsonUtils.toJsonObject(loggedParams).toString());
                // The body is cut to its first 1000 characters to keep the log line bounded.
                AppLogger.log(Log.ERROR, "LogAgentUtils", "BODY: " + content.substring(0, Math.min(content.length(), 1000)));
                AppLogger.log(Log.ERROR, "LogAgentUtils", "====ERROR MESSAGE====");
                AppLogger.logException(new Exception("Error Sending Log Data " + urlPath));
                AppLogger.logException(e);
            } catch (Exception e2) {
                ErrorReporter.report(e2);
            }
        } finally {
            // Cleanup runs on success and failure alike; a failure while closing is reported but
            // does not change the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        return flag;
    }

    /**
     * True when either the mobile or the wifi network reports CONNECTED; any other network type, a
     * missing service or any thrown error gives false.
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static boolean isNetworkConnected(Context context) {
        boolean flag = false;

        try {
            // 判断网络状态
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            if(cm == null) {
                return flag;
            }
            // 获取网络连接对象
            cm.getActiveNetworkInfo();
            // The mobile network is checked first, and wifi only when mobile is not connected.
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                flag = true;
            } else {
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                    flag = true;
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return flag;
    }

    @WorkerThread
    public static synchronized List<NiceLogWriter.LogPojo> loadLogs(Context context, String type) throws NetworkOnMainThreadException {
        if(AppUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        } else {
            InputStream is = null;
            List logs = null;
            DiskCache logCache = getLogCache(context);

            try {
                is = logCache.get(type);
                // The stream is consumed here, so the debug path below has to open the entry
                // again.
                logs = LoganSquare.parseList(is, NiceLogWriter.LogPojo.class);
            } catch (JsonParseException e) {
                ErrorReporter.report(e);
                // 输出原始数据
                try {
                    // A second stream re-reads the raw text so the malformed JSON can be logged.
                    InputStream rawStream = logCache.get(type);
                    String content = StreamUtils.readString(rawStream);
                    AppLogger.log(Log.VERBOSE, "LogAgentUtils", content);
                    AppLogger.logException(e);
                    rawStream.close();
                } catch (Throwable readError) {
                    ErrorReporter.report(readError);
                }
            } catch (Throwable loadError) {
                ErrorReporter.report(loadError);
                AppLogger.logException(loadError);
            } finally {
                try {
                    if(is != null) {
                        is.close();
                    }
                } catch (Throwable closeError) {
                    ErrorReporter.report(closeError);
                }
            }
            return logs;
        }
    }

    @NonNull
    public static synchronized Map<String, String> loadLogMap(Context context, String type, ByteBufferPool byteArrayPool) throws NetworkOnMainThreadException {
        if(AppUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        } else {
            InputStream is = null;
            Map map = new ConcurrentHashMap();
            DiskCache logCache = getLogCache(context);

            try {
                byte[] buffer;
                is = logCache.get(type);
                if(is == null) {
                    return map;
                }

                String content = "";
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads in 16 KB chunks with a buffer from the pool, allocating one if the pool
                // has none; either kind is returned to the pool after the read.
                buffer = byteArrayPool.obtain(16384);
                if (buffer == null) {
                    Logger.error("LogAgentUtils", "create new buffer");
                    buffer = new byte[16384];
                }

                while (true) {
                    int count = is.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    bytes.write(buffer, 0, count);
                }
                byteArrayPool.recycle(buffer);
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                content = new String(bytes.toByteArray());

                JSONObject parser;
                // clearLog stores an empty string, so a cleared entry reads back here as an empty
                // map.
                if (content.length() == 0) {
                    return map;
                }

                parser = new JSONObject(content);
                Iterator iterator = parser.keys();
                while (iterator.hasNext()) {
                    String next = (String) iterator.next();
                    // getString turns non-string JSON values into strings; empty values are
                    // dropped and do not reach the map.
                    String value = parser.getString(next);
                    if (!TextUtils.isEmpty(value)) {
                        map.put(next, value);
                    }
                }
            } catch (Throwable e) {
                ErrorReporter.report(e);
                AppLogger.logException(e);
            } finally {
                try {
                    if(is != null) {
                        is.close();
                    }
                } catch (Throwable closeError) {
                    ErrorReporter.report(closeError);
                }
            }
            return map;
        }
    }

    @WorkerThread
    public static synchronized boolean clearLog(Context context, String type) throws NetworkOnMainThreadException {
        if (AppUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        } else {
            boolean clearSuccess = false;
            if(context == null || TextUtils.isEmpty(type)) {
                return clearSuccess;
            }

            DiskCache logCache = getLogCache(context);
            logCache.put(type, "");
            clearSuccess = true;

            return clearSuccess;
        }
    }

    @WorkerThread
    public static synchronized void saveLogs(Context context, List<NiceLogWriter.LogPojo> list, String type) throws NetworkOnMainThreadException {
        if (AppUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        } else {
            try {
                DiskCache cache = getLogCache(context);
                cache.put(type, LoganSquare.serialize(list));
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }

    @WorkerThread
    public static synchronized void saveLogMap(Context context, Map<String, String> map, String type) throws NetworkOnMainThreadException {
        if (AppUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        } else {
            try {
                JSONObject json = new JSONObject();
                Iterator iterator = map.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // A null value removes the key from the JSONObject, so null values are not
                    // stored.
                    json.put((String) entry.getKey(), entry.getValue());
                }

                DiskCache logCache = getLogCache(context);
                logCache.put(type, json.toString());
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }

        }
    }

    /**
     * Synchronized on the class lock shared with the disk methods; it opens a new cache when there
     * is none or when flushLogs has closed it, using the application context so no activity is
     * kept.
     */
    private static synchronized DiskCache getLogCache(Context context) {
        if (logCache == null || logCache != null && logCache.isClosed()) {
            logCache = new DiskCache(context.getApplicationContext(), "applogs");
        }
        return logCache;
    }

    @WorkerThread
    public static void flushLogs() {
        // Closing is posted to the main thread under the class lock, so it waits for any running
        // load or save; the next disk call reopens the cache through getLogCache.
        TaskExecutor.executeOnMainThread(new Runnable() {
            @Override
            public final void run() {
                synchronized (LogUploader.class) {
                    if(logCache != null) {
                        logCache.close();
                    }
                }
            }
        });
    }


}
