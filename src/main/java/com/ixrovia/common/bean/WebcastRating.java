/*
 * Wraps a single WebcastRatingBean with a getter and setter; the getter returns null until a value
 * is set.
 */
package com.ixrovia.common.bean;

public class WebcastRating {
    private WebcastRatingBean webcastRating;

    public WebcastRatingBean getWebcastRating() {
        return webcastRating;
    }

    public void setWebcastRating(WebcastRatingBean webcastRating) {
        this.webcastRating = webcastRating;
    }
}
