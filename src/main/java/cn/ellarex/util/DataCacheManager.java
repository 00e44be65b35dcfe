package cn.ellarex.util;

import android.content.Context;

import cn.ellarex.bean.DaoMaster;
import cn.ellarex.bean.DaoSession;

/**
 * Holds the one greenDAO session of the app (collections, search keywords, browse history).
 * init(Context) must run once at start-up, before any caller asks for getInstance().
 */
public class DataCacheManager {

    private static final String DB_NAME = "data_cache.db";
    private static DataCacheManager sInstance;

    private final Context mContext;
    private final DaoSession mDaoSession;

    private DataCacheManager(Context context) {
        mContext = context;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Opens the database for the application of the given context. A later call for the same
     * application keeps the open session.
     */
    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DataCacheManager(appContext);
        }
    }

    public static synchronized DataCacheManager getInstance() {
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
