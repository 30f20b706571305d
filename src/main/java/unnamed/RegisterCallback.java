/*
 * When the user manager finishes, sends a non-sticky "workerservice_register" broadcast through
 * the controller with no extras.
 */
package unnamed;

import android.content.Intent;

public final class RegisterCallback implements UserManager.Callback {
    final UpdateController controller;

    public RegisterCallback(UpdateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete() {
        Intent intent = new Intent("workerservice_register");
        this.controller.sendBroadcast(intent, false);
    }
}
