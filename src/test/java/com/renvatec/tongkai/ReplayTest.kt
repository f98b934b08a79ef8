package com.renvatec.tongkai

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.download.constant.TaskStatus
import com.ixrovia.common.entity.EventBjyMessage
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.download.BjyDownloadManager
import com.zalnotec.bjy_livemodule.widget.record.RecordVideoContainer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

class FinishedDownloads {
    val rooms = mutableListOf<String>()

    @Subscribe
    fun onFinish(event: EventBjyMessage) {
        rooms += event.roomId
    }
}

@RunWith(RobolectricTestRunner::class)
class ReplayTest {

    @Test
    fun downloadsAPlayback() {
        BJYPlayerSDK.publishRecording(21010101L, 600, emptyList())
        val finished = FinishedDownloads().also { EventBus.getDefault().register(it) }
        val manager = BjyDownloadManager.get()
        manager.createManager(RuntimeEnvironment.getApplication())
        manager.startPlaybackDownloadTask("结构力学回放", "21010101", 0, "token-21010101", "7001")
        TestApp.waitUntil("task started") { manager.getTask("21010101")?.taskStatus == TaskStatus.Downloading }
        manager.pauseTask("21010101")
        TestApp.waitUntil("task paused") { manager.getTask("21010101")!!.taskStatus == TaskStatus.Pause }
        assertEquals(listOf("21010101"), manager.getNoFinishTask().map { it.videoDownloadInfo.roomId.toString() })

        manager.startTask("21010101")
        TestApp.waitUntil("finish posted") { finished.rooms.isNotEmpty() }
        assertEquals(listOf("21010101"), finished.rooms)
        val video = manager.getFinishTask().single().videoDownloadInfo
        val file = File(video.targetFolder, video.targetName)
        assertEquals(600 * 256L, file.length())
        assertEquals(file.length(), manager.getAllFinishSize())

        manager.deleteFile("21010101")
        assertNull(manager.getTask("21010101"))
        assertTrue(!file.exists())
        EventBus.getDefault().unregister(finished)
    }

    @Test
    fun recordContainerControlsThePlayer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = RecordVideoContainer(activity, activity.lifecycle)
        activity.setContentView(container)
        val events = mutableListOf<Int>()
        container.setComponentEventListener { code, _: Bundle? -> events += code }

        container.findViewById<View>(R.id.iv_play_state_control).performClick()
        container.findViewById<View>(R.id.record_video_speed).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // pause, speed list asked for, controller hidden; the speed component shows its list
        assertEquals(listOf(-80051, -80049, -80034), events)
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.ll_root).visibility)
    }
}
