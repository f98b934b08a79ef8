package com.renvatec.tongkai

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.R
import com.garrira.module_main.ui.my.MyFragment
import com.garrira.module_main.ui.my.MyViewModel
import com.ixrovia.common.UserInfo
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The My tab's profile editors and the Settings screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    @Before
    fun setUp() {
        TestApp.reset()
        TestApp.login()
    }

    /** HomeActivity on the My tab, its dictionary and profile loaded (a pause/resume reloads users/info). */
    private fun myTab(): Pair<ActivityController<HomeActivity>, MyFragment> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().binding.mainBnv.selectedItemId = R.id.navigation_my
        lateinit var fragment: MyFragment
        TestApp.waitUntil("My tab created") {
            controller.get().supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()
                ?.also { fragment = it }?.view != null
        }
        val vm = ViewModelProvider(fragment)[MyViewModel::class.java]
        TestApp.waitUntil("dictionary loaded") { vm.mUserDictInfo.value != null }
        controller.pause().resume()
        TestApp.waitUntil("profile loaded") { fragment.binding.jobRankName.text.isNotEmpty() }
        return controller to fragment
    }

    /** Waits until the request behind the app's loading dialog has finished. */
    private fun saved() = TestApp.waitUntil("saved") { ShadowDialog.getLatestDialog()?.isShowing != true }

    private fun pick(row: View, index: Int) {
        row.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(index)
        saved()
    }

    private fun pickDate(row: View, year: Int, month: Int, day: Int) {
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        saved()
    }

    @Test
    fun myTabPickersSaveAndTheReloadedProfileShowsThem() {
        val b = myTab().second.binding
        pick(b.sex, 1)
        pick(b.jobRank, 2)
        pick(b.companyType, 3)
        pick(b.examType, 0)
        pick(b.educationLevel, 3)
        pickDate(b.birthday, 1990, 0, 2)
        pickDate(b.graduationDate, 2012, 6, 1)

        val r = myTab().second.binding
        assertEquals(
            listOf("女", "项目经理", "建设单位", "一级建造师", "硕士及以上", "1990-01-02", "2012-07-01"),
            listOf(r.mSex, r.jobRankName, r.company, r.examTypeName, r.education, r.mBirthday, r.graduationTime)
                .map { it.text.toString() })
    }

    @Test
    fun avatarFromTheCameraIsUploadedSavedAndReloaded() {
        val fragment = myTab().second
        fragment.binding.mAvatar.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.take_photo).performClick()
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // the camera is a device: hand its result to the callback the tab registered
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { realPath = photo.path }))
        saved()

        myTab()
        val url = UserInfo.getInstance().avatar
        assertTrue(url, url.startsWith(TestApp.backend.baseUrl() + "files/img"))
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), served)
    }
}
