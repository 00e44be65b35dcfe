/*
 * Logs "add" and "delete" operations on recipe ids, each with a timestamp, in table
 * "t_ecook_operating" of "collectiondatabase". When the table is first created, it is seeded from
 * DiaryDbAdapter with one "add" row for every stored recipe. Callers open, then insert, delete or
 * list entries, then close.
 */
package cn.ellarex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

public class OperatingDbAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String CID = "cid";
	public static final String OPERATING = "operating";
	public static final String CDATE = "cdate";

	/**
	 * Values written to the operating column.
	 */
	public final static String DELETE = "delete";
	public final static String ADD = "add";

	private static final String DATABASE_CREATE = "create table t_ecook_operating (_id integer primary key autoincrement, "
			+ "cid text, operating text, cdate long);";

	private static final String DATABASE_NAME = "collectiondatabase";
	private static final String DATABASE_TABLE = "t_ecook_operating";
	private static final int DATABASE_VERSION = 1;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private final Context mCtx;

	public class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Set only by the one-argument constructor. onCreate uses it to open the recipe database
		 * for seeding.
		 */
		private Context ccontext;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			ccontext = context;
		}

		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// The table is created before seeding, so it exists even if seeding throws. Rows
				// inserted before an exception stay, and the later ones are skipped.
				db.execSQL("create table t_ecook_operating (_id integer primary key autoincrement, "
						+ "cid text, operating text, cdate long);");
				// Seed the table with an "add" entry for every saved recipe
				DiaryDbAdapter dbadapter = new DiaryDbAdapter(ccontext);
				dbadapter.open();
				Cursor mCursor = dbadapter.getAllNotes();
				mCursor.moveToFirst();
				while (!mCursor.isAfterLast()) {
					int index = mCursor.getColumnIndex("ecookid");
					String ecookid = mCursor.getString(index);
					// Each seeded row gets the current time, so all of them carry roughly the
					// moment of creation.
					long a = Calendar.getInstance().getTimeInMillis();
					ContentValues initialValues = new ContentValues();
					initialValues.put(CID, ecookid);
					initialValues.put(CDATE, a);
					initialValues.put(OPERATING, OperatingDbAdapter.ADD);
					db.insert("t_ecook_operating", null, initialValues);
					mCursor.moveToNext();
				}
				mCursor.close();
				dbadapter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			// onCreate seeds the table again from the recipe table, so after an upgrade the log
			// reflects the current recipes, not past operations.
			onCreate(db);
		}
	}

	public OperatingDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public OperatingDbAdapter open() throws SQLException {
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

	public boolean deleteOperating(String cid, String type) {

		// Deletes only entries matching both the id and the operation. For example, ("42", "add")
		// leaves a ("42", "delete") row in place.
		return mDb.delete(DATABASE_TABLE, CID + "=? and " + OPERATING + "=?",
				new String[] { String.valueOf(cid), String.valueOf(type) }) > 0;

	}

	/**
	 * Appends without removing earlier entries, so one cid can hold several rows. A thrown
	 * exception returns 0.
	 */
	public long insertContent(String cid, String operating, long cdate) {
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put(CID, cid);
			initialValues.put(OPERATING, operating);
			initialValues.put(CDATE, cdate);

			return mDb.insert(DATABASE_TABLE, null, initialValues);
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public Cursor getAllNotes() {
		// Newest entry first by _id.
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, CID, OPERATING, CDATE }, null, null, null,
				null, KEY_ROWID + " desc");
	}

}
