package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quaronia.common.events.NotificationCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm button of the settings logout dialog: clears the session, posts "LogoutEvent" (on which
 * MainActivity clears the user's settings and resets the Mine header) and closes the screen.
 */
public final class LogoutClickListener implements View.OnClickListener {
    private final FragmentActivity activity;

    public LogoutClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            UserManager.InstanceHolder.getInstance().logout();
            NotificationCenter center = NotificationCenter.create();
            center.key = "LogoutEvent";
            EventBus.getDefault().post(center);
            activity.finish();
        } catch (Exception e) {
            ErrorReporter.report(e);
            new LogoutFailureConsumer(activity).accept(e);
        }
    }
}
