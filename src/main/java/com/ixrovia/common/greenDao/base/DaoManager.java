/*
 * Lazily opens the local greenDAO database once and hands out one shared DaoSession. The manager
 * itself uses double-checked locking on a volatile field. getDaoSession is synchronized, so
 * concurrent first calls open the database only once.
 */
package com.ixrovia.common.greenDao.base;

import com.ixrovia.common.CommonApplication;

import cn.cyvelor.greendao.gen.DaoMaster;
import cn.cyvelor.greendao.gen.DaoSession;

/**
 * greenDAO 数据库管理：打开本地库并提供 DaoSession
 */
public class DaoManager {
    private static final String DB_NAME = "kyy.db";
    private static volatile DaoManager instance;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(CommonApplication.getAppContext(), DB_NAME, null);
            // The writable database is opened on the calling thread during the first call.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
