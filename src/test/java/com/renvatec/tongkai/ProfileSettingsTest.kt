/*
 * Robolectric tests, each starting logged in after TestApp.reset, covering the My tab's pickers
 * and editor screens, the avatar upload, the web page screen, the Settings screen's
 * background-video switch and update download, a second profile editor, and two plain fragments.
 * Changes are made through the UI and checked by reopening the My tab, by the JSON from
 * TestApp.profile, and by fetching served files with OkHttp. myTab builds HomeActivity on the My
 * tab and waits for the dictionary and the profile. pick and pickDate drive the dialog a row
 * opens, saved waits for the loading dialog to close, and opened starts the activity a My tab row
 * asked for.
 */
package com.renvatec.tongkai

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.R
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrira.module_main.ui.editIndustry.EditUserInfoActivity
import com.garrira.module_main.ui.editIndustry.IndustryItemNode
import com.garrira.module_main.ui.dashboard.DashboardFragment
import com.garrira.module_main.ui.editname.EditUserNameActivity
import com.garrira.module_main.ui.notifications.NotificationsFragment
import androidx.fragment.app.FragmentActivity
import com.garrira.module_main.ui.my.MyFragment
import com.garrira.module_main.ui.setting.SettingActivity
import com.garrira.module_main.ui.userinfo.UserInfoHomeActivity
import com.garrira.module_main.ui.webview.WebViewActivity
import android.webkit.WebView
import android.widget.TextView
import com.ixrovia.common.utils.CommonSPUtils
import com.renvatec.download.download_apk.DownLoadProgressDialog
import org.junit.Assert.assertFalse
import com.garrira.module_main.ui.passedexam.PassedExamIDListActivity
import com.garrira.module_main.ui.selectmajor.Major
import com.garrira.module_main.ui.selectmajor.SelectMajorActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The My tab's profile editors and the Settings screen against the backend stand-in. */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    @Before
    fun setUp() {
        TestApp.reset()
        TestApp.login()
    }

    /** HomeActivity on the My tab, its dictionary and profile loaded (a pause/resume reloads users/info). */
    private fun myTab(): Pair<ActivityController<HomeActivity>, MyFragment> {
        // The controller is kept so that myTab can pause and resume the activity later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().binding.mainBnv.selectedItemId = R.id.navigation_my
        lateinit var fragment: MyFragment
        TestApp.waitUntil("My tab created") {
            controller.get().supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()
                ?.also { fragment = it }?.view != null
        }
        // Reads MyViewModel from the fragment's store so the test can wait on its dictionary.
        val vm = ViewModelProvider(fragment)[MyViewModel::class.java]
        // The pickers' dialogs are built from this dictionary, so it has to be loaded before any
        // row is tapped.
        TestApp.waitUntil("dictionary loaded") { vm.mUserDictInfo.value != null }
        controller.pause().resume()
        // A filled job rank text marks the end of the reload.
        TestApp.waitUntil("profile loaded") { fragment.binding.jobRankName.text.isNotEmpty() }
        return controller to fragment
    }

    /** Waits until the request behind the app's loading dialog has finished. */
    private fun saved() = TestApp.waitUntil("saved") { ShadowDialog.getLatestDialog()?.isShowing != true }

    private fun pick(row: View, index: Int) {
        row.performClick()
        // The index is the row's position in the dialog's item list.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(index)
        saved()
    }

    private fun pickDate(row: View, year: Int, month: Int, day: Int) {
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based as in DatePickerDialog, so 1990, 0, 2 shows later as 1990-01-02.
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        saved()
    }

    @Test
    fun myTabPickersSaveAndTheReloadedProfileShowsThem() {
        val b = myTab().second.binding
        // Each index is a list position in its dialog; the expected texts below are what those
        // positions hold.
        pick(b.sex, 1)
        pick(b.jobRank, 2)
        pick(b.companyType, 3)
        pick(b.examType, 0)
        pick(b.educationLevel, 3)
        pickDate(b.birthday, 1990, 0, 2)
        pickDate(b.graduationDate, 2012, 6, 1)

        // A fresh HomeActivity reads the profile back, so these texts come from the server and not
        // from the views that were edited.
        val r = myTab().second.binding
        assertEquals(
            listOf("女", "项目经理", "建设单位", "一级建造师", "硕士及以上", "1990-01-02", "2012-07-01"),
            listOf(r.mSex, r.jobRankName, r.company, r.examTypeName, r.education, r.mBirthday, r.graduationTime)
                .map { it.text.toString() })
    }

    @Test
    fun aUserWithoutBirthdayOrGraduationDatePicksThem() {
        // This account starts with no birthday and no graduation date.
        TestApp.login("13800000002", "abc12345")
        val b = myTab().second.binding
        pickDate(b.birthday, 1990, 0, 2)
        pickDate(b.graduationDate, 2012, 6, 1)

        val r = myTab().second.binding
        assertEquals(listOf("1990-01-02", "2012-07-01"), listOf(r.mBirthday, r.graduationTime).map { it.text.toString() })
    }

    @Test
    fun avatarFromTheCameraIsUploadedSavedAndReloaded() {
        val fragment = myTab().second
        fragment.binding.mAvatar.performClick()
        // take_photo is chosen in the dialog the avatar opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.take_photo).performClick()
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // the camera is a device: hand its result to the callback the tab registered
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { realPath = photo.path }))
        // The upload and the profile save both run behind the loading dialog.
        saved()

        // After the My tab reopens, UserInfo's avatar must be a URL under the test backend's
        // files/img path.
        myTab()
        val url = UserInfo.getInstance().avatar
        assertTrue(url, url.startsWith(TestApp.backend.baseUrl() + "files/img"))
        // The served bytes must equal the four bytes written to the photo, which shows the file
        // content was stored and not only its name.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), served)
    }

    /** Starts the screen the My tab asked for, as the system would. */
    private inline fun <reified A : Activity> opened(fragment: MyFragment, row: View): A {
        // The fragment starts screens through its hosting activity, so the intent is read from
        // that activity's shadow, checked against A, and used to build A.
        row.performClick()
        val intent: Intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun RecyclerView.click(position: Int) {
        // Without a measure and layout pass the RecyclerView has no view holders; the row clicked
        // must fall inside this 1080x1920 area, or findViewHolderForAdapterPosition returns null.
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun editorScreensSaveAndTheMyTabShowsTheNewValues() {
        val fragment = myTab().second
        val b = fragment.binding

        val industry = opened<EditUserInfoActivity>(fragment, b.industry)
        val nodes = industry.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        TestApp.waitUntil("industries loaded") { nodes.data.any { it is IndustryItemNode } }
        // indexOfFirst gives -1 if the name is absent, and the !! in click then fails the test.
        industry.binding.mRecyclerView.click(nodes.data.indexOfFirst { (it as? IndustryItemNode)?.name == "市政工程" })
        // The My tab shows the new name at once; the server copy is then awaited as userIndustryID
        // 12.
        assertEquals("市政工程", b.userIndustryName.text.toString())
        TestApp.waitUntil("industry saved") { TestApp.profile().getInt("userIndustryID") == 12 }

        val nickname = opened<EditUserNameActivity>(fragment, b.mNickname)
        // An empty name is refused on the spot with a toast, and the screen stays open.
        nickname.binding.mEditText.setText("")
        nickname.binding.titleBar.tvRight.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        nickname.binding.mEditText.setText("阿明")
        nickname.binding.titleBar.tvRight.performClick()
        TestApp.waitUntil("nickname saved") { nickname.isFinishing }
        // The name row opens the same editor class as the nickname row.
        val name = opened<EditUserNameActivity>(fragment, b.userName)
        name.binding.mEditText.setText("王小明")
        name.binding.titleBar.tvRight.performClick()
        TestApp.waitUntil("name saved") { name.isFinishing }

        val major = opened<SelectMajorActivity>(fragment, b.major)
        // Typing filters the majors, and the wait is for exactly one match.
        major.binding.mEditText.setText("造价")
        val majors = major.binding.mRecyclerView.adapter as BaseQuickAdapter<Major, *>
        TestApp.waitUntil("majors found") { majors.data.map { it.name } == listOf("工程造价") }
        majors.getOnItemClickListener()!!.onItemClick(majors, major.binding.mRecyclerView, 0)
        major.binding.titleBar.tvRight.performClick()
        // The only sign of success here is a toast, so the test waits on its text.
        TestApp.waitUntil("major saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }

        val exams = opened<PassedExamIDListActivity>(fragment, b.passedExamList)
        val list = exams.binding.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        // Tapping row 2 changes the saved list to [1,3]; tapping the last row then leaves only -2.
        list.getOnItemClickListener()!!.onItemClick(list, exams.binding.mRecyclerView, 2)
        TestApp.waitUntil("exam added") { TestApp.profile().getJSONArray("passedExamIDList").toString() == "[1,3]" }
        list.getOnItemClickListener()!!.onItemClick(list, exams.binding.mRecyclerView, list.data.size - 1)
        TestApp.waitUntil("passed exams saved") { TestApp.profile().getJSONArray("passedExamIDList").toString() == "[-2]" }

        val r = myTab().second.binding
        // The passed-exam row shows a summary label rather than the ids, while UserInfo holds the
        // ids themselves.
        assertEquals(listOf("市政工程", "阿明", "王小明", "工程造价", "已选择"),
            listOf(r.userIndustryName, r.nickname, r.name, r.majorName, r.passedExam).map { it.text.toString() })
        assertEquals(listOf(-2), UserInfo.getInstance().passedExamIDList)
    }

    /**
     * Each call reaches Settings from a fresh My tab, so the Settings screen reads its state anew.
     */
    private fun settings(): SettingActivity = myTab().second.let { opened<SettingActivity>(it, it.binding.setting) }

    @Test
    fun browserFromSettingsLoadsTheUrlTakesThePageTitleAndGoesBack() {
        val settings = settings()
        settings.binding.userPrivacy.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = browser.findViewById<WebView>(R.id.pro_web_view)
        // The loaded URL is the Url extra with a currentDate parameter appended after &.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(intent.getStringExtra("Url") + "&currentDate="))
        shadowOf(web).webViewClient.onPageFinished(web, web.url) // Robolectric's WebView titles a page by its URL
        // Only a shortened form of that URL title, ending in an ellipsis, reaches the title view.
        assertEquals("https:/...", browser.findViewById<TextView>(R.id.tv_web_title).text.toString())
        browser.findViewById<View>(R.id.iv_back).performClick()
        // The back arrow closes the screen.
        assertTrue(browser.isFinishing)
    }

    @Test
    fun settingsKeepsBackgroundVideoAndUpdatesOnlyToANewerVersionThroughTheInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val packages = shadowOf(app.packageManager)
        val current = settings()
        // The installed version is 2.0.0, and the server offers nothing newer yet.
        assertEquals("检查更新：2.0.0", current.binding.tvVersion.text.toString())
        assertFalse(current.binding.toolSwitch.isChecked)
        // The switch saves the setting at once, and the next Settings screen shows it checked.
        current.binding.toolSwitch.performClick()
        assertTrue(CommonSPUtils.getInstance().backgroundVideo)
        // The version check against the server has to finish before the update label is read.
        TestApp.waitUntil("version checked") { current.vm?.versionInfo?.value != null }
        assertFalse(current.binding.tvCanUpdate.text == "立即更新")
        current.binding.appVersion.performClick()
        // Tapping the version row when nothing newer exists opens no dialog.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        // Publishing 2.0.1 on the test backend makes it newer than the installed 2.0.0.
        TestApp.backend.releaseApp("2.0.1")
        // The install permission and mounted external storage let the download and install path
        // run.
        packages.setCanRequestPackageInstalls(true)
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val old = settings()
        assertTrue(old.binding.toolSwitch.isChecked)
        TestApp.waitUntil("update offered") { old.binding.tvCanUpdate.text == "立即更新" }
        old.binding.appVersion.performClick()
        // Confirming the update dialog brings up the download progress dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(com.ixrovia.common.R.id.tv_update).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DownLoadProgressDialog)
        lateinit var install: Intent
        TestApp.waitUntil("downloaded and handed to the installer") {
            shadowOf(old).nextStartedActivity?.also { install = it } != null
        }
        // The installer intent is ACTION_VIEW with the APK MIME type, on a URI from the app's file
        // provider authority.
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(app.packageName + ".fileprovider", install.data!!.authority)
        // The file is read from apk/ under the app's external files dir, using the URI's last
        // segment, and must match the bytes served at the download URL.
        val apk = File(app.getExternalFilesDir(null), "apk/" + install.data!!.lastPathSegment).readBytes()
        val served = OkHttpClient().newCall(Request.Builder().url(current.vm!!.versionInfo.value!!.downloadURL).build())
            .execute().use { it.body!!.bytes() }
        assertArrayEquals(served, apk)
    }

    @Test
    fun secondProfileEditorSavesThroughTheSameCalls() {
        // This editor is opened directly rather than from the My tab, and saves through the same
        // calls.
        val editor = Robolectric.buildActivity(UserInfoHomeActivity::class.java).setup().get()
        TestApp.waitUntil("profile loaded") { editor.vm?.mUserDictInfo?.value != null && editor.binding.nickname.text.isNotEmpty() }
        editor.binding.jobRank.performClick()
        // Row 0 is saved as jobRankID 1, and the editor shows its name.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        TestApp.waitUntil("job rank saved") { TestApp.profile().getInt("jobRankID") == 1 }
        assertEquals("普通员工", editor.binding.jobRankName.text.toString())

        editor.binding.mNickname.performClick()
        val name = Robolectric.buildActivity(EditUserNameActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        name.binding.mEditText.setText("明明")
        name.binding.titleBar.tvRight.performClick()
        TestApp.waitUntil("nickname saved") { name.isFinishing }
        // The editor shows the new nickname without being reopened, and the server profile holds
        // it too.
        assertEquals("明明", editor.binding.nickname.text.toString())
        assertEquals("明明", TestApp.profile().getString("nickname"))
    }

    @Test
    fun templateFragmentsShowTheirText() {
        // A bare FragmentActivity hosts each fragment in turn. Each replaces the previous one in
        // android.R.id.content, and commitNow makes its view available at once.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each fragment's root must have a TextView as its first child, whose text is collected.
        val texts = listOf(DashboardFragment(), NotificationsFragment()).map {
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
            (it.requireView() as android.view.ViewGroup).getChildAt(0).let { v -> (v as TextView).text.toString() }
        }
        assertEquals(listOf("This is 计划 Fragment", "This is IM Fragment"), texts)
    }
}
