/*
 * Holds state shared by the recorded-lesson screens. It keeps the ids given at launch and LiveData
 * for the lesson, course lesson list, courseware, current lesson index, player progress and
 * discussion count. It also keeps the viewing info used for study-time statistics. As a ViewModel,
 * it lives through configuration changes for as long as its owner does.
 */
package com.zalnotec.bjy_livemodule.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixrovia.common.entity.CourseLessonInfo;
import com.ixrovia.common.entity.CourseWareInfo;
import com.ixrovia.common.entity.LessonInfo;
import com.ixrovia.common.entity.PlayStateInfo;
import com.ixrovia.common.greenDao.entity.VideoLookInfo;
import com.ixrovia.common.manager.LearningRecordStatisticsManager;

/**
 * 录播页共享数据：课程、课时、课件、播放进度
 */
public class RecordViewModel extends ViewModel {
    /**
     * Plain ints, not LiveData: they cannot be observed and stay 0 until set.
     */
    private int courseID, lessonID, classroomID, fromType;

    private final MutableLiveData<LessonInfo> lessonInfo = new MutableLiveData<>();
    private final MutableLiveData<CourseLessonInfo> courseLessonInfo = new MutableLiveData<>();
    private final MutableLiveData<CourseWareInfo> courseWareInfo = new MutableLiveData<>();
    /**
     * Starts at 0, so observers get an index right away. The other LiveData hold no value until
     * one is set.
     */
    private final MutableLiveData<Integer> curLessonIndex = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> curPlayerProgress = new MutableLiveData<>();
    private final MutableLiveData<Integer> discussNum = new MutableLiveData<>();

    private VideoLookInfo videoLookInfo;
    private PlayStateInfo playStateInfo;

    /** 开始统计录播学习时长 */
    public void startStatisticsRecordTime() {
        // Reads videoLookInfo and playStateInfo at call time, so both setters should run first. A
        // new LearningRecordStatisticsManager is created on each call.
        new LearningRecordStatisticsManager().startStatisticsRecordTime(videoLookInfo, playStateInfo);
    }

    /** 停止统计定时器 */
    public void stopStatisticsRecordTimer() {
        new LearningRecordStatisticsManager().stopStatisticsTimer();
    }

    public int getCourseID() { return courseID; }

    public void setCourseID(int courseID) { this.courseID = courseID; }

    public int getLessonID() { return lessonID; }

    public void setLessonID(int lessonID) { this.lessonID = lessonID; }

    public int getClassroomID() { return classroomID; }

    public void setClassroomID(int classroomID) { this.classroomID = classroomID; }

    public int getFromType() { return fromType; }

    public void setFromType(int fromType) { this.fromType = fromType; }

    /**
     * The getters return the MutableLiveData itself, so any holder can set values as well as
     * observe them.
     */
    public MutableLiveData<LessonInfo> getLessonInfo() { return lessonInfo; }

    public MutableLiveData<CourseLessonInfo> getCourseLessonInfo() { return courseLessonInfo; }

    public MutableLiveData<CourseWareInfo> getCourseWareInfo() { return courseWareInfo; }

    public MutableLiveData<Integer> getCurLessonIndex() { return curLessonIndex; }

    public MutableLiveData<Integer> getCurPlayerProgress() { return curPlayerProgress; }

    public MutableLiveData<Integer> getDiscussNum() { return discussNum; }

    public VideoLookInfo getVideoLookInfo() { return videoLookInfo; }

    public void setVideoLookInfo(VideoLookInfo videoLookInfo) { this.videoLookInfo = videoLookInfo; }

    public PlayStateInfo getPlayStateInfo() { return playStateInfo; }

    public void setPlayStateInfo(PlayStateInfo playStateInfo) { this.playStateInfo = playStateInfo; }
}
