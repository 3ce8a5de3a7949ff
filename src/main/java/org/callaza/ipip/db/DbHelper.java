/*
 * Creates every table listed in TABLES on first open, drops and recreates them when the version
 * changes, and wraps SQLite transactions. Callers call beginTransaction first, then either
 * endTransactionSuccessfully to commit or endTransaction alone to roll back.
 */
package org.callaza.ipip.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database: the answers, log and results tables. One helper serves the whole
 * process.
 */
public class DbHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "ipip.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Both onCreate and onUpgrade loop over this array, so a new table class added here is created
	 * and also dropped on upgrade.
	 */
	private static final Class<?>[] TABLES = {AnswerRecord.class, LogRecord.class, ResultRecord.class};

	private static DbHelper instance;

	/**
	 * Synchronized so two threads cannot build two helpers. It keeps the application context, so
	 * the single helper holds no activity alive.
	 */
	public static synchronized DbHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new DbHelper(ctx.getApplicationContext());
		}
		return instance;
	}

	private DbHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// Passing true ignores drop errors, so a table that is already missing does not
				// stop the loop; the upgrade discards all stored data.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}

	public void beginTransaction() {
		getWritableDatabase().beginTransaction();
	}

	/**
	 * Must follow beginTransaction on the same thread: marking it successful before ending it
	 * commits the work.
	 */
	public void endTransactionSuccessfully() {
		getWritableDatabase().setTransactionSuccessful();
		endTransaction();
	}

	public void endTransaction() {
		getWritableDatabase().endTransaction();
	}
}
