/*
 * Builds questionnaire statistics from a JSONObject: a required id and a submitted-answer viewer
 * count.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷统计信息
 */
public class QuestionnaireStatisInfo {

    private String id;
    private int submitAnswerViewerCount;

    public QuestionnaireStatisInfo(JSONObject jsObject) throws JSONException {
        // A missing id throws JSONException and aborts construction.
        this.id = jsObject.getString("id");
        // optInt yields 0 when the count is absent or not numeric, so 0 can mean either no
        // submissions or no data.
        this.submitAnswerViewerCount = jsObject.optInt("submitAnswerViewerCount");
    }

    public String getId() {
        return id;
    }

    public int getSubmitAnswerViewerCount() {
        return submitAnswerViewerCount;
    }
}
