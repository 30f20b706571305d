/*
 * Shows download progress as a notification. updateProgressNotification always logs, and unless
 * suppressed is true it posts a Runnable to the main thread through TaskExecutor. That Runnable
 * resolves the weakly held Context and creates the update channel on API 26+. It then notifies id
 * 1 with the text "N%", a progress bar out of 100 and a content intent that broadcasts path and
 * percent to UpdateApkClickReceiver.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.receivers.UpdateApkClickReceiver;

import java.lang.ref.WeakReference;

public final class ProgressNotifier {
  /**
   * Logs the action of each intent it receives and does nothing else.
   */
  private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(Context context, Intent intent) {
      Logger.debug("NotificationDataPrvdr", intent.getAction());
    }
  };
  /**
   * When true, updateProgressNotification still logs but posts nothing.
   */
  public boolean suppressed = false;

  /**
   * Held weakly so the notifier does not keep the Context alive; anything reading it must handle a
   * cleared reference, as the posted Runnable does.
   */
  public WeakReference<Context> contextRef;

  private ProgressNotifier.NotificationState state;

  public ProgressNotifier(Context context, ProgressNotifier.NotificationState notificationState) {
    this.contextRef = new WeakReference<>(context);
    this.state = null;
  }

  public final void updateProgressNotification(final String path, int percent) {
    final int progress = percent;
    Logger.error("NotificationDataPrvdr", "updateProgressNotification " + progress);
    if (!this.suppressed) {
      Logger.error("NotificationDataPrvdr", "updateProgressNotification real " + progress);
      TaskExecutor.executeOnMainThread((Runnable)(new Runnable() {
        @Override
        public final void run() {
          Context context = ProgressNotifier.this.contextRef.get();
          // Once the Context has been collected, the update is dropped without any notice.
          if (context == null) return;
          Context appContext = context.getApplicationContext();
          NotificationManager notificationManager = (NotificationManager) appContext.getSystemService("notification");
          if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26 onward, and creating the existing update channel
            // again on each call does not add a second one.
            notificationManager.createNotificationChannel(new NotificationChannel("update", "下载新版本", NotificationManager.IMPORTANCE_LOW));
          }
          NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "update");
          String str = progress + "%";
          if (Build.VERSION.SDK_INT >= 21) {
          }

          Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_launcher);
          Intent intent = new Intent(appContext.getApplicationContext(), UpdateApkClickReceiver.class);
          intent.putExtra("path", path);
          intent.putExtra("percent", progress);
          NotificationCompat.Builder item = builder.setContentTitle("下载新版本");
          // Using progress + 1 as the request code gives each percent its own PendingIntent (42%
          // uses 43), and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
          PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, progress + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
          item.setContentIntent(pendingIntent).setContentText(str).setColor(-1).setLargeIcon(largeIcon).setSmallIcon(R.mipmap.ic_launcher).setTicker("下载新版本");
          // Determinate bar with a maximum of 100; percent is not clamped before it is passed in.
          builder.setProgress(100, progress, false);
          // Because the id is always 1, each update replaces the previous notification instead of
          // adding another.
          notificationManager.notify(1, builder.build());
        }
      }));
    }

  }

  public final class NotificationState {}
}
