/*
 * Cancels notification id 4 through the NotificationManager of ProgressNotifier's weakly held
 * Context. A cleared reference, or any other exception, is reported to ErrorReporter rather than
 * thrown.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationCancelRunnable implements Runnable {
  final ProgressNotifier notifier;

  public NotificationCancelRunnable(ProgressNotifier notifier) {
    this.notifier = notifier;
  }

  @Override
  public final void run() {
    try {
      ((NotificationManager) this.notifier.contextRef.get().getSystemService("notification")).cancel(4);
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }
}
