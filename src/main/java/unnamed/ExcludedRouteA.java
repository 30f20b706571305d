package unnamed;

/** A kind of route handler that WebViewActivityV2 skips when it decides whether a link is one of the app's own pages. */
public abstract class ExcludedRouteA extends RouteHandler {
}
