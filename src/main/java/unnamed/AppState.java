package unnamed;

import android.content.Context;
import android.content.Intent;

/** The worker process's context and the starter its intents go through (as new tasks). */
public final class AppState {
    private static final AppState INSTANCE = new AppState();
    public Context context;
    public IntentStarter intentStarter;
    public final SafeIntentStarter.IntentCallback intentStarterConfig = new SafeIntentStarter.IntentCallback() {
        @Override
        public void dispatch(Intent intent) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }
}
