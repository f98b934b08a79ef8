// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

import org.json.JSONException;
import org.json.JSONObject;

public class EglRenderer {
    public static class EglRenderState {
        private String[] resourceNames = new String[0];
        public void setResourceNames(String[] names) { this.resourceNames = names; }
        public JSONObject toJson() {
            JSONObject o = new JSONObject();
            try { o.put("resourceNames", String.join(",", resourceNames)); } catch (JSONException ignored) {}
            return o;
        }
    }
}
