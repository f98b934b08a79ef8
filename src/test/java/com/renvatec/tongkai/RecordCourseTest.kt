package com.renvatec.tongkai

import android.content.Intent
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.ui.home.HomeFragment
import com.videoplayer.player.VideoView
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.activity.RecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recorded-course player, reached by tapping a lesson on the Home tab (logged in). */
@RunWith(RobolectricTestRunner::class)
class RecordCourseTest {

    @Before
    fun setUp() {
        TestApp.reset()
        TestApp.login()
    }

    /** Taps the Home tab's first free lesson and opens the RecordActivity the bridge started. */
    private fun tapHomeLesson(): RecordActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        lateinit var fragment: HomeFragment
        TestApp.waitUntil("home lessons") {
            home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.also { fragment = it }
                ?.let { (it.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() } == true
        }
        val lessons = fragment.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        lessons.getOnItemClickListener()!!.onItemClick(lessons, fragment.binding.mRecyclerView, 0)
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
    }

    private val RecordActivity.video: VideoView get() = findViewById(R.id.mVideoView)

    @Test
    fun tappedLessonPlaysInRecordActivity() {
        val activity = tapHomeLesson()
        TestApp.waitUntil("lesson 101 playing") { activity.video.isPlaying }
        assertEquals(TestApp.backend.baseUrl() + "files/video101.m3u8", activity.video.url)
        assertTrue(activity.video.subtitleUrl!!.endsWith("caption/101.srt"))
    }
}
