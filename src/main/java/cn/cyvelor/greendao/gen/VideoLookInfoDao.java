/*
 * Maps VideoLookInfo objects to rows of the VIDEO_LOOK_INFO SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long row id. createTable and dropTable manage the schema,
 * bindValues writes the entity's fields into an insert or update statement, and readEntity
 * rebuilds or refreshes an object from a cursor row. Only the id and userId can be NULL; the int
 * and float fields live in NOT NULL INTEGER and REAL columns. Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets share one column order and must be changed together.
 */
package cn.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrovia.common.greenDao.entity.VideoLookInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_LOOK_INFO".
*/
public class VideoLookInfoDao extends AbstractDao<VideoLookInfo, Long> {

    public static final String TABLENAME = "VIDEO_LOOK_INFO";

    /**
     * Properties of entity VideoLookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * Each ordinal plus one gives the bind index, so VideoPlayeProgress at ordinal 6 binds to
         * parameter 7 and is read from cursor column offset + 6.
         */
        public final static Property CourseId = new Property(2, Integer.TYPE, "courseId", false, "COURSE_ID");
        /**
         * Float.TYPE marks a primitive float, held in a NOT NULL REAL column.
         */
        public final static Property UploadLookTime = new Property(3, Float.TYPE, "uploadLookTime", false, "UPLOAD_LOOK_TIME");
        public final static Property Type = new Property(4, Integer.TYPE, "type", false, "TYPE");
        public final static Property Speed = new Property(5, Float.TYPE, "speed", false, "SPEED");
        public final static Property VideoPlayeProgress = new Property(6, Float.TYPE, "videoPlayeProgress", false, "VIDEO_PLAYE_PROGRESS");
    }


    public VideoLookInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoLookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_LOOK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT  ," + //
                "\"USER_ID\" TEXT ," + //
                "\"COURSE_ID\" INTEGER NOT NULL ," + //
                "\"UPLOAD_LOOK_TIME\" REAL NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"SPEED\" REAL NOT NULL ," + //
                "\"VIDEO_PLAYE_PROGRESS\" REAL NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_LOOK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoLookInfo entity) {
        // Statements are reused, so earlier bindings are cleared first; a null userId is then left
        // unbound and stored as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key assigns a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getCourseId());
        // Floats are widened to double for binding; that widening is exact, so a speed of 1.5f is
        // stored as 1.5 and reads back through getFloat as 1.5f.
        stmt.bindDouble(4, entity.getUploadLookTime());
        stmt.bindLong(5, entity.getType());
        stmt.bindDouble(6, entity.getSpeed());
        stmt.bindDouble(7, entity.getVideoPlayeProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoLookInfo entity) {
        // Binds exactly what the DatabaseStatement overload binds, for the platform
        // SQLiteStatement; keep the two identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindDouble(4, entity.getUploadLookTime());
        stmt.bindLong(5, entity.getType());
        stmt.bindDouble(6, entity.getSpeed());
        stmt.bindDouble(7, entity.getVideoPlayeProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoLookInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column lies in the cursor: with offset 0 the speed
        // is column 5, and with offset 3, as after three columns from a joined table, it is column
        // 8. The REAL columns are read with getFloat to match the entity's float fields, and
        // constructor arguments follow the column order.
        VideoLookInfo entity = new VideoLookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getFloat(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getFloat(offset + 5),
            cursor.getFloat(offset + 6)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoLookInfo entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.getInt(offset + 2));
        entity.setUploadLookTime(cursor.getFloat(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setSpeed(cursor.getFloat(offset + 5));
        entity.setVideoPlayeProgress(cursor.getFloat(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoLookInfo entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity so later updates and deletes
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoLookInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoLookInfo entity) {
        // Needs a non-null entity; a null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
