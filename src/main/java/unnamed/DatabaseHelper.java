/*
 * Opens the app's SQLite database through SQLiteOpenHelper at schema version 1 and creates four
 * tables: users, recent_contacts, share_config and dns_cache. Every CREATE uses IF NOT EXISTS and
 * goes through execSqlSafely, so onUpgrade and onDowngrade can rerun onCreate on an existing file
 * without failing on tables that are already there. A statement that fails is reported, and the
 * remaining statements still run.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

public final class DatabaseHelper extends SQLiteOpenHelper
{
  // database filename
  private static final String DBNAME_SUFFIX = ".db";
  /**
   * The filename is a fixed prefix plus ".db"; changing it makes the helper open a different,
   * empty database file.
   */
  private static final String DB_NAME       = "gokudeli" + DBNAME_SUFFIX;
  /**
   * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, and lowering it calls
   * onDowngrade.
   */
  private static final int    DB_VERSION    = 1;

  public DatabaseHelper(Context context)
  {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onOpen(SQLiteDatabase db)
  {
    super.onOpen(db);
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    Logger.error("SQLiteHelper", "onCreate");

    try
    {
      execSqlSafely(db, "CREATE TABLE IF NOT EXISTS users (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, avatar VARCHAR, " +
                        "platform VARCHAR, token VARCHAR);");
      execSqlSafely(db, "CREATE TABLE IF NOT EXISTS recent_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, avatar VARCHAR, status " +
                        "VARCHAR );");

      //share
      execSqlSafely(db, "CREATE TABLE IF NOT EXISTS share_config (_id INTEGER PRIMARY KEY AUTOINCREMENT, action VARCHAR, channel VARCHAR, type VARCHAR);");

      // dns cache
      execSqlSafely(db, "CREATE TABLE IF NOT EXISTS dns_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, domain VARCHAR, ip VARCHAR, expired INTEGER);");
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
      AppLogger.logException(e);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    AppLogger.log(Log.DEBUG, "SQLiteHelper", "onUpgrade " + oldVersion + "=>" + newVersion);
    AppLogger.logException(new Exception("onUpgrade " + oldVersion + "=>" + newVersion));
    // Recreation only adds what is missing: a table that already exists keeps its old columns,
    // because IF NOT EXISTS skips it.
    onCreate(db);
    readTableNames(db);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    String format = String.format("onDowngrade %s -> %s", oldVersion, newVersion);
    Logger.error("SQLiteHelper", format);
    AppLogger.log(Log.ERROR, "SQLiteHelper", format);
    AppLogger.logException(new Exception(String.format("Sqlite Downgrade %s -> %s", oldVersion, newVersion)));
    readTableNames(db);
    onCreate(db);

    // Writes newVersion as the database's stored schema version once the tables have been
    // recreated.
    db.setVersion(newVersion);
  }

  /**
   * Queries sqlite_master for every table name and steps through the rows. The cursor is closed
   * afterwards, and a failure to close is reported rather than thrown.
   */
  private static void readTableNames(SQLiteDatabase db) throws SQLException
  {
    if (db == null)
    {
      return;
    }
    String query_sql = "SELECT name FROM sqlite_master WHERE type='table'";
    Cursor cursor = db.rawQuery(query_sql, new String[0]);
    if (cursor != null && !cursor.isClosed())
    {
      while (cursor.moveToNext())
      {
        cursor.getString(cursor.getColumnIndex("name"));
      }
    }
    if (cursor != null)
    {
      try
      {
        cursor.close();
      }
      catch (Exception e)
      {
        ErrorReporter.report(e);
      }
    }
  }

  /**
   * Runs one statement and catches any exception, so one bad statement does not stop the other
   * statements in onCreate.
   */
  private static void execSqlSafely(SQLiteDatabase db, String sql)
  {
    try
    {
      db.execSQL(sql);
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
      AppLogger.logException(e);
    }
  }
}
