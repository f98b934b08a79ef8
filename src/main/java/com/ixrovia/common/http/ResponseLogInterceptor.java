/*
 * OkHttp interceptor that, for responses whose content subtype contains json, xml, plain or html,
 * reads the whole body, reformats JSON text with an indent of 3 and rebuilds the response around
 * the new body. On HTTP 200 it also parses the text as BaseResponse. A body code of 401 clears the
 * stored token and uid and turns off auto login. Responses with no content type or another subtype
 * pass through untouched.
 */
package com.ixrovia.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hdl.elog.ELog;
import com.ixrovia.common.UserInfo;
import com.ixrovia.common.utils.CommonSPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc  : 响应拦截器：打印响应信息
 * </pre>
 */

public class ResponseLogInterceptor implements Interceptor {
    private static final int JSON_INDENT = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        String subtype = null;
        // With no content type, subtype stays null and the body is not read.
        if (mediaType != null) {
            subtype = mediaType.subtype();
        }
        if (subtype != null && (subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("plain")
                || subtype.contains("html"))) {
            // Reading the body consumes it, so a new body is built from the formatted text and
            // attached further down. Without that, the caller would receive a body that has
            // already been read.
            String resp = getJsonString(responseBody.string());
            responseBody = ResponseBody.create(mediaType, resp);
            if (response.code() == 200) {
                BaseResponse<String> baseResponse  = null;
                try {
                    // Parse errors are ignored and leave baseResponse null, which skips the logout
                    // branch.
                    baseResponse = new Gson().fromJson(resp, BaseResponse.class);
                } catch (JsonParseException e) {
                }
                // Logout happens only when the HTTP status is 200 and the body's own code is 401.
                if (baseResponse != null && baseResponse.getCode() == 401) {
                    ELog.e("test", "清除cookie ，退出登录");
                    CommonSPUtils.getInstance().removeToken();
                    CommonSPUtils.getInstance().removeUid();
                    UserInfo.getInstance().setAutoLogin(false);
                }
            }
            response = response.newBuilder().body(responseBody).build();
        }
        return response;
    }


    /**
     * json格式化
     * @param json
     * @return
     */
    public static String getJsonString(String json) {
        try {
            // Only text that begins exactly with "{" or "[" is reformatted, so leading whitespace
            // stops formatting. Invalid JSON is returned unchanged.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(JSON_INDENT);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(JSON_INDENT);
            }
        } catch (JSONException e) {
        }
        return json;
    }
}
