/*
 * Carries a single comment ID as a long, set by the constructor and only read back through its
 * getter.
 */
package com.ixrovia.common.base;

public class LessonComentItemParams {
    private long commentID;

    public LessonComentItemParams(long commentID) {
        this.commentID = commentID;
    }

    public long getCommentID() {
        return commentID;
    }
}
