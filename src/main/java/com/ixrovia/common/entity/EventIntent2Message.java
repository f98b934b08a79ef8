/*
 * Immutable message that carries one course id, fixed at construction.
 */
package com.ixrovia.common.entity;

/**
 * 意愿问卷事件
 */
public class EventIntent2Message {

    private int courseId;


    public EventIntent2Message(int courseId){
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }
}
