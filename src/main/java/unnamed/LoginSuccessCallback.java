/*
 * When the user manager finishes, broadcasts a non-sticky "workerservice_login_success" intent
 * through the controller, with the user's id as the "uid" extra.
 */
package unnamed;

import android.content.Intent;

import com.quaronia.gokudeli.data.enumerable.User;

public final class LoginSuccessCallback implements UserManager.Callback {
    final UpdateController controller;
    final User user;

    public LoginSuccessCallback(UpdateController controller, User user) {
        this.controller = controller;
        this.user = user;
    }

    @Override
    public final void onComplete() {
        Intent intent = new Intent("workerservice_login_success");
        intent.putExtra("uid", this.user.userId);
        this.controller.sendBroadcast(intent, false);
    }
}
