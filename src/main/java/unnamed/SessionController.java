package unnamed;

/** Sessions of the app; a SessionListener hears when one starts. */
public class SessionController {
    public interface SessionListener {
        void onSessionStart();
    }
}
