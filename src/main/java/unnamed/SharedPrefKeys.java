package unnamed;

/** Settings whose change MainSharedPrefProvider broadcasts to the app's other processes. */
public final class SharedPrefKeys {
    public static final String[] broadcastKeys = {"key_local", "setting_currency"};

    private SharedPrefKeys() {
    }

    public static String getChangeAction() {
        return "com.quaronia.gokudeli.action.SHARED_PREF_CHANGED";
    }
}
