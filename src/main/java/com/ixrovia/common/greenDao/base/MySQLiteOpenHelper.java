/*
 * Upgrades the greenDAO schema through MigrationHelper, which copies rows of the listed tables
 * into temporary tables and restores them after the rebuild, so a version change keeps stored
 * data. The listener hands the drop and recreate steps back to DaoMaster's generated routines.
 */
package com.ixrovia.common.greenDao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.cyvelor.greendao.gen.AllFormInfoDao;
import cn.cyvelor.greendao.gen.CourseInfoDao;
import cn.cyvelor.greendao.gen.CourseWareModelDao;
import cn.cyvelor.greendao.gen.DaoMaster;
import cn.cyvelor.greendao.gen.DownLoadInfoDao;
import cn.cyvelor.greendao.gen.KeyValueDao;
import cn.cyvelor.greendao.gen.LiveFolderInfoDao;
import cn.cyvelor.greendao.gen.SourcesDownLoadInfoDao;
import cn.cyvelor.greendao.gen.TaskEntityDao;
import cn.cyvelor.greendao.gen.TiKuPracticeInfoDao;
import cn.cyvelor.greendao.gen.VideoLookInfoDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.DevOpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only tables whose DAO class is passed below get their rows carried over; any other table
        // comes back empty after dropAllTables and createAllTables.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // MigrationHelper chooses ifNotExists and ifExists, so these calls just forward
                // its flags.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CourseInfoDao.class, DownLoadInfoDao.class, SourcesDownLoadInfoDao.class,CourseWareModelDao.class, LiveFolderInfoDao.class, TaskEntityDao.class,
                AllFormInfoDao.class, KeyValueDao.class, TiKuPracticeInfoDao.class, VideoLookInfoDao.class);
 }
}
