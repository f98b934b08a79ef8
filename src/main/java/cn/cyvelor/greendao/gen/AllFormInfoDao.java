/*
 * Maps AllFormInfo objects to rows of the ALL_FORM_INFO SQLite table for greenDAO's AbstractDao,
 * keyed by a nullable Long row id. createTable and dropTable manage the schema, the two bindValues
 * overloads copy entity fields into an insert or update statement, and the readEntity methods copy
 * a cursor row back into an object. Column order is shared by Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets, so adding or moving a column means changing all four
 * together. Object-typed fields map to nullable columns, while the int fields map to NOT NULL
 * columns.
 */
package cn.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrovia.common.greenDao.entity.AllFormInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALL_FORM_INFO".
*/
public class AllFormInfoDao extends AbstractDao<AllFormInfo, Long> {

    public static final String TABLENAME = "ALL_FORM_INFO";

    /**
     * Properties of entity AllFormInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal; bindValues uses ordinal plus one as its
         * 1-based parameter index, so TaskType at ordinal 6 binds to index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CloseTime = new Property(2, Long.class, "closeTime", false, "CLOSE_TIME");
        public final static Property FormId = new Property(3, Integer.TYPE, "FormId", false, "FORM_ID");
        public final static Property TaskId = new Property(4, Integer.TYPE, "TaskId", false, "TASK_ID");
        public final static Property TaskName = new Property(5, String.class, "TaskName", false, "TASK_NAME");
        public final static Property TaskType = new Property(6, Integer.TYPE, "TaskType", false, "TASK_TYPE");
    }


    public AllFormInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AllFormInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_FORM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT  ," + //
                "\"USER_ID\" TEXT ," + //
                "\"CLOSE_TIME\" INTEGER ," + //
                "\"FORM_ID\" INTEGER NOT NULL ," + //
                "\"TASK_ID\" INTEGER NOT NULL ," + //
                "\"TASK_NAME\" TEXT ," + //
                "\"TASK_TYPE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_FORM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AllFormInfo entity) {
        // Statements are reused from one entity to the next, so old bindings are cleared first; a
        // null field below is then left unbound and stored as SQL NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT primary key assigns a fresh
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        Long closeTime = entity.getCloseTime();
        if (closeTime != null) {
            stmt.bindLong(3, closeTime);
        }
        // FormId, TaskId and TaskType are ints and are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getFormId());
        stmt.bindLong(5, entity.getTaskId());
        String TaskName = entity.getTaskName();
        if (TaskName != null) {
            stmt.bindString(6, TaskName);
        }
        stmt.bindLong(7, entity.getTaskType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AllFormInfo entity) {
        // Binds exactly what the DatabaseStatement overload binds, for the platform
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        Long closeTime = entity.getCloseTime();
        if (closeTime != null) {
            stmt.bindLong(3, closeTime);
        }
        stmt.bindLong(4, entity.getFormId());
        stmt.bindLong(5, entity.getTaskId());
        String TaskName = entity.getTaskName();
        if (TaskName != null) {
            stmt.bindString(6, TaskName);
        }
        stmt.bindLong(7, entity.getTaskType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, giving null when the stored key is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AllFormInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: with offset 0 FormId
        // comes from column 3, and if a joined query puts five other columns first, offset 5 reads
        // it from column 8. Constructor arguments follow the column order.
        AllFormInfo entity = new AllFormInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AllFormInfo entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCloseTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFormId(cursor.getInt(offset + 3));
        entity.setTaskId(cursor.getInt(offset + 4));
        entity.setTaskName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaskType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AllFormInfo entity, long rowId) {
        // Writes the row id SQLite assigned on insert back into the entity, so later updates and
        // deletes can address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AllFormInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AllFormInfo entity) {
        // Needs a non-null entity; a null id marks an entity that has not been stored yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; the setter-based readEntity and updateKeyAfterInsert both modify an
        // existing entity object.
        return true;
    }
    
}
