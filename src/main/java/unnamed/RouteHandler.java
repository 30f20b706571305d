/*
 * Base for route handlers that turn a URI into an Intent. isMatched lazily compiles the subclass's
 * @Route path regex and accepts a URI whose host matches HOST_PATTERN and whose path contains that
 * regex. getMatchResult reuses the compiled regex, so isMatched must have run first.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.router.core.Route;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 普通跳转地址处理类，当出现普通的跳转地址可以继承此类进行相应的配置即可
 */
public abstract class RouteHandler {
    private static final String TAG = RouteHandler.class.getSimpleName();
    private Pattern routePattern;
    /**
     * Uses find() anchored at both ends, so only the app's own host matches.
     */
    private static Pattern HOST_PATTERN = Pattern.compile("^www\\.apphost\\.example$");
    public RouterContextProvider listener;

    public static String getQueryParameterValue(Uri uri, String key) {
        return getQueryParameterValue(uri, key, "");
    }

    public static String getQueryParameterValue(Uri uri, String key, String defValue) {
        Set<String> queuryParaNames = uri.getQueryParameterNames();
        // Returns defValue only when the key is absent from the query; a present key returns its
        // value as given.
        return queuryParaNames.contains(key) ? uri.getQueryParameter(key) : defValue;
    }

    public abstract Intent handle(Uri u);

    /**
     * 提取url路径中匹配到的正则表达式的第一个分组group(1)作为id；
     * 不匹配时返回-1，解析失败时返回0
     */
    public long getMatchResult(Uri u) {
        Matcher matcher = this.routePattern.matcher(u.getPath());
        if (!matcher.find()) {
            return -1L;
        } else {
            try {
                // Group 1 is parsed as a long, e.g. path "/item/42" with "/item/(\d+)" gives 42. A
                // non-numeric or overflowing group gives 0, and no match gives -1.
                long e = Long.parseLong(matcher.group(1));
                return e;
            } catch (Exception ex) {
                ErrorReporter.report(ex);
                return 0L;
            }
        }
    }

    public boolean isMatched(Uri u) {
        // An empty annotation path leaves the pattern null, so isMatched keeps returning false and
        // re-reads the annotation on each call.
        if (this.routePattern == null && this.getClass().isAnnotationPresent(Route.class)) {
            String route = (this.getClass().getAnnotation(Route.class)).path();
            if (!TextUtils.isEmpty(route)) {
                this.routePattern = Pattern.compile(route);
            }
        }

        return this.routePattern == null?false:PatternUtils.matches(HOST_PATTERN, u.getHost()) && this.routePattern.matcher(u.getPath()!=null?u.getPath():"").find();
    }

    public void setRouterListener(RouterContextProvider listener) {
        this.listener = listener;
    }
}
