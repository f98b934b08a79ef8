/*
 * A single Robolectric test that walks the app's first start and prints what each screen shows
 * rather than asserting it. It resets TestApp with consent not yet given, starts MainActivity,
 * prints the privacy dialog and taps its confirm button. It then builds HomeActivity from the
 * intent MainActivity started. Once the Home tab has banner ads and lesson rows, it prints the
 * navigation titles, the banner count, the lesson titles and every visible text.
 */
package com.renvatec.tongkai

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.R
import com.garrira.module_main.bean.LessonItem
import com.garrira.module_main.ui.home.HomeFragment
import com.ixrovia.common.dialog.DialogView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start in Robolectric, its host here (README: `mvn -q test -Dtest=AppStart`; left out of the
 * test run): the backend stand-in on loopback, then MainActivity as on a first start, printing each screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    /**
     * Collects text depth-first from TextViews that are shown and not blank. Views that are
     * neither a TextView nor a ViewGroup contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        // With agreed = false, MainActivity shows the privacy dialog, which the next line reads as
        // the latest dialog.
        TestApp.reset(agreed = false)
        println("backend stand-in: ${TestApp.backend.baseUrl()}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as DialogView
        println("== MainActivity: privacy dialog ==")
        texts(dialog.window!!.decorView).forEach { println("  $it") }
        println("-> tap ${dialog.findViewById<TextView>(R.id.tv_confirm).text}")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        // MainActivity finishes once it has chosen where to go; the intent it started is then used
        // to build HomeActivity.
        TestApp.waitUntil("login check") { main.isFinishing }

        val intent = shadowOf(main).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        lateinit var tab: HomeFragment
        TestApp.waitUntil("Home tab filled") {
            // tab is assigned inside the condition so it can be read after the wait. The banner's
            // realCount and the lesson adapter's item count must both be above zero.
            home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.also { tab = it }
                ?.let { it.view != null && it.binding.banner.realCount > 0 && it.binding.mRecyclerView.adapter!!.itemCount > 0 } == true
        }
        println("== HomeActivity: Home tab ==")
        println("  bottom navigation: " + (0 until home.binding.mainBnv.menu.size()).joinToString(" | ") { home.binding.mainBnv.menu.getItem(it).title })
        println("  banner ads: ${tab.binding.banner.realCount}")
        @Suppress("UNCHECKED_CAST")
        (tab.binding.mRecyclerView.adapter as BaseQuickAdapter<LessonItem, *>).data.forEach { println("  free lesson: ${it.title}") }
        texts(tab.binding.root).forEach { println("  $it") }
    }
}
