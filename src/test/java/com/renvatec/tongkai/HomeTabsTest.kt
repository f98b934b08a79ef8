/*
 * Robolectric tests for HomeActivity's bottom navigation and the three tab fragments it pages
 * through, run both as a guest and after TestApp.login. home(tab) opens the activity, selects the
 * navigation item at that index (0 home, 1 study, 2 my) and waits until the ViewPager2 shows the
 * same page. tab<F>() then waits for a fragment of that type that has a view. Each test waits for
 * its loaded data and checks which guest or logged-in parts are visible.
 */
package com.renvatec.tongkai

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.R
import com.garrira.module_main.bean.LessonSelectItem
import com.garrira.module_main.ui.home.HomeFragment
import com.garrira.module_main.ui.login.LoginActivity
import com.garrira.module_main.ui.my.MyFragment
import com.garrira.module_main.ui.study.StudyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HomeActivity's bottom navigation and its Home / Study / My tabs against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * Each test starts from TestApp.reset, so the guest tests run with no one logged in.
     */
    @Before
    fun setUp() = TestApp.reset()

    /**
     * The index serves as both the position of the menu id in the list and the expected ViewPager2
     * page, so 2 selects navigation_my and waits for currentItem 2.
     */
    private fun home(tab: Int): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.binding.mainBnv.selectedItemId =
            listOf(R.id.navigation_home, R.id.navigation_study, R.id.navigation_my)[tab]
        TestApp.waitUntil("tab $tab shown") { activity.binding.mainVp2.currentItem == tab }
        return activity
    }

    private inline fun <reified F : Fragment> HomeActivity.tab(): F {
        lateinit var found: F
        // A fragment can sit in the manager before its view exists, so the view is checked as
        // well.
        TestApp.waitUntil("${F::class.simpleName} created") {
            supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.also { found = it }?.view != null
        }
        return found
    }

    @Test
    fun bottomNavigationSwitchesTabs() {
        val activity = home(2)
        // Waiting for MyFragment first lets the pager settle; the later switches are checked at
        // once, with no wait.
        activity.tab<MyFragment>()
        activity.binding.mainBnv.selectedItemId = R.id.navigation_study
        assertEquals(1, activity.binding.mainVp2.currentItem)
        activity.binding.mainBnv.selectedItemId = R.id.navigation_home
        assertEquals(0, activity.binding.mainVp2.currentItem)
    }

    @Test
    fun homeTabShowsAdsAndFreeLessonsAndSendsAGuestToLogin() {
        val activity = home(0)
        val fragment = activity.tab<HomeFragment>()
        val lessons = fragment.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        TestApp.waitUntil("banner and lessons loaded") {
            fragment.binding.banner.realCount > 0 && lessons.data.isNotEmpty()
        }
        // The test backend serves two banner ads, and a guest sees the login prompt.
        assertEquals(2, fragment.binding.banner.realCount)
        assertEquals(View.VISIBLE, fragment.binding.doLogin.visibility)

        // Tapping the first lesson as a guest starts LoginActivity.
        lessons.getOnItemClickListener()!!.onItemClick(lessons, fragment.binding.mRecyclerView, 0)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun studyTabShowsNoLoginViewToAGuest() {
        val fragment = home(1).tab<StudyFragment>()
        // A guest sees the no-login layout, and the lesson container is gone.
        assertEquals(View.VISIBLE, fragment.binding.noLogin.root.visibility)
        assertEquals(View.GONE, fragment.binding.lessonContainer.visibility)
    }

    @Test
    fun studyTabShowsRecentStudyAndTheQuickFilterNarrowsIt() {
        TestApp.login()
        val fragment = home(1).tab<StudyFragment>()
        val lessons = fragment.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        @Suppress("UNCHECKED_CAST")
        val courses = fragment.binding.rvSelectName.adapter as BaseQuickAdapter<LessonSelectItem, *>
        // More than one lesson and more than one course are needed, so that filtering by one
        // course can shrink the list.
        TestApp.waitUntil("recent study and courses loaded") { lessons.data.size > 1 && courses.data.size > 1 }
        assertEquals(View.VISIBLE, fragment.binding.lessonContainer.visibility)
        val all = lessons.data.size

        // After picking course row 1, the list must hold between 1 and all minus 1 lessons, and
        // the current label must contain that course's title.
        courses.getOnItemClickListener()!!.onItemClick(courses, fragment.binding.rvSelectName, 1)
        assertTrue(lessons.data.size in 1 until all)
        assertTrue(fragment.binding.current.text.contains(courses.data[1].title))
    }

    @Test
    fun myTabShowsTheLoggedInUsersProfile() {
        TestApp.login()
        val fragment = home(2).tab<MyFragment>()
        TestApp.waitUntil("profile loaded") { fragment.binding.nickname.text.isNotEmpty() }
        // The logged-in user's nickname and the user-info container show once the profile has
        // loaded.
        assertEquals("小明", fragment.binding.nickname.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.userInfoContainer.visibility)
    }
}
