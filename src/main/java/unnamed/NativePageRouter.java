package unnamed;

import android.content.Intent;
import android.net.Uri;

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
}
