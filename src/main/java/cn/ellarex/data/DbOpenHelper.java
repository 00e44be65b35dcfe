/*
 * Supplies one shared ORMLite helper for the SQLite database "recipe.db" and caches DAOs for the
 * User and UserHistory tables. Callers first get the helper from getsIntance and then ask it for a
 * DAO.
 */
package cn.ellarex.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.ellarex.bean.UserHistory;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite相关类
 */
public class DbOpenHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME="recipe.db";
	private static final int DB_VERSION=2;
	private static DbOpenHelper sIntance;
	private DbOpenHelper(Context context){
		super(context, DB_NAME,null, DB_VERSION);
	}
	/**
	 * Double-checked locking. The outer test skips the lock once the helper exists, and the inner
	 * test stops two threads that both saw null from each building one. Only the first caller's
	 * context is ever used.
	 */
	public static DbOpenHelper getsIntance(Context context){
		if(sIntance==null){
			synchronized (DbOpenHelper.class) {
				if(sIntance==null){
					sIntance=new DbOpenHelper(context);
				}
			}
		}
		return sIntance;
	}
	private Dao mUserDao;
	private Dao mHistoryDao;
	@SuppressWarnings("unchecked")
	public Dao getUserDao(){
		try {
			// The DAO is built once and then reused. If getDao throws, the field stays null, null
			// is returned, and the next call tries again.
			if(mUserDao==null){
				mUserDao=getDao(User.class);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return mUserDao;
	}
	@SuppressWarnings("unchecked")
	public Dao getHistoryDao(){
		try {
			if(mHistoryDao==null){
				mHistoryDao=getDao(UserHistory.class);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return mHistoryDao;
	}
	
	@Override
	public void onCreate(SQLiteDatabase database,ConnectionSource connectionSource) {
		try {
			TableUtils		.createTable(connectionSource,User.class);
			TableUtils		.createTable(connectionSource,UserHistory.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true flag ignores a missing table, and onCreate then builds the tables again.
			TableUtils.dropTable(connectionSource, User.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	

}
