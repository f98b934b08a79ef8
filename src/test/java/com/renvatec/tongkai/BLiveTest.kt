/*
 * Robolectric tests that drive the shared BLive instance, and the BRTC anchor path, against a
 * loopback BLiveServer. setUp registers user u1 with a signature and publishes the server's host
 * URL under a system property before any instance exists. One listener turns each callback into a
 * short string in a synchronized list, and awaitEvent polls that list. Tests therefore assert on
 * the order and presence of callbacks, not on return values. tearDown destroys the shared instance
 * before shutting the server, so each test starts with a fresh instance.
 */
package com.renvatec.tongkai

import org.robolectric.RuntimeEnvironment
import backend.BLiveServer
import com.baijiayun.blive.bean.MixSteamAddressBean
import com.baijiayun.blive.context.BLive
import com.baijiayun.blive.context.BLiveDef
import com.baijiayun.blive.listener.BLiveListener
import com.baijiayun.blive.player.BLiveRtmpEngine
import com.baijiayun.blive.player.MediaPlayer
import com.baijiayun.blive.player.SurfaceRenderView
import android.os.Bundle
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocketListener
import org.jaltavia.sdk.BRTC
import org.jaltavia.sdk.BRTCDef
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import vloud.ShadowVloudNative
import java.util.Collections

/** BLive (push/pull API) and its BRTC anchor path, against the loopback token service and room server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.jaltavia.webrtc.sdk"], shadows = [ShadowVloudNative::class, ShadowVloudNative.Client::class])
class BLiveTest {
    private lateinit var server: BLiveServer
    /**
     * Synchronized so the listener's callbacks and the test's polling can touch the list from
     * different threads.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val listener = object : BLiveListener() {
        // A negative result is recorded with its code; a wrong signature, for example, is expected
        // to produce "enter -15".
        override fun onEnterBLiveRoom(result: Long) { events += if (result < 0) "enter $result" else "entered" }
        override fun onExitBLiveRoom(reason: Int) { events += "exit $reason" }
        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) { events += "error $errCode" }
        override fun onSwitchRole(roleType: BLiveDef.BLiveRoleType) { events += "role $roleType" }
        override fun onStartTranscode(taskId: String) { events += "start $taskId" }
        override fun onStopTranscode(taskId: String) { events += "stop $taskId" }
        override fun onMixStreamAdded(taskId: String, bean: MixSteamAddressBean) { events += "added $taskId" }
        override fun onMixStreamRemoved(taskId: String) { events += "removed $taskId" }
        // The same listener also receives the BRTC room callbacks used by the anchor test,
        // recorded under an "rtc" prefix.
        override fun onEnterRoom(elapsed: Long) { events += "rtc entered" }
        override fun onExitRoom(reason: Int) { events += "rtc exit $reason" }
    }

    @Before
    fun setUp() {
        server = BLiveServer().apply { addUser("u1", "sig-1") }
        // Expected URLs later in this class are derived from the same hostUrl, so they match
        // whatever port the server picked.
        System.setProperty("blive.hostUrl", server.hostUrl())
    }

    @After
    fun tearDown() {
        // Destroyed before the server shuts down, and the property is cleared last, so no later
        // test inherits this test's instance or address.
        BLive.destroySharedInstance()
        server.shutdown()
        System.clearProperty("blive.hostUrl")
    }

    /**
     * Always enters room1 as user u1 in the audience role. Only the default signature matches the
     * one registered in setUp, and any other is refused.
     */
    private fun enter(sig: String = "sig-1"): BLive {
        val live = BLive.sharedInstance(RuntimeEnvironment.getApplication())
        live.setListener(listener)
        live.enterRoom(BLiveDef.BLiveParams("app", "room1", "u1", sig, BLiveDef.BLiveRoleType.BLiveRoleAudience, BLiveDef.BLiveExtra("n1")))
        return live
    }

    /**
     * Gives TestApp.waitUntil a limit of 15000 and returns once the exact string has been
     * recorded.
     */
    private fun awaitEvent(event: String) = TestApp.waitUntil(event, 15000) { event in events }

    @Test
    fun sharedInstanceIsKeptUntilDestroyed() {
        assertEquals("1.0.3", BLive.getSDKVersion())
        val live = BLive.sharedInstance(RuntimeEnvironment.getApplication())
        live.setListener(listener)
        live.setLogLevel(BRTCDef.BRTCLogLevel.BRTCLogLevelError)
        // Repeated sharedInstance calls return the same object until destroySharedInstance, after
        // which a new one is built.
        assertSame(live, BLive.sharedInstance(RuntimeEnvironment.getApplication()))
        BLive.destroySharedInstance()
        assertNotSame(live, BLive.sharedInstance(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun enterRoomIsRefusedForAWrongSigThenEntersAndExits() {
        enter("wrong")
        awaitEvent("enter -15")
        val live = enter()
        awaitEvent("entered")
        // The server stores the role as the enum's numeric type, so the test compares with .type.
        assertEquals(BLiveDef.BLiveRoleType.BLiveRoleAudience.type, server.roleOf("u1"))
        live.exitRoom()
        // Checked without waiting, so the exit callback must fire before exitRoom returns.
        assertTrue("exit 0" in events)
        // The server forgets u1 once the session closes, so roleOf turns null.
        TestApp.waitUntil("session closed") { server.roleOf("u1") == null }
    }

    @Test
    fun enteringAgainDropsTheFirstSessionWithoutALoginConflict() {
        enter()
        awaitEvent("entered")
        // Cleared so that only the second entry's callbacks are counted.
        events.clear()
        enter()
        awaitEvent("entered")
        // The pause gives the server time to push a conflict. The final assertion then shows that
        // no error or exit was recorded, only the one entry.
        Thread.sleep(500) // the room server pushes a conflict to a session still open
        TestApp.waitUntil("second session logged in") { server.roleOf("u1") != null }
        assertEquals(listOf("entered"), events)
    }

    @Test
    fun roomServerCallsAndConflictLogin() {
        val live = enter()
        awaitEvent("entered")
        live.startMixTranscode(BLiveDef.MixStreamParams("mix1", BLiveDef.BLiveLayoutMode.BLiveLayoutGrid,
            BLiveDef.BLiveFitMode.BLiveFitModeFit, BLiveDef.BLiveResolution.BLiveResolution720P))
        // Starting a mix task reports both the start and the added stream. Stopping it later
        // reports stop and removed.
        awaitEvent("start mix1"); awaitEvent("added mix1")
        live.playMixStream(SurfaceRenderView(RuntimeEnvironment.getApplication()), "mix1", true, true)
        // Reads the RTMP engine's private parameter map by reflection, keyed by stream id, to see
        // which URL playMixStream chose.
        val played = ReflectionHelpers.getField<Map<String, MediaPlayer.AVParameters>>(
            BLiveRtmpEngine.getInstance(RuntimeEnvironment.getApplication()), "mAVParams")
        // The expected URL is the host URL with its first "http" changed to "rtmp", followed by
        // live/mix1.
        assertEquals(server.hostUrl().replaceFirst("http", "rtmp") + "live/mix1", played["mix1"]?.url)
        live.stopMixTranscode("mix1")
        awaitEvent("stop mix1"); awaitEvent("removed mix1")
        live.switchRole(BLiveDef.BLiveRoleType.BLiveRoleAnchor)
        awaitEvent("role BLiveRoleAnchor")
        live.switchRole(BLiveDef.BLiveRoleType.BLiveRoleAudience)
        awaitEvent("role BLiveRoleAudience")

        // the same user logs in on another device
        val http = OkHttpClient()
        // A second login for the same user, room and signature, made outside the SDK to play
        // another device.
        val body = """{"room_id":"room1","user_id":"u1","sig":"sig-1"}""".toRequestBody("application/json".toMediaType())
        val data = http.newCall(Request.Builder().url(server.hostUrl() + "vrm/api/auth/token/blive").post(body).build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("data") }
        // The token reply lists the agents' websocket URLs and a token under "bt". The first agent
        // is used.
        val url = data.getJSONObject("services").getJSONArray("agents").getJSONObject(0).getString("url")
        // The room id is sent as "room1@app", room then app id. The empty WebSocketListener
        // ignores replies.
        http.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {}).send(JSONObject()
            .put("id", 1).put("method", "loginReq").put("params", JSONObject().put("roomId", "room1@app")
                .put("userId", "u1").put("roleType", 2).put("token", data.getString("bt"))).toString())
        // The session already in the room is told of the conflict: the listener records error -12,
        // then an exit with reason 0.
        awaitEvent("error -12")
        awaitEvent("exit 0")
    }

    @Test
    fun anchorBrtcPathRunsOnTheStandIn() {
        // Uses BRTC directly as an anchor, with the same listener, so its room callbacks arrive as
        // "rtc entered" and "rtc exit 0".
        val brtc = BRTC.sharedInstance(RuntimeEnvironment.getApplication())
        brtc.setListener(listener)
        brtc.enterRoom(BRTCDef.BRTCParams("app", "room1", "u1", "sig-1", BRTCDef.BRTCRoleType.BRTCRoleAnchor))
        awaitEvent("rtc entered")
        brtc.setAudioRoute(1)
        brtc.exitRoom()
        awaitEvent("rtc exit 0")
        BRTC.destroySharedInstance()
        // Like BLive, BRTC hands out a new shared instance once the old one is destroyed.
        assertNotSame(brtc, BRTC.sharedInstance(RuntimeEnvironment.getApplication()))
    }
}
