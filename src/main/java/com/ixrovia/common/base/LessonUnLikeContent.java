/*
 * Immutable holder of a lesson ID, a text content and an int type, all fixed by the constructor
 * and exposed only through getters.
 */
package com.ixrovia.common.base;

public class LessonUnLikeContent {
    private int lessonID;
    private String content;
    private int type;

    public LessonUnLikeContent(int lessonID, String content, int type) {
        this.lessonID = lessonID;
        this.content = content;
        this.type = type;
    }

    public int getLessonID() {
        return lessonID;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
