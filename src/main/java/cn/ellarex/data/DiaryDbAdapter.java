/*
 * Stores recipe content rows (ecookid, name, text, HTML and image id) in table "t_ecook_content"
 * of the "ecookdatabase" SQLite file and answers lookups over them. Callers construct the adapter,
 * call open before anything else, because every method uses the mDb field set there, and call
 * close when done. The inner helper creates the table on first use. On a version change it drops
 * and recreates the table, so all rows are lost.
 */
package cn.ellarex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiaryDbAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String URL = "url";
	public static final String ECOOKID = "ecookid";
	public static final String TYPE = "type";
	public static final String CATEGORY = "category";
	public static final String CONTENT = "content";
	public static final String CONTENTHTML = "contenthtml";
	public static final String GETTIME = "gettime";
	public static final String STATE = "state";
	public static final String NAME = "name";
	public static final String IMAGEID = "imageid";
	public static final String ISREC = "isrec";

	private static final String DATABASE_CREATE = "create table t_ecook_content (_id integer primary key autoincrement, "
			+ "url text, ecookid text, type text , category text,content text,contenthtml text , gettime text , state text ,name text ,imageid text ,isrec text );";

	private static final String DATABASE_NAME = "ecookdatabase";
	private static final String DATABASE_TABLE = "t_ecook_content";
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

	public DiaryDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Each call builds a new helper. getWritableDatabase creates or upgrades the file when needed
	 * and may throw SQLException.
	 */
	public DiaryDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public void deleteAll() {
		mDb.execSQL("delete from t_ecook_content");
	}

	/**
	 * Removes every row with this ecookid, so the result is true when at least one row was
	 * deleted.
	 */
	public boolean deleteDiary(String diaryid) {
		return mDb.delete(DATABASE_TABLE, ECOOKID + "=?", new String[] { String.valueOf(diaryid) }) > 0;
	}

	public long insertContent(String ecookid, String name, String content, String contenthtml,

	String imageid) {
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put(ECOOKID, ecookid);
			initialValues.put(NAME, name);
			initialValues.put(CONTENT, content);
			initialValues.put(CONTENTHTML, contenthtml);
			initialValues.put(IMAGEID, imageid);
			// Deleting rows with the same ecookid first makes this an upsert keyed by ecookid.
			// Saving id "42" twice leaves one row, and that row has a new, higher _id. insert
			// returns -1 on a database error, while a thrown exception gives 0.
			this.deleteDiary(ecookid);
			return mDb.insert(DATABASE_TABLE, null, initialValues);
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Newest first, because the autoincrement _id grows with each insert.
	 */
	public Cursor getAllNotes() {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, ECOOKID, NAME, CONTENT, IMAGEID }, null,
				null, null, null, KEY_ROWID + " desc");
	}

	public Cursor search(String name) {
		// Substring match on name or content, so "egg" becomes "%egg%". A % or _ inside the search
		// term still acts as a LIKE wildcard.
		Cursor mCursor = mDb.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE name like ? or content like ?",
				new String[] { "%" + name + "%", "%" + name + "%" });
		return mCursor;
	}

	public Cursor searchById(String name) {
		Cursor mCursor = mDb.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE " + ECOOKID + "=?",
				new String[] { String.valueOf(name) });
		return mCursor;
	}

	public Cursor getContent(long id) throws SQLException {

		Cursor mCursor =

		mDb.query(true, DATABASE_TABLE, new String[] { KEY_ROWID, ECOOKID, NAME, CONTENT, CONTENTHTML,
				IMAGEID }, KEY_ROWID + "=" + id, null, null, null, null, null);
		if (mCursor != null) {
			// The cursor is already moved to its row for the caller. An unknown id gives an empty
			// cursor, so check getCount before reading.
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public int selectCountByImageid(String id) {
		Cursor mCursor = null;
		try {

			mCursor = mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, ECOOKID, NAME, CONTENT,
					IMAGEID }, IMAGEID + "=?", new String[] { String.valueOf(id) }, null, null, KEY_ROWID + " desc");
			// Only the row count is used. The finally block closes the cursor on both the return
			// and the exception path, and a SQLException gives 0.
			return mCursor.getCount();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
				mCursor = null;
			}
		}
		return 0;

	}

	public Cursor getNextContent(long id) throws SQLException {

		// Rows with a smaller _id, largest first, so the first row is the entry just below id in
		// getAllNotes order. Unlike getPreContent, this cursor is left before its first row.
		Cursor mCursor =

		mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, ECOOKID, NAME, CONTENT, CONTENTHTML,
				IMAGEID }, KEY_ROWID + "<" + id, null, null, null, KEY_ROWID + " desc ");

		return mCursor;

	}

	public Cursor getPreContent(long id) throws SQLException {

		// Rows with a larger _id, smallest first. After moveToFirst the cursor sits on the entry
		// directly above id in getAllNotes order.
		Cursor mCursor =

		mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, ECOOKID, NAME, CONTENT, CONTENTHTML,
				IMAGEID }, KEY_ROWID + ">" + id, null, null, null, KEY_ROWID);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

}
