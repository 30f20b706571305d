package unnamed;

/** The analytics settings an ActivityLifecycleLogger is given. */
public class SettingsStore {
}
