/*
 * Read-only rating record: an id, a numeric rating, text content, a rating type name, whether a
 * rating may be submitted, and the selected RatTag list.
 */
package com.ixrovia.common.bean;

import java.util.List;

public class WebcastRatingBean {
    private int id;
    private int rating;
    private String content;
    private String webcastRatingTypeName;
    private boolean canSubmitRating;
    private List<RatTag> selectTagList;

    public int getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public String getContent() {
        return content;
    }

    public String getWebcastRatingTypeName() {
        return webcastRatingTypeName;
    }

    public boolean isCanSubmitRating() {
        return canSubmitRating;
    }

    public List<RatTag> getSelectTagList() {
        return selectTagList;
    }
}
