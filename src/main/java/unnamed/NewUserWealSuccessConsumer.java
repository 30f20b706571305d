/*
 * Handles the JSON reply of the new-user gift request, hiding NewUserWealActivity's progress
 * dialog before it checks the code.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.content.Intent;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.NewUserWealActivity;
import com.quaronia.gokudeli.main.MainActivity_;

import org.json.JSONObject;

final class NewUserWealSuccessConsumer implements Consumer {
  private final NewUserWealActivity activity;

  @Override
  public final void accept(Object value) {
    NewUserWealActivity activity = this.activity;
    JSONObject jSONObject = (JSONObject) value;
    activity.hideProgressDialog();
    if (jSONObject.has("code")) {
      // Code 0 stores no under key_is_new_user, so later clicks in NewUserWealClickListener show
      // no_new_user instead of sending the request again. It then opens MainActivity_ with index 1
      // and finishes the activity.
      if (jSONObject.optInt("code") == 0) {
        PrefsHelper.putString("key_is_new_user", "no");
        ToastHelper.makeText(activity, R.string.get_vip_success, 0).show();
        Intent intent = new Intent(activity, MainActivity_.class);
        intent.putExtra("index", 1);
        activity.startActivity(intent);
        activity.finish();
        return;
      } else if (jSONObject.optInt("code") == 200017) {
        ToastHelper.makeText(activity, R.string.no_new_user, 0).show();
        return;
      } else {
        return;
      }
    }
    // Reached only when the reply has no code key.
    ToastHelper.makeText(activity, R.string.network_error, 0).show();
  }

  NewUserWealSuccessConsumer(NewUserWealActivity activity) {
    this.activity = activity;
  }
}
