package com.ixrovia.common.greenDao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VideoLookInfo {

    @Id(autoincrement = true)
    private Long id;

    private String userId;

    private int courseId; //课件ID

    private float uploadLookTime; //看课件的时间s

    private int type;//1:课件 2:直链 3：储培 4:考试  5：测试 6：作业

    private float speed; //速度值

    private float videoPlayeProgress;

    @Generated(hash = 1261247868)
    public VideoLookInfo(Long id, String userId, int courseId, float uploadLookTime,
            int type, float speed, float videoPlayeProgress) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.uploadLookTime = uploadLookTime;
        this.type = type;
        this.speed = speed;
        this.videoPlayeProgress = videoPlayeProgress;
    }

    @Generated(hash = 1592696988)
    public VideoLookInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public float getUploadLookTime() {
        return this.uploadLookTime;
    }

    public void setUploadLookTime(float uploadLookTime) {
        this.uploadLookTime = uploadLookTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VideoLookInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", courseId=" + courseId +
                ", uploadLookTime=" + uploadLookTime +
                ", type=" + type +
                ", speed=" + speed +
                ", videoPlayeProgress=" + videoPlayeProgress +
                '}';
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getVideoPlayeProgress() {
        return this.videoPlayeProgress;
    }

    public void setVideoPlayeProgress(float videoPlayeProgress) {
        this.videoPlayeProgress = videoPlayeProgress;
    }
}
