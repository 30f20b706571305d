/*
 * Replaces the stored signed-in user with one built from a login session, then resets
 * UserManager's cached user so the next getCurrentUser reloads it from the users table.
 * UserManager.loginSession posts this task to the main thread, so setupUser and then the callback
 * run there.
 */
package unnamed;

import android.content.ContentValues;

import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.login.data.LoginData;

final class LoginSessionTask implements Runnable
{
  private final UserManager          manager;
  private final LoginData.SessionBean session;
  private final UserManager.Callback callback;

  LoginSessionTask(UserManager manager, LoginData.SessionBean session, UserManager.Callback callback)
  {
    this.manager = manager;
    this.session = session;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    final UserManager manager = this.manager;
    final LoginData.SessionBean session = this.session;
    final UserManager.Callback callback = this.callback;

    final ContentValues values = new ContentValues();
    // userId arrives as a string. A non-numeric value throws NumberFormatException, which ends the
    // task before anything is written.
    values.put("uid", Long.parseLong(session.userId));
    values.put("name", session.nickName);
    values.put("avatar", session.avatarUrl);
    values.put("platform", session.platform);
    values.put("token", session.token);
    if (manager.getCurrentUser() != null)
    {
      // Existing rows are deleted before the insert, so getCurrentUser's LIMIT 1 read finds the
      // new user.
      ContentDatabase.getInstance().delete("users", null, null);
    }
    ContentDatabase.getInstance().insert("users", values);
    // Resetting the cache after the insert makes the next getCurrentUser read the new row.
    manager.clearCurrentUser();

    GoKuApplication.getApplication().setupUser();

    if(callback != null) callback.onComplete();
  }
}
