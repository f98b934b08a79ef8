/*
 * Holds the six integer request fields for the comment list call, including page and pageSize for
 * paging. The constructor sets all of them, and setters can adjust them afterwards.
 */
package com.ixrovia.common.base;

public class CommentListParams {
    private int commentType;
    private int fk;
    private int fkSub;
    private int isNewVersion;
    private int page;
    private int pageSize;

    /**
     * All six arguments are ints in field order, so swapped positions, such as page and pageSize,
     * still compile and send wrong values.
     */
    public CommentListParams(int commentType, int fk, int fkSub, int isNewVersion, int page, int pageSize) {
        this.commentType = commentType;
        this.fk = fk;
        this.fkSub = fkSub;
        this.isNewVersion = isNewVersion;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getFk() {
        return fk;
    }

    public void setFk(int fk) {
        this.fk = fk;
    }

    public int getFkSub() {
        return fkSub;
    }

    public void setFkSub(int fkSub) {
        this.fkSub = fkSub;
    }

    public int getIsNewVersion() {
        return isNewVersion;
    }

    public void setIsNewVersion(int isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
