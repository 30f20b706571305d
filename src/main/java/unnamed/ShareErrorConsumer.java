package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.inviteuser.InviteUserDialog;

/** The invite share image could not be made: closes the progress dialog and says so. */
public final class ShareErrorConsumer implements Consumer<Throwable> {
    private final InviteUserDialog dialog;

    public ShareErrorConsumer(InviteUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable error) {
        dialog.progressDialog.dismiss();
        ErrorReporter.report(error);
        dialog.showToast(R.string.share_error);
    }
}
