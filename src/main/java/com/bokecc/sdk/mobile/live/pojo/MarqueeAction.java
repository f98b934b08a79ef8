/*
 * Holds one marquee animation step parsed from a JSON object: a duration plus a start and an end
 * state, each built as a MarqueeActionBean from a nested object. A missing duration becomes 0 and
 * a missing start or end becomes null, so readers of getStart and getEnd must check for null.
 */
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MarqueeAction implements Serializable {

    /**
     * "duration":2,"start":{"xpos":1,"ypos":0,"alpha":1},"end":{"xpos":0,"ypos":0.5,"alpha":0}
     */
    private MarqueeActionBean start;
    private MarqueeActionBean end;
    private int duration;

    /**
     * Each has() check keeps a missing key from throwing, but a key that is present with the wrong
     * type still throws JSONException and aborts construction; for example {"duration":2} gives
     * duration 2 with start and end both null.
     */
    public MarqueeAction(JSONObject jsObject) throws JSONException {
        if (jsObject.has("duration")) {
            this.duration = jsObject.getInt("duration");
        } else {
            this.duration = 0;
        }
        // 起始位置
        if (jsObject.has("start")) {
            // The value must be a JSON object; a number or string here makes getJSONObject throw.
            start = new MarqueeActionBean(jsObject.getJSONObject("start"));
        } else {
            start = null;
        }
        // 结束位置
        if (jsObject.has("end")) {
            end = new MarqueeActionBean(jsObject.getJSONObject("end"));
        } else {
            end = null;
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public MarqueeActionBean getStart() {
        return start;
    }

    public void setStart(MarqueeActionBean start) {
        this.start = start;
    }

    public MarqueeActionBean getEnd() {
        return end;
    }

    public void setEnd(MarqueeActionBean end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "MarqueeAction{" +
                "duration=" + duration +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
