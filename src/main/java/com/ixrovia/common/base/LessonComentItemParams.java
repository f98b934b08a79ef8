/*
 * Immutable holder of a single comment ID, set once by the constructor.
 */
package com.ixrovia.common.base;

public class LessonComentItemParams {
    private int commentID;

    public LessonComentItemParams(int commentID) {
        this.commentID = commentID;
    }

    public int getCommentID() {
        return commentID;
    }
}
