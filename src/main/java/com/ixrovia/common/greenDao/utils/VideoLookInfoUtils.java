/*
 * Keeps per-user video viewing records (VideoLookInfo) in greenDAO, found by user id and CourseId
 * and, in some methods, also by type. One lazily created instance holds the DaoManager. All three
 * insert methods start a record with uploaded look time 0, speed 1.0 and progress 0.
 * isHaveVideoInfo and insertRecord ignore type, while queryVideoInfo and insertStudyRecord also
 * match it. Callers change a record's fields and save them with updateRecord.
 * getVideoLookInfoListForNeedUpdateLookTime picks the rows that have look time recorded.
 */
package com.ixrovia.common.greenDao.utils;

import android.util.Log;

import cn.cyvelor.greendao.gen.VideoLookInfoDao;

import com.ixrovia.common.greenDao.base.DaoManager;
import com.ixrovia.common.greenDao.entity.VideoLookInfo;

import java.util.List;

public class VideoLookInfoUtils {
    private DaoManager mManager;
    private static VideoLookInfoUtils instance;


    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static VideoLookInfoUtils getInstance(){
        if(instance == null){
            instance = new VideoLookInfoUtils();
        }
        return instance;
    }

    private VideoLookInfoUtils() {
        mManager = DaoManager.getInstance();
    }

    /**
     * Matches course and user only, so a row of any type counts as present.
     */
    public boolean isHaveVideoInfo(String userId, int videoKindId) {
        long cout = mManager.getDaoSession().getVideoLookInfoDao().queryBuilder().where(VideoLookInfoDao.Properties.CourseId.eq(videoKindId),
                VideoLookInfoDao.Properties.UserId.eq(userId)).count();
        if (cout == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void insertRecord(String userId, int videoKindId, int type) {
        // Type is not part of this check. If user "u1" already has a type 2 row for course 5,
        // inserting type 1 for that course is skipped and only logged.
        if (mManager.getDaoSession().getVideoLookInfoDao().queryBuilder().where(VideoLookInfoDao.Properties.CourseId.eq(videoKindId),
                VideoLookInfoDao.Properties.UserId.eq(userId)).count() == 0) {
            VideoLookInfo videoLookInfo = new VideoLookInfo();
            videoLookInfo.setUserId(userId);
            videoLookInfo.setCourseId(videoKindId);
            videoLookInfo.setUploadLookTime(0.0f);
            videoLookInfo.setType(type);
            videoLookInfo.setSpeed(1.0f);
            videoLookInfo.setVideoPlayeProgress(0.0f);
            mManager.getDaoSession().getVideoLookInfoDao().insert(videoLookInfo);
        } else {
            Log.e("test", "重复添加数据了");
        }

    }

    public VideoLookInfo queryVideoInfo(String userId, int videoId, int type) {
        // Also filters by type. Returns the first match, or null when the list is empty.
        List<VideoLookInfo> mVideoLookInfo = mManager.getDaoSession().getVideoLookInfoDao().queryBuilder().where(VideoLookInfoDao.Properties.CourseId.eq(videoId),
                VideoLookInfoDao.Properties.UserId.eq(userId), VideoLookInfoDao.Properties.Type.eq(type)).list();
        if (mVideoLookInfo.size() > 0) {
            return mVideoLookInfo.get(0);
        }

        return null;
    }


    /**
     * Inserts without checking for an existing row. The row id that insert returns is copied onto
     * the object, so it can later be passed to updateRecord.
     */
    public VideoLookInfo insertStudyRecordQ(String userId, int videoKindId,int type) {
        VideoLookInfo videoLookInfo = new VideoLookInfo();
        videoLookInfo.setUserId(userId);
        videoLookInfo.setCourseId(videoKindId);
        videoLookInfo.setUploadLookTime(0.0f);
        videoLookInfo.setType(type);
        videoLookInfo.setSpeed(1.0f);
        videoLookInfo.setVideoPlayeProgress(0.0f);
        long id = mManager.getDaoSession().getVideoLookInfoDao().insert(videoLookInfo);
        videoLookInfo.setId(id);
        return videoLookInfo;
    }


    /**
     * Finds or creates the record for this user, course and type, and always returns a non-null
     * record.
     */
    public VideoLookInfo insertStudyRecord(String userId, int videoKindId, int type) {
        List<VideoLookInfo> mVideoLookInfo = mManager.getDaoSession().getVideoLookInfoDao().queryBuilder().where(VideoLookInfoDao.Properties.CourseId.eq(videoKindId),
                VideoLookInfoDao.Properties.UserId.eq(userId), VideoLookInfoDao.Properties.Type.eq(type)).list();
        if (mVideoLookInfo.size() == 0) {
            VideoLookInfo videoLookInfo = new VideoLookInfo();
            videoLookInfo.setUserId(userId);
            videoLookInfo.setCourseId(videoKindId);
            videoLookInfo.setUploadLookTime(0.0f);
            videoLookInfo.setType(type);
            videoLookInfo.setSpeed(1.0f);
            videoLookInfo.setVideoPlayeProgress(0.0f);
            mManager.getDaoSession().getVideoLookInfoDao().insert(videoLookInfo);
            return videoLookInfo;
        } else {
            Log.e("test", "重复添加数据了");
            // The existing row's speed is reset to 1.0 only on the returned object. The database
            // keeps the old speed until updateRecord is called with it.
            VideoLookInfo videoLookInfo = mVideoLookInfo.get(0);
            videoLookInfo.setSpeed(1.0f);
            return videoLookInfo;
        }
    }

    // 根据查询的CourseId，更新数据
    public void updateRecord(VideoLookInfo videoInfo) {
        // Saves by entity key, then writes a debug line listing look time, speed, progress, type,
        // course and user.
        mManager.getDaoSession().getVideoLookInfoDao().update(videoInfo);
        Log.d("update", "更新视频观看时长 : " + videoInfo.getUploadLookTime() + ",倍速:" + videoInfo.getSpeed() + ",当前播放进度:"
                + videoInfo.getVideoPlayeProgress() + ",视频类型:" + videoInfo.getType() + ",视频ID:" + videoInfo.getCourseId() + ",用户ID:" + videoInfo.getUserId());
    }

    // 通过userId查询没有上传时间的VideoLookInfo
    public List<VideoLookInfo> getVideoLookInfoListForNeedUpdateLookTime(String userId) {
        // Selects the user's rows whose UploadLookTime is above 0, so newly inserted rows still at
        // 0.0 are left out.
        return mManager.getDaoSession().getVideoLookInfoDao().queryBuilder().where(VideoLookInfoDao.Properties.UserId.eq(userId),
                VideoLookInfoDao.Properties.UploadLookTime.gt(0)).list();
    }

    // 通过CourseId查询VideoLookInfo
    public VideoLookInfo getVideoLookInfoFromVideoId(String userId, int courseId) {
        // limit(1) keeps unique() from failing when several types exist for one course. It returns
        // null when there is no row.
        return mManager.getDaoSession().getVideoLookInfoDao().queryBuilder().where(VideoLookInfoDao.Properties.CourseId.eq(courseId),
                VideoLookInfoDao.Properties.UserId.eq(userId)).limit(1).unique();
    }


}
