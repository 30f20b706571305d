/*
 * Takes an InviteCodeData and hides InviteUserActivity's progress dialog. It then builds an
 * InviteUserDialog from the invite code and the QR code URI and shows it through the activity's
 * support fragment manager under InviteUserDialog.TAG.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.activities.InviteUserActivity;
import com.quaronia.gokudeli.activities.data.InviteCodeData;
import com.quaronia.gokudeli.ui.inviteuser.InviteUserDialog;
import com.quaronia.gokudeli.ui.inviteuser.InviteUserDialog_;

public final class InviteCodeConsumer implements Consumer {
  private final InviteUserActivity activity;

  @Override
  public final void accept(Object value) {
    InviteUserActivity inviteUserActivity = this.activity;
    // The cast runs before hideProgressDialog, so a value of any other type throws and leaves the
    // dialog on screen.
    InviteCodeData inviteCodeData = (InviteCodeData) value;
    inviteUserActivity.hideProgressDialog();
    InviteUserDialog_.builder().inviteCode(inviteCodeData.inviteCode).qrCodeUri(inviteCodeData.inviteQrcode).build().show(inviteUserActivity.getSupportFragmentManager(), InviteUserDialog.TAG);
  }

  public InviteCodeConsumer(InviteUserActivity activity) {
    this.activity = activity;
  }
}
