/*
 * Keeps one greenDAO session over the local database file NAME, created on the first getInstance
 * call by opening it writable through DevOpenHelper with App.context. Other helpers reach their
 * tables through getDaoSession. closeDB closes the helper's database and openDB wraps a newly
 * opened one in a fresh session, so a session fetched before closeDB still points at the closed
 * database.
 */
package com.lee.module_base.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.LogUtils;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理，单例模式
 * 数据库升级时，删除所有表并清空缓存后重建
 * */
public class DBManager {
    private static final String NAME = "paojiao.db";
    private static final String password = "DB_PASSWORD_PLACEHOLDER";
    private static DBManager manager;
    private DaoSession mDaoSession;
    private DevOpenHelper helper;

    private DBManager() {
        helper = new DevOpenHelper(App.context, NAME,null);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Builds the instance lazily, so the first caller pays for opening the database.
     */
    public static DBManager getInstance() {
        if (manager == null) {
            manager = new DBManager();
        }
        return manager;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void closeDB() {
        if (helper != null) {
            helper.close();
        }
    }

    public void openDB() {
        if (helper != null) {
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public class DevOpenHelper extends DaoMaster.OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            LogUtils.i("greenDAO",
                    "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            // Clears the JSON cache in DataVersion as well, so both stores start empty after the
            // schema change.
            DataVersion.clearCache();
            onCreate(db);
        }
    }
}
