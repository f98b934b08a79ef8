/*
 * Carries the body for replying to a comment: reply text, a target user id, the comment id,
 * device, and a second text field, commentContent.
 */
package com.ixrovia.common.base;

public class LessonComentReplyParams {
    /**
     * content : fhhhhhhhhhhhhhh
     * targetUserID : 47
     * commentID : 80508225495618606
     * device : 4
     * commentContent : sdghj
     */

    private String content;
    private int targetUserID;
    /**
     * commentID is a long because ids like the sample 80508225495618606 exceed the int limit of
     * 2147483647.
     */
    private long commentID;
    private int device;
    private String commentContent;

    /**
     * Arguments follow field order, with content first and commentContent last; both are Strings,
     * so swapping them causes no compile error.
     */
    public LessonComentReplyParams(String content, int targetUserID, long commentID, int device, String commentContent) {
        this.content = content;
        this.targetUserID = targetUserID;
        this.commentID = commentID;
        this.device = device;
        this.commentContent = commentContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTargetUserID() {
        return targetUserID;
    }

    public void setTargetUserID(int targetUserID) {
        this.targetUserID = targetUserID;
    }

    public long getCommentID() {
        return commentID;
    }

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
