/*
 * Keeps the signed-in user in one process-wide instance, cached in memory and backed by the users
 * table. loginUser and loginSession check their input; bad input is logged together with the
 * current page and the method returns. Otherwise they post UpdateUserTask or LoginSessionTask to
 * the main thread, and those tasks rewrite the table and reset the cache. getCurrentUser fills the
 * cache lazily from the first table row, so after a reset the next call reloads it. logout posts a
 * UserRefreshTask instead.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.data.enumerable.User;
import com.quaronia.gokudeli.login.data.LoginData;

public final class UserManager
{
  /**
   * volatile, so a Me swapped in by one thread is seen by the others; a non-zero userId means the
   * cache is filled.
   */
  private volatile Me            mCurrentUser = new Me();

  private          UserManager()
  {
  }

  /**
   * Holder idiom: INSTANCE is created when this class is first initialised, which the JVM does
   * once and thread-safely.
   */
  public static final class InstanceHolder
  {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance()
    {
      return INSTANCE;
    }
  }

  /**
   * The name WorkerService reaches the same instance by.
   */
  public static final class Holder
  {
    public static UserManager getInstance()
    {
      return InstanceHolder.INSTANCE;
    }
  }

  /**
   * WorkerService's names for loginUser and logout.
   */
  public void login(User userInfo, String token, Callback callback)
  {
    loginUser(userInfo, token, callback);
  }

  public void clearSession()
  {
    logout();
  }

  /**
   * Appends the current activity's class name to the builder and, for an AbsActivity, its previous
   * and current page names, then returns the whole text. If a step fails, the failure is reported
   * and whatever was appended so far is returned.
   */
  private static String buildPageInfo(StringBuilder builder)
  {
    try
    {
      Activity ac = GoKuApplication.getApplication().getCurrentActivity();
      builder.append(";---CurrentActivity => ").append(ac == null ? "null" : ac.getLocalClassName());

      String previous = "NULL";
      String current = "NULL";

      if (ac != null && ac instanceof AbsActivity)
      {
        previous = ((AbsActivity) ac).getPreviousPage();
        current = ((AbsActivity) ac).getCurrentPage();
      }
      builder.append("  ;---PreviousPage => ").append(previous).append(";  CurrentPage => ").append(current);
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
    }

    return builder.toString();
  }

  public synchronized void loginUser(User userInfo, String token, Callback callback)
  {
    Logger.error("UserManager", "login " + (userInfo == null ? "null" : String.valueOf(userInfo.userId)));
    try
    {
      // uid 为空或为 0 时只记录错误，不写入用户
      if (userInfo == null || userInfo.userId == 0)
      {
        // The log text starts with the rejected user, which is rendered as "null" when userInfo is
        // null.
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE_USER_INFO_ERROR, userInfo=")
               .append(userInfo)
        ;

        String msg = buildPageInfo(builder);

        Logger.warn("UserManager", "user_log_output_uid=0 >>> " + msg);
        AppLogger.logException(new Exception("UPDATE_USER_INFO_ERROR, msg = " + msg));

        return;
      }
    }
    catch (Exception e)
    {
      // After a caught exception, execution continues to the task posting below.
      ErrorReporter.report(e);
      AppLogger.logException(e);
    }

    // synchronized covers only the check and the posting; the database write happens later, on the
    // main thread.
    TaskExecutor.executeOnMainThread(new UpdateUserTask(this, userInfo, token, callback));
  }

  public synchronized void loginSession(LoginData.SessionBean session, Callback callback)
  {
    try
    {
      // Only null is rejected here; a session with a non-numeric userId fails later, in
      // LoginSessionTask's parseLong.
      if (session == null)
      {
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE_USER_INFO_ERROR, userInfo=")
               .append(session)
        ;

        String msg = buildPageInfo(builder);

        Logger.warn("UserManager", "user_log_output_uid=0 >>> " + msg);
        AppLogger.logException(new Exception("UPDATE_USER_INFO_ERROR, msg = " + msg));

        return;
      }
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
      AppLogger.logException(e);
    }

    TaskExecutor.executeOnMainThread(new LoginSessionTask(this, session, callback));
  }

  public synchronized void logout()
  {
    Logger.info("UserManager", "logout");
    TaskExecutor.executeOnMainThread(new UserRefreshTask(this));
  }

  public Me getCurrentUser()
  {
    // The cached user is returned without reading the database while its userId is non-zero.
    if (mCurrentUser.userId != 0)
    {
      return mCurrentUser;
    }
    // If the table is empty or the query fails, this fresh Me is what gets cached and returned.
    Me me = new Me();
    // LIMIT 1 reads only the first row, so the deletes in the login tasks are what keep that row
    // the current user.
    String sql = String.format("SELECT * FROM %s LIMIT 1", "users");
    Cursor cursor = null;
    try
    {
      cursor = ContentDatabase.getInstance().rawQuery(sql, new String[0]);
      if (cursor.moveToFirst())
      {
        me = Me.fromCursor(cursor);
      }
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
    }
    finally
    {
      try
      {
        if (cursor != null && !cursor.isClosed())
        {
          cursor.close();
        }
      }
      catch (Exception e)
      {
        ErrorReporter.report(e);
      }
    }
    mCurrentUser = me;

    return mCurrentUser;
  }

  /**
   * Package-private; the login tasks call it after writing, so the next getCurrentUser reloads
   * from the table.
   */
  void clearCurrentUser()
  {
    mCurrentUser = new Me();
  }

  /**
   * Called by the login tasks on the main thread, once the user row is written and setupUser has
   * run.
   */
  public interface Callback
  {
    void onComplete();
  }
}
