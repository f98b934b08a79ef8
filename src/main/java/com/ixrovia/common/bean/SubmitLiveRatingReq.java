/*
 * Carries the fields of one rating submission, set once in the constructor and exposed only
 * through getters, with no setters.
 */
package com.ixrovia.common.bean;

import java.util.List;

public class SubmitLiveRatingReq {

    private int id;
    private int rating;
    private String content;
    private List<Integer> tagIDList;//标签id列表

    public SubmitLiveRatingReq(int id, int rating, String content, List<Integer> tagIDList) {
        this.id = id;
        this.rating = rating;
        this.content = content;
        // The list reference is stored as passed, so later edits the caller makes to it are seen
        // through getTagIDList.
        this.tagIDList = tagIDList;
    }

    public int getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public String getContent() {
        return content;
    }

    public List<Integer> getTagIDList() {
        return tagIDList;
    }
}
