/*
 * Connects questionnaire events from a socket connection and an HTTP service to a DWLiveListener.
 * The regist methods attach socket listeners. Publish and statistics events carry only a
 * questionnaire id, so those handlers fetch the full record over HTTP, sending the viewer's key as
 * a sessionid cookie, and pass parsed objects to the listener; stop and external events are
 * forwarded directly. submitQuestionnaire and fetchQuestionnaire run their requests on a new
 * thread, and the other callbacks run on whatever thread the socket uses to deliver events. The
 * handler keeps no fields; each call works only from the arguments it captures.
 */
package com.bokecc.sdk.mobile.live.socket;

import android.util.Log;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.socket.client.Socket;
import com.bokecc.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * socket问卷处理类
 *
 */
public class SocketQuestionnaireHandler {

    /**
     * Passed to HttpUtil.getUrl together with the secure flag before any query string is appended.
     */
    private static final String QUESTIONNAIRE_INFO_URL = "https://survey.example/api/questionnaire/info";

    private static final String QUESTIONNAIRE_SUBMIT_URL = "https://survey.example/api/questionnaire/submit";

    /**
     * Requests to this endpoint use the lowercase query key questionnaireid, whereas the info
     * request uses questionnaireId.
     */
    private static final String QUESTIONNAIRE_STATIS_INFO_URL = "https://survey.example/api/questionnaire/statis/info";

    /**
     * 注册问卷的回调，在问卷发布时回调
     */
    public void registQuestionnaireListener(final DWLiveListener dwLiveListener, Socket mSocket, final boolean secure, final Viewer viewer) {
        // With a null listener or socket nothing is registered and no error is reported.
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        mSocket.on("questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // Converting args[0] to a string and parsing it again accepts the payload
                    // whether it arrives as a JSONObject or as JSON text; a missing
                    // questionnaireId throws and is caught below, so the event is dropped.
                    JSONObject object = new JSONObject(args[0].toString());
                    String url = HttpUtil.getUrl(QUESTIONNAIRE_INFO_URL, secure);
                    url += "?questionnaireId=" + object.getString("questionnaireId");
                    // This request blocks the socket's event thread for up to 5000 ms; a null
                    // result means the request failed, and the event is then dropped without
                    // notifying the listener.
                    String result = DWHttpRequest.retrieve(url, 5000, "sessionid=" + viewer.getKey());
                    if (result == null) {
                        return;
                    }
                    JSONObject resultObject = new JSONObject(result);
                    if (resultObject.getBoolean("success")) { // 获取问卷信息成功
                        // Reading datas with getString and parsing it again works whether the
                        // server sends it as a nested object or as an encoded JSON string.
                        JSONObject datasObject = new JSONObject(resultObject.getString("datas"));
                        JSONObject questionnaire = datasObject.getJSONObject("questionnaire");
                        QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(questionnaire);
                        dwLiveListener.onQuestionnairePublish(questionnaireInfo);
                    } else {
                        // The failure branch expects errorCode to be present; if it is absent,
                        // getInt throws and the exception is caught below.
                        Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + resultObject.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册问卷的回调，在问卷停止时回调
     */
    public void registQuestionnaireStopListener(final DWLiveListener dwLiveListener, Socket mSocket) {
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        mSocket.on("questionnaire_publish_stop", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject object = new JSONObject(args[0].toString());
                    // Only the id is forwarded; no HTTP request is made for a stop.
                    dwLiveListener.onQuestionnaireStop(object.getString("questionnaireId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 外部问卷的回调
     */
    public void registExeternalQuestionnaireListener(final DWLiveListener dwLiveListener, Socket mSocket, final boolean secure, final Viewer viewer) {
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        mSocket.on("external_questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject object = new JSONObject(args[0].toString());
                    String title = object.getString("title");
                    String externalUrl = object.getString("externalUrl");
                    // Both title and externalUrl are required; if either is missing, the listener
                    // is never called.
                    dwLiveListener.onExeternalQuestionnairePublish(title, externalUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交问卷
     */
    public void submitQuestionnaire(final QuestionnaireListener callback, final Viewer viewer, final RoomInfo roomInfo, final boolean secure, final String userId,
                                    final String questionnaireId, final String answers) {
        // Every call starts its own thread, so onSubmitResult runs off the caller's thread. A null
        // response, a parsed response and an unparsable response each lead to exactly one
        // onSubmitResult call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomInfo.getId());
                params.put("questionnaireid", questionnaireId);
                params.put("viewerid", viewer.getId());
                params.put("viewername", viewer.getName());
                params.put("answers", answers);

                String url = HttpUtil.getUrl(QUESTIONNAIRE_SUBMIT_URL, secure);
                // All answers travel in the query string rather than in a request body.
                String queryString = HttpUtil.createQueryString(params);
                url += "?" + queryString;

                // The submit request uses a 10000 ms timeout, twice the timeout of the fetch
                // requests.
                String result = DWHttpRequest.retrieve(url, 10000, "sessionid=" + viewer.getKey());
                if (result == null) {
                    callback.onSubmitResult(false, "提交问卷失败！");
                    return;
                }
                try {
                    JSONObject resultObject = new JSONObject(result);
                    boolean isSubmit = resultObject.getBoolean("success");
                    // If msg is missing, the catch below reports failure with the fixed message
                    // even when success was true.
                    String msg = resultObject.getString("msg");
                    callback.onSubmitResult(isSubmit, msg);
                } catch (JSONException e) {
                    Log.e("SocketQuestionnaire", "parse data failed");
                    callback.onSubmitResult(false, "提交问卷失败！");
                }
            }
        }).start();
    }

    /**
     * 问卷统计回调
     */
    public void registQuestionnaireStatisListener(final DWLiveListener dwLiveListener, Socket mSocket, final boolean secure, final Viewer viewer) {
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        mSocket.on("questionnaire_publish_statis", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject object = new JSONObject(args[0].toString());
                    String url = HttpUtil.getUrl(QUESTIONNAIRE_STATIS_INFO_URL, secure);
                    url += "?questionnaireid=" + object.getString("questionnaireId");
                    String result = DWHttpRequest.retrieve(url, 5000, "sessionid=" + viewer.getKey());
                    if (result == null) {
                        return;
                    }
                    JSONObject resultObject = new JSONObject(result);
                    if (resultObject.getBoolean("success")) { // 获取问卷统计信息成功
                        JSONObject datasObject = new JSONObject(resultObject.getString("datas"));
                        // The whole datas object is handed to QuestionnaireStatisInfo, whereas the
                        // publish path first unwraps its questionnaire member.
                        QuestionnaireStatisInfo questionnaireStatisInfo = new QuestionnaireStatisInfo(datasObject);
                        dwLiveListener.onQuestionnaireStatis(questionnaireStatisInfo);
                    } else {
                        Log.e("SocketQuestionnaire", "获取问卷的统计信息失败，错误码 " + resultObject.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * succeed carries the server's success flag, or false after a network or parse failure; msg is
     * the server's msg or the fixed failure text.
     */
    public interface QuestionnaireListener {
        void onSubmitResult(boolean succeed, String msg);
    }

    /**
     * 主动获取问卷
     */
    public void fetchQuestionnaire(final DWLiveListener dwLiveListener, final boolean secure, final Viewer viewer) {
        // Only the listener is checked here; the viewer is used inside the thread as it was given.
        if (dwLiveListener == null) {
            Log.e("SocketQuestionnaire", "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the socket publish handler, no questionnaireId is appended, so the
                    // request is identified only by the session cookie.
                    String url = HttpUtil.getUrl(QUESTIONNAIRE_INFO_URL, secure);
                    String result = DWHttpRequest.retrieve(url, 5000, "sessionid=" + viewer.getKey());
                    if (result == null) {
                        Log.e("SocketQuestionnaire", "fetch questionnaire result is null");
                        return;
                    }
                    JSONObject resultObject = new JSONObject(result);
                    if (resultObject.getBoolean("success")) { // 获取问卷信息成功
                        JSONObject datasObject = new JSONObject(resultObject.getString("datas"));
                        JSONObject questionnaire = datasObject.getJSONObject("questionnaire");
                        QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(questionnaire);
                        // The same onQuestionnairePublish callback as the socket event is used, so
                        // the listener receives both kinds of result the same way.
                        dwLiveListener.onQuestionnairePublish(questionnaireInfo);
                    } else {
                        Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + resultObject.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
