/*
 * Holds the helper from DbHelper.getInstance and forwards begin, successful-end and plain-end
 * transaction calls to it.
 */
package org.callaza.ipip.db;

import android.content.Context;

public class DbHelperHolder {
	private final DbHelper dbHelper;

	DbHelperHolder(Context ctx){
		dbHelper = DbHelper.getInstance(ctx);
	}

	DbHelper getHelper() {
		return dbHelper;
	}

	public void beginTransaction() {
		dbHelper.beginTransaction();
	}

	public void endTransactionSuccessfully() {
		dbHelper.endTransactionSuccessfully();
	}

	public void endTransaction() {
		dbHelper.endTransaction();
	}
}
