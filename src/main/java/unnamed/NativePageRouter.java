package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.gokudeli.base.activities.WebViewActivityV2;
import com.quaronia.gokudeli.base.router.routers.RouteLoginFeedback;

import java.util.ArrayList;
import java.util.List;

/** The app's native page routes: each RouteHandler turns a matching link into the Intent of its screen. */
public final class NativePageRouter {
    private static final List<RouteHandler> routes = new ArrayList<>();

    private NativePageRouter() {
    }

    public static synchronized void init() {
        if (routes.isEmpty()) {
            routes.add(new RouteLoginFeedback());
        }
    }

    public static List<RouteHandler> getRoutes() {
        return routes;
    }

    /** Starts the screen of the first route that matches; returns false when none does. */
    public static boolean route(Uri uri, final IntentStarter starter) {
        for (RouteHandler handler : routes) {
            try {
                if (handler.isMatched(uri)) {
                    handler.setRouterListener(starter::getContext);
                    Intent intent = handler.handle(uri);
                    if (intent != null) {
                        starter.startIntent(intent);
                    }
                    return true;
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return false;
    }

    /**
     * The native screen when a route matches; otherwise an http(s) link opens in a new web page
     * with the title, showLoading and showHeaderBar of its query.
     */
    public static boolean open(Uri uri, IntentStarter starter) {
        if (uri == null) return false;
        if (route(uri, starter)) return true;
        Context c = starter.getContext();
        if (c == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) return false;
        String l = uri.getQueryParameter("showLoading"), h = uri.getQueryParameter("showHeaderBar");
        starter.startIntent(new Intent(c, WebViewActivityV2.class).putExtra("url", uri.toString())
                .putExtra("title", uri.getQueryParameter("title"))
                .putExtra("showLoading", l == null || Boolean.parseBoolean(l))
                .putExtra("showHeaderBar", h == null || Boolean.parseBoolean(h)));
        return true;
    }
}
