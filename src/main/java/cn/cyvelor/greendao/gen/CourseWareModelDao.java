/*
 * Maps CourseWareModel objects to and from rows of the COURSE_WARE_MODEL table for greenDAO.
 * Column order is fixed by the Properties ordinals, and the same positions recur in createTable,
 * the two bindValues overloads (as 1-based bind indexes) and the two readEntity methods (as cursor
 * offsets). Writes go through bindValues, which fills a prepared insert or update statement from
 * the entity's getters. Reads go through readEntity, which builds or refills an entity from a
 * cursor row. On insert, the new row id is copied back into the entity's modelId, which serves as
 * the primary key.
 */
package cn.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrovia.common.greenDao.entity.CourseWareModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_WARE_MODEL".
*/
public class CourseWareModelDao extends AbstractDao<CourseWareModel, Long> {

    /**
     * Name of the table. createTable and dropTable spell the same name out literally, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "COURSE_WARE_MODEL";

    /**
     * Properties of entity CourseWareModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, stored in column "_id"; as a
         * boxed Long it may be null before the first insert. Every ordinal n means: column n in
         * createTable, cursor column offset + n in readEntity, and bind index n + 1 in bindValues.
         */
        public final static Property ModelId = new Property(0, Long.class, "modelId", true, "_id");
        /**
         * The entity's id field lives in column ID and is a separate value from the primary key
         * modelId.
         */
        public final static Property Id = new Property(1, Integer.TYPE, "id", false, "ID");
        public final static Property CourseId = new Property(2, Integer.TYPE, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(3, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "IMG_URL");
        public final static Property LessonId = new Property(5, Integer.TYPE, "lessonId", false, "LESSON_ID");
        public final static Property LessonName = new Property(6, String.class, "lessonName", false, "LESSON_NAME");
        public final static Property LessonType = new Property(7, String.class, "lessonType", false, "LESSON_TYPE");
        public final static Property FileId = new Property(8, Integer.TYPE, "fileId", false, "FILE_ID");
        public final static Property FileName = new Property(9, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileExt = new Property(10, String.class, "fileExt", false, "FILE_EXT");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        public final static Property Path = new Property(12, String.class, "path", false, "PATH");
        public final static Property Type = new Property(13, Integer.TYPE, "type", false, "TYPE");
        /**
         * Total is the only long value field; it is bound with bindLong and read back with
         * getLong, while the other numeric fields are read with getInt.
         */
        public final static Property Total = new Property(14, Long.TYPE, "total", false, "TOTAL");
        public final static Property DownloadStatus = new Property(15, Integer.TYPE, "downloadStatus", false, "DOWNLOAD_STATUS");
        /**
         * int.class and Integer.TYPE are the same Class object, so ReadPageIndex and Seq are typed
         * exactly like the other int properties.
         */
        public final static Property ReadPageIndex = new Property(16, int.class, "readPageIndex", false, "READ_PAGE_INDEX");
        public final static Property TotalPage = new Property(17, Integer.TYPE, "totalPage", false, "TOTAL_PAGE");
        public final static Property Seq = new Property(18, int.class, "seq", false, "SEQ");
    }


    /**
     * Builds the DAO without a session, so it has no DaoSession to refer back to.
     */
    public CourseWareModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that DaoSession calls, passing in its own config clone and itself.
     */
    public CourseWareModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "; with false,
        // creating a table that already exists makes SQLite fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Boxed or String fields become nullable columns, and primitive fields become NOT NULL
        // columns. LESSON_TYPE is the one String column declared NOT NULL. Because "_id" is an
        // INTEGER PRIMARY KEY, it holds the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_WARE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: modelId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 2: courseId
                "\"COURSE_NAME\" TEXT," + // 3: courseName
                "\"IMG_URL\" TEXT," + // 4: imgUrl
                "\"LESSON_ID\" INTEGER NOT NULL ," + // 5: lessonId
                "\"LESSON_NAME\" TEXT," + // 6: lessonName
                "\"LESSON_TYPE\" TEXT NOT NULL ," + // 7: lessonType
                "\"FILE_ID\" INTEGER NOT NULL ," + // 8: fileId
                "\"FILE_NAME\" TEXT," + // 9: fileName
                "\"FILE_EXT\" TEXT," + // 10: fileExt
                "\"URL\" TEXT," + // 11: url
                "\"PATH\" TEXT," + // 12: path
                "\"TYPE\" INTEGER NOT NULL ," + // 13: type
                "\"TOTAL\" INTEGER NOT NULL ," + // 14: total
                "\"DOWNLOAD_STATUS\" INTEGER NOT NULL ," + // 15: downloadStatus
                "\"READ_PAGE_INDEX\" INTEGER NOT NULL ," + // 16: readPageIndex
                "\"TOTAL_PAGE\" INTEGER NOT NULL ," + // 17: totalPage
                "\"SEQ\" INTEGER NOT NULL );"); // 18: seq
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "COURSE_WARE_MODEL", which does
        // nothing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_WARE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose 19 parameters follow the column order; for example, seq has ordinal
     * 18 and so goes to index 19.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseWareModel entity) {
        // Nullable fields are simply skipped when null. Clearing first leaves their parameters
        // NULL instead of holding the value bound for the previous entity on a reused statement.
        stmt.clearBindings();
 
        // A null modelId leaves parameter 1 NULL, so on insert SQLite picks a new rowid for "_id".
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(1, modelId);
        }
        // Primitive fields can never be null and are always bound.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCourseId());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
        stmt.bindLong(6, entity.getLessonId());
 
        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(7, lessonName);
        }
        // lessonType is bound without a null check because its column is NOT NULL, so callers must
        // set it before writing.
        stmt.bindString(8, entity.getLessonType());
        stmt.bindLong(9, entity.getFileId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(10, fileName);
        }
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(11, fileExt);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(13, path);
        }
        stmt.bindLong(14, entity.getType());
        // total is a long and keeps its full 64-bit range in the INTEGER column.
        stmt.bindLong(15, entity.getTotal());
        stmt.bindLong(16, entity.getDownloadStatus());
        stmt.bindLong(17, entity.getReadPageIndex());
        stmt.bindLong(18, entity.getTotalPage());
        stmt.bindLong(19, entity.getSeq());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Both overloads must change together whenever a column is added or
     * reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseWareModel entity) {
        stmt.clearBindings();
 
        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(1, modelId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCourseId());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
        stmt.bindLong(6, entity.getLessonId());
 
        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(7, lessonName);
        }
        stmt.bindString(8, entity.getLessonType());
        stmt.bindLong(9, entity.getFileId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(10, fileName);
        }
 
        String fileExt = entity.getFileExt();
        if (fileExt != null) {
            stmt.bindString(11, fileExt);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(13, path);
        }
        stmt.bindLong(14, entity.getType());
        stmt.bindLong(15, entity.getTotal());
        stmt.bindLong(16, entity.getDownloadStatus());
        stmt.bindLong(17, entity.getReadPageIndex());
        stmt.bindLong(18, entity.getTotalPage());
        stmt.bindLong(19, entity.getSeq());
    }

    /**
     * Reads only the primary key from the column at offset. It returns null when that column is
     * NULL rather than the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseWareModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding modelId, so entity columns need not start at 0. For
        // example, with offset 5, modelId is read from column 5 and seq from column 23. Only the
        // nullable columns are checked with isNull.
        CourseWareModel entity = new CourseWareModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // modelId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgUrl
            cursor.getInt(offset + 5), // lessonId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lessonName
            cursor.getString(offset + 7), // lessonType
            cursor.getInt(offset + 8), // fileId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileExt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // path
            cursor.getInt(offset + 13), // type
            cursor.getLong(offset + 14), // total
            cursor.getInt(offset + 15), // downloadStatus
            cursor.getInt(offset + 16), // readPageIndex
            cursor.getInt(offset + 17), // totalPage
            cursor.getInt(offset + 18) // seq
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseWareModel entity, int offset) {
        // Refreshes an existing entity in place from the row, field by field, using the same
        // offsets as the constructor-based overload above.
        entity.setModelId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.getInt(offset + 2));
        entity.setCourseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLessonId(cursor.getInt(offset + 5));
        entity.setLessonName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // lessonType is read without an isNull check, matching its NOT NULL column.
        entity.setLessonType(cursor.getString(offset + 7));
        entity.setFileId(cursor.getInt(offset + 8));
        entity.setFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileExt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.getInt(offset + 13));
        entity.setTotal(cursor.getLong(offset + 14));
        entity.setDownloadStatus(cursor.getInt(offset + 15));
        entity.setReadPageIndex(cursor.getInt(offset + 16));
        entity.setTotalPage(cursor.getInt(offset + 17));
        entity.setSeq(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CourseWareModel entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Since "_id" is the rowid, writing it back
        // lets the entity be updated or deleted by key afterwards.
        entity.setModelId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseWareModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getModelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseWareModel entity) {
        // Unlike getKey, this dereferences entity, so it must be non-null. A false result means
        // the entity has not been inserted yet.
        return entity.getModelId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates and in-place refreshes of CourseWareModel rows.
        return true;
    }
    
}
