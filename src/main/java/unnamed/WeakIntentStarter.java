/*
 * Starts intents from a weakly held Context through an internal IntentCallback, reporting any
 * failure instead of throwing it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public final class WeakIntentStarter implements IntentStarter {

    WeakReference<Context> contextRef;

    @Override
    public Context getContext() {
        return contextRef.get();
    }

    public WeakIntentStarter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void startIntent(Intent intent) {
        try {
            dispatcher.dispatch(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private SafeIntentStarter.IntentCallback dispatcher = new SafeIntentStarter.IntentCallback() {
        @Override
        public void dispatch(Intent intent) {
            try {
                Context context = contextRef.get();
                // Starting from an Activity joins that activity's task, while any other Context
                // needs FLAG_ACTIVITY_NEW_TASK. If the context was collected, null fails the
                // instanceof check and the next startActivity throws; that exception is caught and
                // reported.
                if (context instanceof Activity) {
                    context.startActivity(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    };
}
