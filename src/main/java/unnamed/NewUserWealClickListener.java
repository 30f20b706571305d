/*
 * Click handler for NewUserWealActivity. A logged-out user is sent to LoginActivity_ and the
 * activity finishes. A logged-in user whose stored new-user flag is yes triggers a request to
 * Membershipcard/newusergift, and the JSON result goes to NewUserWealSuccessConsumer or
 * NewUserWealErrorConsumer. Any other logged-in user sees the no_new_user toast.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.NewUserWealActivity;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.MainActivity;

public final class NewUserWealClickListener implements View.OnClickListener {
  private final NewUserWealActivity activity;

  @Override
  public final void onClick(View v) {
    NewUserWealActivity activity = this.activity;
    if (MainActivity.isLogin()) {
      // The comparison ignores case, and a missing key reads as the default value, which fails the
      // check.
      if ("yes".equalsIgnoreCase(PrefsHelper.getString("key_is_new_user", ""))) {
        // Whichever consumer handles the result hides this progress dialog, because both of them
        // call hideProgressDialog.
        activity.showProgressDialog();
        NewUserWealRequestListener listener = new NewUserWealRequestListener();
        AsyncHttpClient.RequestParams.RequestParamsBuilder params = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        params.url = "Membershipcard/newusergift";
        AsyncHttpClient.RequestParams build = params.build();
        AsyncHttpClient.execute(build, listener).load();
        activity.addDisposable(listener.subscribe(new NewUserWealSuccessConsumer(activity), new NewUserWealErrorConsumer(activity)));
      } else {
        ToastHelper.makeText(activity, R.string.no_new_user, 0).show();
      }
      return;
    }
    LoginActivity_.intent(activity).start();
    activity.finish();
  }

  public NewUserWealClickListener(NewUserWealActivity activity) {
    this.activity = activity;
  }
}
