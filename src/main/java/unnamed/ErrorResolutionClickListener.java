package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Opens the intent that resolves a Google Play services error (install, update or enable).
 */
public final class ErrorResolutionClickListener implements View.OnClickListener {
    private final Context context;
    private final Intent intent;

    public ErrorResolutionClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.report(e);
        }
    }
}
