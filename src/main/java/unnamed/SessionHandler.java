package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.login.LoginActivity;
import com.quaronia.gokudeli.login.data.LoginData;

/**
 * Takes a received login session: it replaces the users row, then the app hears "LoginEvent"
 * with the session and the login screen closes.
 */
public final class SessionHandler {
    public static void handle(final LoginData.SessionBean session) {
        UserManager.InstanceHolder.getInstance().loginSession(session, new UserManager.Callback() {
            @Override
            public void onComplete() {
                NotificationCenter event = NotificationCenter.create();
                event.key = "LoginEvent";
                event.payload = session;
                EventBus.getDefault().post(event);
                Activity current = GoKuApplication.getApplication().getCurrentActivity();
                if (current instanceof LoginActivity) current.finish();
            }
        });
    }
}
