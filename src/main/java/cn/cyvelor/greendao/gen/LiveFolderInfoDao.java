/*
 * Maps LiveFolderInfo objects to the LIVE_FOLDER_INFO SQLite table for greenDAO's AbstractDao,
 * where each row holds nothing but its auto-incremented _id. createTable and dropTable manage the
 * schema, bindValues writes the id into a statement, and readEntity and updateKeyAfterInsert copy
 * ids back into objects, so every other method reads or writes that single column.
 */
package cn.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrovia.common.greenDao.entity.LiveFolderInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_FOLDER_INFO".
*/
public class LiveFolderInfoDao extends AbstractDao<LiveFolderInfo, Long> {

    public static final String TABLENAME = "LIVE_FOLDER_INFO";

    /**
     * Properties of entity LiveFolderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public LiveFolderInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LiveFolderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_FOLDER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_FOLDER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveFolderInfo entity) {
        // Reused statements are cleared first; with a null id nothing is bound, so the
        // AUTOINCREMENT key assigns a new row id on insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveFolderInfo entity) {
        // Must bind the same as the DatabaseStatement overload, here for the platform
        // SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LiveFolderInfo readEntity(Cursor cursor, int offset) {
        // Column offset + 0 holds the id; a NULL there gives an entity with a null id.
        LiveFolderInfo entity = new LiveFolderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LiveFolderInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LiveFolderInfo entity, long rowId) {
        // Puts the row id SQLite assigned back into the entity so it can be found again later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LiveFolderInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveFolderInfo entity) {
        // Needs a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
