/*
 * Exercises the replay screen and the replay download manager under Robolectric. The first two
 * tests publish a recording to the BJY player SDK, enter the room through LiveSDKWithUI, and build
 * ReplayActivity from the Intent that call started. They then check views and player state while
 * idling the main looper. loggedIn must run before any activity is built: it resets the backend
 * and storage, logs in, loads a profile and sets the ABI list. downloadsAPlayback follows a task
 * through the shared BjyDownloadManager, and the last test checks the event codes a standalone
 * RecordVideoContainer emits.
 */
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
import android.os.Build
import org.robolectric.util.ReflectionHelpers
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPUserModel
import com.baijiayun.playback.ppt.PPTView
import com.baijiayun.videoplayer.player.PlayerStatus
import com.ixrovia.common.UserInfo
import com.ixrovia.common.entity.NativeMapInfo
import com.ixrovia.common.greenDao.utils.VideoLookInfoUtils
import com.zalnotec.bjy_livemodule.LiveSDKWithUI
import com.zalnotec.bjy_livemodule.activity.ReplayActivity
import java.time.Duration
import com.zalnotec.bjy_livemodule.widget.replay.ReplayPPTContainer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Keeps the room id of each EventBjyMessage posted on an EventBus it is registered with;
 * downloadsAPlayback polls it to learn that a download finished.
 */
class FinishedDownloads {
    val rooms = mutableListOf<String>()

    /**
     * With no threadMode, EventBus calls this on the posting thread, so rooms can grow off the
     * main thread while the test polls it.
     */
    @Subscribe
    fun onFinish(event: EventBjyMessage) {
        rooms += event.roomId
    }
}

@RunWith(RobolectricTestRunner::class)
class ReplayTest {
    /**
     * The one room both room-entering tests use; roomID and mediaId match the ids given to
     * publishRecording, insertStudyRecord and startPlaybackDownloadTask below, so they must change
     * together.
     */
    private val info = NativeMapInfo.LiveInfo().apply {
        roomID = "21010100"; mediaId = 7001; title = "结构力学直播课"; recordToken = "token-21010100"
    }

    /** logged in with the profile loaded (as after the My tab), on an Arm device */
    private fun loggedIn() {
        // reset clears the saved token and user info, so login and the profile load have to come
        // after it.
        TestApp.reset()
        TestApp.login()
        UserInfo.getInstance().reSetUserInfo(Gson().fromJson("""{"uid":1001,"nickname":"小明"}""", UserInfo::class.java), true)
        // Overwrites the static Build.SUPPORTED_ABIS so any code reading the device ABI list sees
        // a single 64-bit Arm entry.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
    }

    /**
     * T is inferred at each call site, so every lookup names the view type it expects.
     */
    private fun <T : View> ReplayActivity.view(id: Int): T = findViewById(id)

    @Test
    fun watchesAnOnlineReplay() {
        loggedIn()
        val teacher = LPUserModel("1002", "李老师", "", LPConstants.LPUserType.Teacher)
        // A recording of length 1800 with one text message from a teacher at time 0; the chat
        // check below expects exactly this one item.
        BJYPlayerSDK.publishRecording(21010100L, 1800, listOf(LPMessageModel(LPConstants.MessageType.Text, "同学们好", null, teacher, 0, 0)))
        // A stored progress of 120 for this user and media 7001 becomes the last position: the
        // player starts at 120 and play_location is shown.
        VideoLookInfoUtils.getInstance().insertStudyRecord(UserInfo.getInstance().uid.toString(), 7001, 2)
            .also { it.videoPlayeProgress = 120f; VideoLookInfoUtils.getInstance().updateRecord(it) }
        val app = RuntimeEnvironment.getApplication()
        LiveSDKWithUI.enterReplayRoom(app, info)
        // enterReplayRoom only starts an Intent; the activity is built from the Intent Robolectric
        // captured, so it gets the extras the SDK entry put there.
        val activity = Robolectric.buildActivity(ReplayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Entering the room runs requests off the main thread, so the test polls, idling the main
        // looper, until the homework panel shows.
        TestApp.waitUntil("room entered, homework shown") {
            activity.view<View>(R.id.complete_container_layout).visibility == View.VISIBLE
        }
        assertEquals("结构力学课后练习 0/10", activity.view<TextView>(R.id.iv_exercise_count).text.toString())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.play_location).visibility)   // located to last position
        // The chat list or its adapter may not exist yet, hence the safe calls.
        TestApp.waitUntil("chat replayed") { activity.findViewById<RecyclerView>(R.id.rv_chat)?.adapter?.itemCount == 1 }
        val tabs = activity.view<TabLayout>(R.id.tab_layout)
        assertEquals("讲义", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_name).text.toString())
        // The player is the first child of replay_ppt_container; the cast fails if anything else
        // is placed there first.
        val player = activity.view<ViewGroup>(R.id.replay_ppt_container).getChildAt(0) as ReplayPPTContainer
        assertEquals(120, player.currentPosition)
        // Advances the main looper's clock by three seconds: position goes from 120 to 123, and
        // the label reads 02:03 because 123 s is 2 min 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(123, player.currentPosition)
        assertEquals("02:03", activity.view<TextView>(R.id.replay_video_curr_time).text.toString())

        activity.view<View>(R.id.iv_controller_play_state).performClick()
        assertEquals(PlayerStatus.STATE_PAUSED, player.playerStatus)
        Thread.sleep(1100)   // the button ignores a second click within a second
        activity.view<View>(R.id.iv_controller_play_state).performClick()
        assertEquals(PlayerStatus.STATE_STARTED, player.playerStatus)

        val seekBar = activity.view<SeekBar>(R.id.replay_controller_seek_bar)
        // Setting progress alone does not seek; the seek happens in the listener's
        // onStopTrackingTouch, called here as a released thumb would, moving the player straight
        // to 600.
        seekBar.progress = 600
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(600, player.currentPosition)

        activity.view<View>(R.id.replay_video_speed).performClick()
        // Runs the pending fragment transaction so VideoSpeedFragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val speeds = (activity.supportFragmentManager.findFragmentByTag("VideoSpeedFragment") as DialogFragment)
            .requireDialog().findViewById<RecyclerView>(R.id.rv_speed)
        // The list is not attached to a window, so it gets no layout pass by itself; measuring and
        // laying it out creates the rows getChildAt reads.
        speeds.measure(0, 0); speeds.layout(0, 0, 400, 1000)
        speeds.getChildAt(2).performClick()   // 1.5X
        assertEquals(1.5f, player.playRate)
        assertEquals("1.5X", activity.view<TextView>(R.id.replay_video_speed).text.toString())

        // Switching swaps the views, so the PPT view ends up as the drag card's first child.
        activity.view<View>(R.id.iv_video_switch).performClick()
        assertTrue(activity.view<ViewGroup>(R.id.replay_drag_card_layout).getChildAt(0) is PPTView)
    }

    @Test
    fun watchesADownloadedReplay() {
        loggedIn()
        // Length 600 and no chat; the local player's duration is checked against this length.
        BJYPlayerSDK.publishRecording(21010100L, 600, emptyList())
        val app = RuntimeEnvironment.getApplication()
        // get() hands back the shared manager, so each test that downloads deletes its room's
        // files at its end.
        val manager = BjyDownloadManager.get().apply { createManager(app) }
        manager.startPlaybackDownloadTask("结构力学回放", "21010100", 0, "token-21010100", "7001")
        TestApp.waitUntil("downloaded") { manager.getFinishTask().isNotEmpty() }
        LiveSDKWithUI.enterReplayRoom(app, info)
        val online = Robolectric.buildActivity(ReplayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val task = manager.getTask("21010100")!!
        // Opens the local room from the finished task's video and signal info; the online activity
        // opened before is expected to finish as a result.
        LiveSDKWithUI.enterLocalReplayRoom(app, info, task.videoDownloadInfo, task.signalDownloadInfo)
        assertTrue(online.isFinishing)
        val local = Robolectric.buildActivity(ReplayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val player = local.view<ViewGroup>(R.id.replay_ppt_container).getChildAt(0) as ReplayPPTContainer
        // Polls until the local player starts, then checks it plays the downloaded file and not a
        // stream.
        TestApp.waitUntil("playing the downloaded files") { player.playerStatus == PlayerStatus.STATE_STARTED }
        assertTrue(player.isPlayLocalVideo())
        assertEquals(600, player.duration)
        manager.deleteFile("21010100")
    }

    @Test
    fun downloadsAPlayback() {
        // Room 21010101 differs from the other tests' room, keeping this test's tasks apart in the
        // shared manager.
        BJYPlayerSDK.publishRecording(21010101L, 600, emptyList())
        // Registered before the download starts so the finish event is not missed, and
        // unregistered at the end because the default EventBus outlives the test.
        val finished = FinishedDownloads().also { EventBus.getDefault().register(it) }
        val manager = BjyDownloadManager.get()
        manager.createManager(RuntimeEnvironment.getApplication())
        manager.startPlaybackDownloadTask("结构力学回放", "21010101", 0, "token-21010101", "7001")
        // getTask returns null until the task exists, hence the safe call; pausing waits until the
        // task is Downloading.
        TestApp.waitUntil("task started") { manager.getTask("21010101")?.taskStatus == TaskStatus.Downloading }
        manager.pauseTask("21010101")
        TestApp.waitUntil("task paused") { manager.getTask("21010101")!!.taskStatus == TaskStatus.Pause }
        // A paused task stays among the unfinished tasks, found by its room id.
        assertEquals(listOf("21010101"), manager.getNoFinishTask().map { it.videoDownloadInfo.roomId.toString() })

        manager.startTask("21010101")
        TestApp.waitUntil("finish posted") { finished.rooms.isNotEmpty() }
        assertEquals(listOf("21010101"), finished.rooms)
        val video = manager.getFinishTask().single().videoDownloadInfo
        val file = File(video.targetFolder, video.targetName)
        // The expected size is 256 bytes per unit of recording length: 600 × 256 = 153600 bytes.
        assertEquals(600 * 256L, file.length())
        // With a single finished task, the total finished size equals this one file's length.
        assertEquals(file.length(), manager.getAllFinishSize())

        manager.deleteFile("21010101")
        // deleteFile both drops the task and removes the file from disk.
        assertNull(manager.getTask("21010101"))
        assertTrue(!file.exists())
        EventBus.getDefault().unregister(finished)
    }

    @Test
    fun recordContainerControlsThePlayer() {
        // A plain FragmentActivity gives the container a lifecycle and a window without the replay
        // screen around it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = RecordVideoContainer(activity, activity.lifecycle)
        activity.setContentView(container)
        val events = mutableListOf<Int>()
        // Records every event code the container emits, in order; the Bundle is ignored.
        container.setComponentEventListener { code, _: Bundle? -> events += code }

        container.findViewById<View>(R.id.iv_play_state_control).performClick()
        container.findViewById<View>(R.id.record_video_speed).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // pause, speed list asked for, controller hidden; the speed component shows its list
        assertEquals(listOf(-80051, -80049, -80034), events)
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.ll_root).visibility)
    }
}
