package unnamed;

import com.quaronia.gokudeli.login.data.LoginData;

/**
 * The session kept in the users table: save stores a received one, clear drops it at logout.
 */
public final class SessionStore {
    private static final SessionStore INSTANCE = new SessionStore();

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public static void save(LoginData.SessionBean session) {
        SessionHandler.handle(session);
    }

    public void clear() {
        ContentDatabase.getInstance().delete("users", null, null);
    }
}
