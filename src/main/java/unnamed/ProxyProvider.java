package unnamed;

/**
 * The context and per-Uri proxy (null for a direct connection) the HTTP tasks use; Environment is
 * the type the application implements.
 */
public interface ProxyProvider extends NetworkTask.ProxyProvider {
    interface Environment extends ProxyProvider {
    }
}
