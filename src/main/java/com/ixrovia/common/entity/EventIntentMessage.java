/*
 * Immutable message that carries one course id, fixed at construction.
 */
package com.ixrovia.common.entity;

/**
 * 意愿问卷事件
 */
public class EventIntentMessage {

    private int courseId;


    public EventIntentMessage(int courseId){
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }
}
