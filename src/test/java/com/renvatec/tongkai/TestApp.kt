package com.renvatec.tongkai

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.ixrovia.common.UserInfo
import com.ixrovia.common.utils.CommonSPUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on loopback, the app pointed at it, and waiting for the app's requests. */
object TestApp {
    /**
     * Started once per JVM. Port 0 takes any free port, and tongkai.baseUrl is set from the
     * address actually bound.
     */
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("tongkai.baseUrl", it.baseUrl()) }
    }

    /** One service for the whole run: each new one would take over FileDownloader's snapshot flow, which is one per JVM. */
    private val downloadService by lazy {
        Robolectric.setupService(FileDownloadService.SeparateProcessService::class.java).onBind(Intent())
    }

    /** Fresh backend data and a fresh install: no saved flag, token or user. */
    fun reset(agreed: Boolean = true) {
        // Robolectric makes a new Application for each test in one process; utilcode keeps the first one it saw
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // Reloads data.json, so tokens and codes from earlier tests no longer work.
        backend.reset()
        CommonSPUtils.getInstance().saveIsAgreeInitSDK(agreed)
        CommonSPUtils.getInstance().removeToken()
        CommonSPUtils.getInstance().removeUid()
        UserInfo.getInstance().reSetUserInfo(UserInfo(), false)
        UserInfo.getInstance().setAutoLogin(false)
        // FileDownloader's service (a separate process on the device) answers the app's bind
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FileDownloadService.SeparateProcessService::class.java), downloadService)
        // Robolectric drops the main looper's delayed messages after each test; FileDownloader's batched callbacks
        // would then wait forever for their dropped batch, so they go to the main looper one by one
        FileDownloader.disableAvoidDropFrame()
    }

    /** The backend's whole reply to a password login (api/v1/login/password). */
    fun passwordLogin(mobile: String, password: String): JSONObject {
        val body = JSONObject().put("username", mobile).put("password", password).toString()
        val request = Request.Builder().url(backend.baseUrl() + "api/v1/login/password")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // Consumes the body and closes the response. A reply without a body throws here.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Logs in through the backend as the app would and saves the token; returns it. */
    fun login(mobile: String = "13800000001", password: String = "123456"): String {
        // A failed login replies with a null result, so getJSONObject throws and the test fails
        // here.
        val token = passwordLogin(mobile, password).getJSONObject("result").getString("token")
        CommonSPUtils.getInstance().saveToken(token)
        UserInfo.getInstance().setAutoLogin(true)
        return token
    }

    /** The logged-in user's profile as the backend now holds it (GET api/v1/users/info). */
    fun profile(): JSONObject {
        val request = Request.Builder().url(backend.baseUrl() + "api/v1/users/info")
            .header("X-Token", CommonSPUtils.getInstance().token).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("result") }
    }

    /** Runs the main looper until the condition holds (the app's requests run on Rx io threads). */
    fun waitUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // fail throws an AssertionError naming what was awaited.
        fail("timed out waiting for: $what")
    }
}
