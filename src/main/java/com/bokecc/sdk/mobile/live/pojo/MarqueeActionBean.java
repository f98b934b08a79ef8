/*
 * Holds one key frame of a marquee: horizontal position, vertical position and alpha, read as
 * doubles from a JSON object. MarqueeAction builds one of these for its start and one for its end.
 */
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MarqueeActionBean implements Serializable {

    /**
     * "xpos":1,"ypos":0,"alpha":1
     */
    private double xpos;
    private double ypos;
    private double alpha;

    /**
     * Each of the three keys falls back to 0 independently, so {"xpos":1} yields xpos 1.0, ypos
     * 0.0 and alpha 0.0. A present but non-numeric value makes getDouble throw JSONException.
     */
    public MarqueeActionBean(JSONObject jsObject) throws JSONException {
        if (jsObject.has("xpos")) {
            this.xpos = jsObject.getDouble("xpos");
        } else {
            this.xpos = 0;
        }
        if (jsObject.has("ypos")) {
            this.ypos = jsObject.getDouble("ypos");
        } else {
            this.ypos = 0;
        }
        if (jsObject.has("alpha")) {
            this.alpha = jsObject.getDouble("alpha");
        } else {
            this.alpha = 0;
        }
    }

    public double getXpos() {
        return xpos;
    }

    public void setXpos(double xpos) {
        this.xpos = xpos;
    }

    public double getYpos() {
        return ypos;
    }

    public void setYpos(double ypos) {
        this.ypos = ypos;
    }

    public double getAlpha() {
        return alpha;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    @Override
    public String toString() {
        return "MarqueeActionBean{" +
                "xpos=" + xpos +
                ", ypos=" + ypos +
                ", alpha=" + alpha +
                '}';
    }
}
