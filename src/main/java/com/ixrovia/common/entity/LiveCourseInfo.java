/*
 * A mutable bean that describes one live lesson of a course: course identity and image, lesson
 * index, platform, media and room ids, teacher, start and end time strings, and two must-learn
 * flags. Callers fill it through setters and read it back through getters. Every field is a
 * primitive or a String, so default Java serialization covers the whole object without custom
 * hooks. toString prints every field, which makes it usable as a full log dump.
 */
package com.ixrovia.common.entity;

import java.io.Serializable;

/**
 * 直播课LiveCourseInfo
 */

public class LiveCourseInfo implements Serializable{

    /**
     * Two separate must-learn ints are kept here, one named for the course and one plain; this
     * class never derives one from the other.
     */
    private int courseIsMustLearn;
    private int isMustLearn;
    /**
     * The cacheID is carried alongside courseId and lessonIndex, and this class does not check
     * that they agree.
     */
    private int cacheID;
    private int lessonIndex;//课节Index
    private int livePlatform;//直播平台
    private String courseImg;
    private String courseName;
    private int courseId;
    private int ccId;
    /**
     * The mediaId is a String here, and a reader must not assume it is numeric.
     */
    private String mediaId;
    private String roomId;
    private String teacherName;
    /**
     * Start and end times are stored as raw strings; no parsing or format check happens in this
     * class, so comparing or formatting them is left to callers.
     */
    private String startTime;//直播开始时间
    private String endTime;//直播结束时间

    public int getCourseIsMustLearn() {
        return courseIsMustLearn;
    }

    public void setCourseIsMustLearn(int courseIsMustLearn) {
        this.courseIsMustLearn = courseIsMustLearn;
    }

    public int getIsMustLearn() {
        return isMustLearn;
    }

    public void setIsMustLearn(int isMustLearn) {
        this.isMustLearn = isMustLearn;
    }

    public int getCacheID() {
        return cacheID;
    }

    public void setCacheID(int cacheID) {
        this.cacheID = cacheID;
    }

    public int getLessonIndex() {
        return lessonIndex;
    }

    public void setLessonIndex(int lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public int getLivePlatform() {
        return livePlatform;
    }

    public void setLivePlatform(int livePlatform) {
        this.livePlatform = livePlatform;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCcId() {
        return ccId;
    }

    public void setCcId(int ccId) {
        this.ccId = ccId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The fields are printed in a different order from their declarations, with the two must-learn
     * flags last; a field added to the class must also be added here, or it will be missing from
     * logs.
     */
    @Override
    public String toString() {
        return "LiveCourseInfo{" +
                "lessonIndex=" + lessonIndex +
                ", livePlatform=" + livePlatform +
                ", courseImg='" + courseImg + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseId=" + courseId +
                ", cacheID=" + cacheID +
                ", ccId=" + ccId +
                ", mediaId='" + mediaId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isMustLearn=" + isMustLearn +
                ", courseIsMustLearn=" + courseIsMustLearn +

                '}';
    }
}
