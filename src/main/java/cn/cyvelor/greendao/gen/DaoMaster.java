/*
 * Holds the database schema version and creates a session for each database handle.
 * createAllTables and dropAllTables call the static createTable and dropTable of each of the ten
 * DAOs. The constructor registers each DAO class with the base class, which builds the
 * daoConfigMap that newSession passes to DaoSession. OpenHelper creates all tables when a database
 * is new. DevOpenHelper handles an upgrade by dropping every table and creating it again.
 */
package cn.cyvelor.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this number to the platform. A database stored with a lower version
     * triggers onUpgrade, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag goes to every DAO unchanged, so either all ten CREATE statements
        // include IF NOT EXISTS or none do.
        AllFormInfoDao.createTable(db, ifNotExists);
        CourseInfoDao.createTable(db, ifNotExists);
        CourseWareModelDao.createTable(db, ifNotExists);
        DownLoadInfoDao.createTable(db, ifNotExists);
        KeyValueDao.createTable(db, ifNotExists);
        LiveFolderInfoDao.createTable(db, ifNotExists);
        SourcesDownLoadInfoDao.createTable(db, ifNotExists);
        TaskEntityDao.createTable(db, ifNotExists);
        TiKuPracticeInfoDao.createTable(db, ifNotExists);
        VideoLookInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AllFormInfoDao.dropTable(db, ifExists);
        CourseInfoDao.dropTable(db, ifExists);
        CourseWareModelDao.dropTable(db, ifExists);
        DownLoadInfoDao.dropTable(db, ifExists);
        KeyValueDao.dropTable(db, ifExists);
        LiveFolderInfoDao.dropTable(db, ifExists);
        SourcesDownLoadInfoDao.dropTable(db, ifExists);
        TaskEntityDao.dropTable(db, ifExists);
        TiKuPracticeInfoDao.dropTable(db, ifExists);
        VideoLookInfoDao.dropTable(db, ifExists);
    }

    /** Opens the database through a DevOpenHelper and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens the database through DevOpenHelper, so an older stored schema is dropped and
        // recreated before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Ties the helper to SCHEMA_VERSION so that the platform calls onCreate for a new database
     * file.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate only runs on a database that has no schema yet, so the tables are expected
            // to be absent and IF NOT EXISTS is left out.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // For example, moving from version 19 to 20 drops all ten tables with IF EXISTS, so
            // any that are missing cause no error. All stored rows are lost.
            dropAllTables(db, true);
            // Recreates the tables empty at the current version.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. DaoSession looks up all ten classes
        // and clones their configs, so a class missing here makes its get return null and the
        // clone call throw.
        registerDaoClass(AllFormInfoDao.class);
        registerDaoClass(CourseInfoDao.class);
        registerDaoClass(CourseWareModelDao.class);
        registerDaoClass(DownLoadInfoDao.class);
        registerDaoClass(KeyValueDao.class);
        registerDaoClass(LiveFolderInfoDao.class);
        registerDaoClass(SourcesDownLoadInfoDao.class);
        registerDaoClass(TaskEntityDao.class);
        registerDaoClass(TiKuPracticeInfoDao.class);
        registerDaoClass(VideoLookInfoDao.class);
    }
    
    public DaoSession newSession() {
        // Session identity scope: within this session, entities are cached by key, so repeated
        // loads of one key can return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None for no
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
