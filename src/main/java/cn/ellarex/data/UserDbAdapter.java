/*
 * Keeps a saved login (email, password and title) in the "user" table of "userdatabase".
 * insertContent clears the table before writing, so after it runs the table holds a single row.
 * Callers open, then save or read, then close. A version change drops the table along with the
 * saved login.
 */
package cn.ellarex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String EMAIL = "email";
	public static final String PASSWORD = "password";
	public static final String TITLE = "title";

	private static final String DATABASE_CREATE = "create table user (_id integer primary key autoincrement, "
			+ "email text, password text, title text );";

	private static final String DATABASE_NAME = "userdatabase";
	private static final String DATABASE_TABLE = "user";
	private static final int DATABASE_VERSION = 1;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	@SuppressWarnings("unused")
	private final Context mCtx;

	public class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	public UserDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public UserDbAdapter open() throws SQLException {
		// Each call builds a new helper. getWritableDatabase creates the file and table when they
		// are missing and may throw SQLException.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public boolean deleteAll() {

		return mDb.delete(DATABASE_TABLE, null, null) > 0;

	}

	public long insertContent(String email, String password, String title) {
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put(EMAIL, email);
			initialValues.put(PASSWORD, password);
			initialValues.put(TITLE, title);
			// Clearing first leaves only the new row. The delete and the insert run separately, so
			// if the insert fails the table stays empty. insert returns the new _id or -1, and a
			// thrown exception gives 0.
			this.deleteAll();
			return mDb.insert(DATABASE_TABLE, null, initialValues);
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public Cursor getAllNotes() {
		// Newest first. Because insertContent keeps one row, the cursor holds that row or nothing.
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, EMAIL, PASSWORD, TITLE }, null, null,
				null, null, KEY_ROWID + " desc");
	}

}
