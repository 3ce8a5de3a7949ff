/*
 * A generic base that gives a storage class a DAO for one entity type with Integer ids, built from
 * the shared DbHelper, plus whole-table clear and query; checked SQLExceptions become
 * RuntimeExceptions.
 */
package org.callaza.ipip.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DaoHolder<T> extends DbHelperHolder {
	
	private final Class<T> daoClass;
	
	DaoHolder(Context ctx, Class<T> daoClass){
		super(ctx);
		this.daoClass = daoClass;
	}
	
	Dao<T, Integer> getDao(){
		try {
			return getHelper().getDao(daoClass);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	
	
	public void clear(){
		try {
			// Deletes every row but keeps the table itself.
			TableUtils.clearTable(getHelper().getConnectionSource(), daoClass);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public List<T> queryAll(){
		try {
			return getDao().queryForAll();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
