package com.ixrovia.common.greenDao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 考试 测试 作业
 */

@Entity
public class AllFormInfo {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private Long closeTime; //试卷结束时间
    private int FormId;//试卷id
    private int TaskId; //课件ID
    private String TaskName; //课件名称
    private int TaskType; //考试 测试 作业

    @Generated(hash = 147527131)
    public AllFormInfo(Long id, String userId, Long closeTime, int FormId,
            int TaskId, String TaskName, int TaskType) {
        this.id = id;
        this.userId = userId;
        this.closeTime = closeTime;
        this.FormId = FormId;
        this.TaskId = TaskId;
        this.TaskName = TaskName;
        this.TaskType = TaskType;
    }

    @Generated(hash = 831498446)
    public AllFormInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getCloseTime() {
        return this.closeTime;
    }

    public void setCloseTime(Long closeTime) {
        this.closeTime = closeTime;
    }

    public int getFormId() {
        return this.FormId;
    }

    public void setFormId(int FormId) {
        this.FormId = FormId;
    }

    public int getTaskId() {
        return this.TaskId;
    }

    public void setTaskId(int TaskId) {
        this.TaskId = TaskId;
    }

    public String getTaskName() {
        return this.TaskName;
    }

    public void setTaskName(String TaskName) {
        this.TaskName = TaskName;
    }

    public int getTaskType() {
        return this.TaskType;
    }

    public void setTaskType(int TaskType) {
        this.TaskType = TaskType;
    }
}
