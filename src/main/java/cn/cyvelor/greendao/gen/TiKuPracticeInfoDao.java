/*
 * Maps TiKuPracticeInfo objects to rows of the TI_KU_PRACTICE_INFO SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long row id. Apart from the key, each row holds three String
 * fields in nullable TEXT columns. createTable and dropTable manage the schema, bindValues writes
 * the four fields into an insert or update statement, and readEntity rebuilds or refreshes an
 * object from a cursor row. Properties, the CREATE TABLE text, the bind indexes and the cursor
 * offsets all share one column order and must change together.
 */
package cn.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrovia.common.greenDao.entity.TiKuPracticeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TI_KU_PRACTICE_INFO".
*/
public class TiKuPracticeInfoDao extends AbstractDao<TiKuPracticeInfo, Long> {

    public static final String TABLENAME = "TI_KU_PRACTICE_INFO";

    /**
     * Properties of entity TiKuPracticeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal plus one gives the bind index, so Data at ordinal 3 binds to parameter 4
         * and is read from cursor column offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property PracticeId = new Property(2, String.class, "practiceId", false, "PRACTICE_ID");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
    }


    public TiKuPracticeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TiKuPracticeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a second call
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TI_KU_PRACTICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT  ," + //
                "\"UID\" TEXT ," + //
                "\"PRACTICE_ID\" TEXT ," + //
                "\"DATA\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TI_KU_PRACTICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TiKuPracticeInfo entity) {
        // Statements are reused, so earlier bindings are cleared first; every field below is
        // nullable, and a null one stays unbound and is stored as SQL NULL rather than inheriting
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Without an id, parameter 1 stays NULL and the AUTOINCREMENT key assigns a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String practiceId = entity.getPracticeId();
        if (practiceId != null) {
            stmt.bindString(3, practiceId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TiKuPracticeInfo entity) {
        // Binds exactly what the DatabaseStatement overload binds, for the platform
        // SQLiteStatement; keep the two identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String practiceId = entity.getPracticeId();
        if (practiceId != null) {
            stmt.bindString(3, practiceId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TiKuPracticeInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column: with offset 0 the data text
        // is column 3, and with offset 2, as after two columns from a joined table, it is column
        // 5. Each NULL column becomes a null field, and constructor arguments follow the column
        // order.
        TiKuPracticeInfo entity = new TiKuPracticeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TiKuPracticeInfo entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPracticeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TiKuPracticeInfo entity, long rowId) {
        // Writes the row id SQLite assigned on insert into the entity for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TiKuPracticeInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TiKuPracticeInfo entity) {
        // Needs a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
