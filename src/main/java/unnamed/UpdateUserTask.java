/*
 * Stores a User and a token in the users table, replacing the existing rows when a current user is
 * known. It then resets UserManager's cached user and calls setupUser before the optional
 * callback. UserManager.loginUser posts this task to the main thread.
 */
package unnamed;

import android.content.ContentValues;

import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.data.enumerable.User;

final class UpdateUserTask implements Runnable
{
  private final UserManager      manager;
  private final User             user;
  private final String           token;
  private final UserManager.Callback callback;

  UpdateUserTask(UserManager manager, User user, String token, UserManager.Callback callback)
  {
    this.manager = manager;
    this.user = user;
    this.token = token;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    final UserManager manager = this.manager;
    final User user = this.user;
    final String token = this.token;
    final UserManager.Callback callback = this.callback;

    final ContentValues values = new ContentValues();
    values.put("uid", user.userId);
    values.put("name", user.userName);
    values.put("avatar", user.avatarUrl);
    // No platform value is put, so that column is left null in the inserted row.
    values.put("token", token);
    if (manager.getCurrentUser() != null)
    {
      ContentDatabase.getInstance().delete("users", null, null);
    }
    ContentDatabase.getInstance().insert("users", values);
    // Clearing the cache after the insert forces the next getCurrentUser to reload from the table.
    manager.clearCurrentUser();

    GoKuApplication.getApplication().setupUser();

    if(callback != null) callback.onComplete();
  }
}
