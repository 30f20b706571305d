package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Read permissions the Facebook login asks for. PermissionHolder.init fills them in; reset drops
 * them after a cancelled or failed login, so the next init starts afresh.
 */
public final class FacebookPermissions {
    private static List<String> readPermissions;

    public static List<String> getReadPermissions() {
        return readPermissions;
    }

    public static void reset() {
        readPermissions = null;
    }

    public static final class PermissionHolder {
        public static void init() {
            if (readPermissions == null) readPermissions = Arrays.asList("public_profile", "email");
        }
    }
}
