/*
 * Each test starts from a fresh install with the agreement flag cleared by setUp, then sets only
 * the saved flag, token or auto-login state it needs before building MainActivity. The login check
 * runs off the main thread. So every test waits through TestApp.waitUntil for the activity to
 * finish, then reads the Intent it started from its shadow.
 */
package com.renvatec.tongkai

import android.content.Intent
import android.text.Spannable
import android.text.style.ClickableSpan
import android.widget.TextView
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.R
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.UserInfo
import com.ixrovia.common.dialog.DialogView
import com.ixrovia.common.utils.CommonSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: MainActivity's privacy dialog, then the login check that opens HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * reset(agreed = false) clears the agreement, so the dialog shows unless a test saves the flag
     * again.
     */
    @Before
    fun setUp() = TestApp.reset(agreed = false)

    /**
     * nextStartedActivity removes the Intent it returns, so each call yields the next one started,
     * and null once none remain.
     */
    private fun startedNext(activity: MainActivity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun firstStartShowsPrivacyDialogWhoseLinksOpenTheBrowserAndAgreeGoesOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as DialogView
        assertTrue(dialog.isShowing)

        val message = dialog.findViewById<TextView>(R.id.tv_message)
        // Clicking each of the two spans starts a WebViewActivity; their Url extras end in the ids
        // compared as a set, so the click order does not matter.
        val links = (message.text as Spannable).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        links.forEach { it.onClick(message) }
        val urls = listOf(startedNext(activity)!!, startedNext(activity)!!).map {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            it.getStringExtra("Url")
        }
        assertEquals(setOf("530", "528"), urls.map { it!!.substringAfterLast("id=") }.toSet())

        // Confirming closes the dialog and saves the agreement, and only then does start-up go on
        // to HomeActivity.
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(CommonSPUtils.getInstance().isAgreeInitSDK)
        TestApp.waitUntil("HomeActivity opened") { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, startedNext(activity)!!.component!!.className)
    }

    @Test
    fun secondStartSkipsTheDialog() {
        CommonSPUtils.getInstance().saveIsAgreeInitSDK(true)
        val dialogBefore = ShadowDialog.getLatestDialog()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Passes if this start showed no new dialog (the latest is still the earlier one, even
        // null) or if the latest dialog is not showing.
        assertTrue(ShadowDialog.getLatestDialog() === dialogBefore || !ShadowDialog.getLatestDialog().isShowing)
        TestApp.waitUntil("HomeActivity opened") { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, startedNext(activity)!!.component!!.className)
    }

    @Test
    fun knownTokenKeepsTheUserLoggedIn() {
        CommonSPUtils.getInstance().saveIsAgreeInitSDK(true)
        val token = TestApp.login()
        // Auto-login is turned off first, so finding it on afterwards shows that the check with a
        // valid token set it again, keeping the token saved.
        UserInfo.getInstance().setAutoLogin(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.waitUntil("login checked") { activity.isFinishing }
        assertTrue(UserInfo.getInstance().isAutoLogin)
        assertEquals(token, CommonSPUtils.getInstance().token)
    }

    @Test
    fun unknownTokenIsDroppedAndTheUserLoggedOut() {
        CommonSPUtils.getInstance().saveIsAgreeInitSDK(true)
        // A token the backend does not know: the check clears it and turns auto-login off, yet
        // HomeActivity still opens.
        CommonSPUtils.getInstance().saveToken("not-a-token")
        UserInfo.getInstance().setAutoLogin(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.waitUntil("login checked") { activity.isFinishing }
        assertFalse(UserInfo.getInstance().isAutoLogin)
        assertEquals("", CommonSPUtils.getInstance().token)
        assertEquals(HomeActivity::class.java.name, startedNext(activity)!!.component!!.className)
    }
}
