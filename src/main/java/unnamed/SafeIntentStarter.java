/*
 * Starts intents by handing them to an IntentCallback while holding the Context only weakly, so
 * getContext returns null once the Context is collected. Any exception from the callback,
 * including one from a null callback, is reported instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public final class SafeIntentStarter implements IntentStarter {

    protected WeakReference<Context> contextRef;

    protected IntentCallback listener;

    @Override
    public Context getContext() {
        return contextRef.get();
    }

    public SafeIntentStarter(Context context, IntentCallback listener) {
        contextRef = new WeakReference<Context>(context);
        this.listener = listener;
    }

    @Override
    public void startIntent(Intent intent) {
        try {
            listener.dispatch(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public interface IntentCallback {

        void dispatch(Intent intent);

    }
}
