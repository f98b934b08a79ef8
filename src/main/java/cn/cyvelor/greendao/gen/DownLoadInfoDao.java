/*
 * Maps DownLoadInfo objects to rows of the DOWN_LOAD_INFO SQLite table for greenDAO's AbstractDao,
 * keyed by a nullable Long row id. createTable and dropTable manage the schema, the bindValues
 * overloads write the nineteen entity fields into an insert or update statement, and the
 * readEntity methods rebuild or refresh an object from a cursor row. The same column order runs
 * through Properties, the CREATE TABLE text, the bind indexes and the cursor offsets, so a column
 * added or moved must be changed in all four places. String fields map to nullable TEXT columns;
 * the boolean, int and long fields map to NOT NULL INTEGER columns.
 */
package cn.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrovia.common.greenDao.entity.DownLoadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_LOAD_INFO".
*/
public class DownLoadInfoDao extends AbstractDao<DownLoadInfo, Long> {

    public static final String TABLENAME = "DOWN_LOAD_INFO";

    /**
     * Properties of entity DownLoadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 18 and each bind index is the ordinal plus one, so IsMustLearn at
         * ordinal 18 binds to parameter 19 and is read from cursor column offset + 18.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property MediaId = new Property(2, String.class, "mediaId", false, "MEDIA_ID");
        /**
         * A primitive boolean, stored as an INTEGER holding 1 or 0 because SQLite has no boolean
         * column type.
         */
        public final static Property IsDownloadFinish = new Property(3, Boolean.TYPE, "isDownloadFinish", false, "IS_DOWNLOAD_FINISH");
        public final static Property TsNumber = new Property(4, Integer.TYPE, "tsNumber", false, "TS_NUMBER");
        public final static Property CurTsIndex = new Property(5, Integer.TYPE, "curTsIndex", false, "CUR_TS_INDEX");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        /**
         * Long.TYPE marks a primitive long, so this column is NOT NULL and is read back with
         * getLong rather than through a null check.
         */
        public final static Property CurDownloadLength = new Property(7, Long.TYPE, "curDownloadLength", false, "CUR_DOWNLOAD_LENGTH");
        public final static Property M3u8FileName = new Property(8, String.class, "m3u8FileName", false, "M3U8_FILE_NAME");
        public final static Property M3u8LocalDirUrl = new Property(9, String.class, "m3u8LocalDirUrl", false, "M3U8_LOCAL_DIR_URL");
        public final static Property VideoTsLocalDirUrl = new Property(10, String.class, "videoTsLocalDirUrl", false, "VIDEO_TS_LOCAL_DIR_URL");
        public final static Property TsIndexList2StrCache = new Property(11, String.class, "tsIndexList2StrCache", false, "TS_INDEX_LIST2_STR_CACHE");
        public final static Property LessonId = new Property(12, String.class, "lessonId", false, "LESSON_ID");
        public final static Property CourseId = new Property(13, String.class, "courseId", false, "COURSE_ID");
        public final static Property TotalTime = new Property(14, Integer.TYPE, "totalTime", false, "TOTAL_TIME");
        public final static Property PlayTime = new Property(15, Integer.TYPE, "playTime", false, "PLAY_TIME");
        public final static Property SortIndex = new Property(16, Integer.TYPE, "sortIndex", false, "SORT_INDEX");
        /**
         * Like CurDownloadLength, a primitive long held in a NOT NULL INTEGER column.
         */
        public final static Property FileSize = new Property(17, Long.TYPE, "fileSize", false, "FILE_SIZE");
        public final static Property IsMustLearn = new Property(18, Integer.TYPE, "isMustLearn", false, "IS_MUST_LEARN");
    }


    public DownLoadInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DownLoadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field has a NOT NULL column, so a row inserted by other code without
        // those values would be rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT  ," + //
                "\"URL\" TEXT ," + //
                "\"MEDIA_ID\" TEXT ," + //
                "\"IS_DOWNLOAD_FINISH\" INTEGER NOT NULL ," + //
                "\"TS_NUMBER\" INTEGER NOT NULL ," + //
                "\"CUR_TS_INDEX\" INTEGER NOT NULL ," + //
                "\"TITLE\" TEXT ," + //
                "\"CUR_DOWNLOAD_LENGTH\" INTEGER NOT NULL ," + //
                "\"M3U8_FILE_NAME\" TEXT ," + //
                "\"M3U8_LOCAL_DIR_URL\" TEXT ," + //
                "\"VIDEO_TS_LOCAL_DIR_URL\" TEXT ," + //
                "\"TS_INDEX_LIST2_STR_CACHE\" TEXT ," + //
                "\"LESSON_ID\" TEXT ," + //
                "\"COURSE_ID\" TEXT ," + //
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + //
                "\"PLAY_TIME\" INTEGER NOT NULL ," + //
                "\"SORT_INDEX\" INTEGER NOT NULL ," + //
                "\"FILE_SIZE\" INTEGER NOT NULL ," + //
                "\"IS_MUST_LEARN\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does nothing instead of
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadInfo entity) {
        // Statements are reused between entities, so bindings are cleared first; each null String
        // below is then left unbound and stored as SQL NULL rather than keeping a value from the
        // previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT primary key hands out a new
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(3, mediaId);
        }
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.getIsDownloadFinish() ? 1L: 0L);
        stmt.bindLong(5, entity.getTsNumber());
        stmt.bindLong(6, entity.getCurTsIndex());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        // A primitive long, always bound, so a value the entity never set goes in as 0, not NULL.
        stmt.bindLong(8, entity.getCurDownloadLength());
        String m3u8FileName = entity.getM3u8FileName();
        if (m3u8FileName != null) {
            stmt.bindString(9, m3u8FileName);
        }
        String m3u8LocalDirUrl = entity.getM3u8LocalDirUrl();
        if (m3u8LocalDirUrl != null) {
            stmt.bindString(10, m3u8LocalDirUrl);
        }
        String videoTsLocalDirUrl = entity.getVideoTsLocalDirUrl();
        if (videoTsLocalDirUrl != null) {
            stmt.bindString(11, videoTsLocalDirUrl);
        }
        String tsIndexList2StrCache = entity.getTsIndexList2StrCache();
        if (tsIndexList2StrCache != null) {
            stmt.bindString(12, tsIndexList2StrCache);
        }
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(13, lessonId);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(14, courseId);
        }
        // The last five fields are primitives and are always bound, to parameters 15 through 19 in
        // column order.
        stmt.bindLong(15, entity.getTotalTime());
        stmt.bindLong(16, entity.getPlayTime());
        stmt.bindLong(17, entity.getSortIndex());
        stmt.bindLong(18, entity.getFileSize());
        stmt.bindLong(19, entity.getIsMustLearn());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadInfo entity) {
        // Binds exactly what the DatabaseStatement overload binds, for the platform
        // SQLiteStatement; any change to one must be copied to the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(3, mediaId);
        }
        stmt.bindLong(4, entity.getIsDownloadFinish() ? 1L: 0L);
        stmt.bindLong(5, entity.getTsNumber());
        stmt.bindLong(6, entity.getCurTsIndex());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getCurDownloadLength());
        String m3u8FileName = entity.getM3u8FileName();
        if (m3u8FileName != null) {
            stmt.bindString(9, m3u8FileName);
        }
        String m3u8LocalDirUrl = entity.getM3u8LocalDirUrl();
        if (m3u8LocalDirUrl != null) {
            stmt.bindString(10, m3u8LocalDirUrl);
        }
        String videoTsLocalDirUrl = entity.getVideoTsLocalDirUrl();
        if (videoTsLocalDirUrl != null) {
            stmt.bindString(11, videoTsLocalDirUrl);
        }
        String tsIndexList2StrCache = entity.getTsIndexList2StrCache();
        if (tsIndexList2StrCache != null) {
            stmt.bindString(12, tsIndexList2StrCache);
        }
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(13, lessonId);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(14, courseId);
        }
        stmt.bindLong(15, entity.getTotalTime());
        stmt.bindLong(16, entity.getPlayTime());
        stmt.bindLong(17, entity.getSortIndex());
        stmt.bindLong(18, entity.getFileSize());
        stmt.bindLong(19, entity.getIsMustLearn());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when the stored key is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownLoadInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column: with offset 0 the download
        // flag comes from column 3, and if a join places four other columns first, offset 4 reads
        // it from column 7. Column 3 is turned into a boolean by comparing it with 0, and
        // constructor arguments must follow the column order exactly.
        DownLoadInfo entity = new DownLoadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getShort(offset + 3) != 0,
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.getInt(offset + 14),
            cursor.getInt(offset + 15),
            cursor.getInt(offset + 16),
            cursor.getLong(offset + 17),
            cursor.getInt(offset + 18)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownLoadInfo entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping and conversions as
        // the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same rule as on insert: 0 reads as false and any other value as true.
        entity.setIsDownloadFinish(cursor.getShort(offset + 3) != 0);
        entity.setTsNumber(cursor.getInt(offset + 4));
        entity.setCurTsIndex(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurDownloadLength(cursor.getLong(offset + 7));
        entity.setM3u8FileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setM3u8LocalDirUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoTsLocalDirUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTsIndexList2StrCache(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLessonId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCourseId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTotalTime(cursor.getInt(offset + 14));
        entity.setPlayTime(cursor.getInt(offset + 15));
        entity.setSortIndex(cursor.getInt(offset + 16));
        // Long columns are read with getLong so file sizes above the int range are not truncated.
        entity.setFileSize(cursor.getLong(offset + 17));
        entity.setIsMustLearn(cursor.getInt(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownLoadInfo entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity, so later updates and deletes
        // reach the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownLoadInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadInfo entity) {
        // Needs a non-null entity; a null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; the setter-based readEntity and updateKeyAfterInsert both write into an
        // existing object.
        return true;
    }
    
}
