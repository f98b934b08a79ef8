/*
 * Builds one questionnaire from a JSONObject, taking a required id and an optional title.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷信息
 */
public class QuestionnaireInfo {

    private String id;
    private String title;

    public QuestionnaireInfo(JSONObject jsObject) throws JSONException {
        // getString throws JSONException when id is absent, so a missing id fails the whole
        // construction.
        this.id = jsObject.getString("id");
        // optString falls back to an empty string when title is absent.
        this.title = jsObject.optString("title");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
