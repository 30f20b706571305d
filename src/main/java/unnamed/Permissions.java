package unnamed;

import java.util.Arrays;
import java.util.List;

/** Read permissions asked for when a Facebook account is bound for sharing photos. */
public final class Permissions {
    private static List<String> readPermissions;

    public static void init() {
        Holder.init();
    }

    public static List<String> getReadPermissions() {
        Holder.init();
        return readPermissions;
    }

    public static final class Holder {
        public static synchronized void init() {
            if (readPermissions == null) readPermissions = Arrays.asList("public_profile", "email", "user_photos");
        }
    }
}
