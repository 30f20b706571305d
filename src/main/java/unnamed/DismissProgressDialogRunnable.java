/*
 * Runnable that dismisses a BaseActivity's progress dialog, but only when the dialog exists and is
 * showing.
 */
package unnamed;

import com.quaronia.gokudeli.base.activities.BaseActivity;

public final class DismissProgressDialogRunnable implements Runnable {
  private final BaseActivity activity;

  @Override
  public final void run() {
    BaseActivity activity = this.activity;
    try {
      // Exceptions thrown while checking or dismissing the dialog go to ErrorReporter and do not
      // escape run().
      if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
        activity.progressDialog.dismiss();
      }
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }

  public DismissProgressDialogRunnable(BaseActivity activity) {
    this.activity = activity;
  }
}
