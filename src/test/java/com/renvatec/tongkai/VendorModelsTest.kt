/*
 * Calls BokeCC live SDK classes and livecore's LPMessageRefrenceModel directly, as their SDK
 * callers would. The model tests parse JSON with Gson or JSONObject and check the fields. The
 * questionnaire test starts a SurveyServer and points HTTP at it through proxy system properties.
 * It wires a SocketQuestionnaireHandler to a socket.io client that never connects, and fires
 * events by calling the registered listeners directly. Every listener callback is recorded in
 * order, and the finally block clears the proxy properties and stops the server whatever the
 * outcome.
 */
package com.renvatec.tongkai

import backend.SurveyServer
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPMessageRefrenceModel
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.pojo.MarqueeAction
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler
import com.bokecc.socket.client.Socket
import com.google.gson.Gson
import io.socket.client.IO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/** The BokeCC pieces and livecore's quoted-message model, used as their SDK callers would. */
@RunWith(RobolectricTestRunner::class)
class VendorModelsTest {

    @Test
    fun quotedMessageReportsRewardOrText() {
        val gson = Gson()
        // A data.type of reward-gift makes the model report Reward while content keeps the text; a
        // data.type of text gives Text.
        val reward = gson.fromJson("""{"content":"谢谢","from":{},"to":"-1","data":{"type":"reward-gift"}}""",
            LPMessageRefrenceModel::class.java)
        assertEquals("谢谢", reward.content)
        assertEquals(LPConstants.MessageType.Reward, reward.messageType)
        assertEquals(LPConstants.MessageType.Text,
            gson.fromJson("""{"content":"hi","data":{"type":"text"}}""", LPMessageRefrenceModel::class.java).messageType)
    }

    @Test
    fun marqueeStepParses() {
        // Positions and alpha parse as doubles and duration as an int, so the asserts use a zero
        // delta.
        val step = MarqueeAction(JSONObject("""{"duration":2,"start":{"xpos":1,"ypos":0,"alpha":1},"end":{"xpos":0,"ypos":0.5,"alpha":0}}"""))
        assertEquals(2, step.duration)
        assertEquals(1.0, step.start.xpos, 0.0)
        assertEquals(0.5, step.end.ypos, 0.0)
        assertEquals(0.0, step.end.alpha, 0.0)
    }

    @Test
    fun questionnaireIsPublishedFetchedSubmittedAndCounted() {
        val survey = SurveyServer.start(0)
        // The JVM's default HTTP proxy settings route the SDK's plain HTTP requests to the survey
        // server, whichever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", survey.port().toString())
        try {
            survey.add("q1", "课后问卷")
            // Synchronized because fetch and submit callbacks arrive on other threads while the
            // test polls the list.
            val events = Collections.synchronizedList(mutableListOf<String>())
            val listener = object : DWLiveListener {
                override fun onQuestionnairePublish(info: QuestionnaireInfo) { events += "publish ${info.id} ${info.title}" }
                override fun onQuestionnaireStop(questionnaireId: String) { events += "stop $questionnaireId" }
                override fun onExeternalQuestionnairePublish(title: String, externalUrl: String) { events += "external $title" }
                override fun onQuestionnaireStatis(info: QuestionnaireStatisInfo) { events += "statis ${info.id} ${info.submitAnswerViewerCount}" }
            }
            // Port 1 and no connect call: the client never connects, and push delivers events by
            // calling the listeners registered on it.
            val io = IO.socket("http://127.0.0.1:1")
            val viewer = Viewer("v1", "小明", "session-1")
            val handler = SocketQuestionnaireHandler()
            // Each registration wraps the same io client in a new Socket, so all handlers end up
            // as listeners on that one client.
            handler.registQuestionnaireListener(listener, Socket(io), false, viewer)
            handler.registQuestionnaireStatisListener(listener, Socket(io), false, viewer)
            handler.registQuestionnaireStopListener(listener, Socket(io))
            fun push(event: String, json: String) = io.listeners(event).forEach { it.call(json) }

            // The event carries only the id; the title in the callback comes from the survey
            // server's entry added above, and it is there right after push returns.
            push("questionnaire_publish", """{"questionnaireId":"q1"}""")
            assertEquals(listOf("publish q1 课后问卷"), events)
            // Once published on the server, a direct fetch yields a second publish callback, which
            // arrives on another thread, hence the wait.
            survey.publish("q1")
            handler.fetchQuestionnaire(listener, false, viewer)
            TestApp.waitUntil("fetched") { events.size == 2 }
            assertEquals("publish q1 课后问卷", events[1])

            var submitted: String? = null
            // Submits the answers [1,2] for viewer v1; the server keeps them as viewer id, colon,
            // answers.
            handler.submitQuestionnaire({ ok, msg -> submitted = "$ok $msg" }, viewer, RoomInfo("r1"), false, "u1", "q1", "[1,2]")
            TestApp.waitUntil("submitted") { submitted != null }
            assertEquals("true 提交成功", submitted)
            assertEquals(listOf("v1:[1,2]"), survey.answersOf("q1"))

            // The count of 1 reflects the single submission above, and the stop event reports the
            // same id.
            push("questionnaire_publish_statis", """{"questionnaireId":"q1"}""")
            push("questionnaire_publish_stop", """{"questionnaireId":"q1"}""")
            assertEquals(listOf("statis q1 1", "stop q1"), events.drop(2))
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
            survey.stop()
        }
    }
}
