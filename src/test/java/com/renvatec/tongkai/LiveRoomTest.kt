/*
 * Robolectric tests of the live class room. Each test starts the room through
 * LiveSDKWithUI.enterRoom with a LiveInfo whose start time is shifted relative to now, then builds
 * the LiveRoomActivity that call started. setUp logs in, loads the profile into UserInfo, and sets
 * the partner key and socket URL as system properties. Helpers read the room and entry state from
 * RouterViewModel and find toasts, dialogs and fragments. Each test waits on TestApp.waitUntil and
 * then checks views, the ViewModels, the backend socket's rooms and uploaded logs.
 */
package com.renvatec.tongkai

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.context.LiveRoom
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.google.gson.Gson
import com.ixrovia.common.CommonApplication
import com.ixrovia.common.UserInfo
import com.ixrovia.common.entity.NativeMapInfo
import com.zalnotec.bjy_livemodule.LiveSDKWithUI
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.ChatAdapter
import com.zalnotec.bjy_livemodule.adapter.RatingTagAdapter
import com.zalnotec.bjy_livemodule.fragment.RoomPartFragment
import com.zalnotec.bjy_livemodule.fragment.RoomDecorateFragment
import com.zalnotec.bjy_livemodule.activity.LiveRoomActivity
import com.zalnotec.bjy_livemodule.viewmodel.RouterViewModel
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The live class room, entered as the app's outer layer does: LiveSDKWithUI.enterRoom with the course's LiveInfo. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    /**
     * Assigned in enter. tearDown checks isInitialized because some tests never enter, and checks
     * isDestroyed because some tests already destroy it.
     */
    private lateinit var controller: ActivityController<LiveRoomActivity>

    @Before
    fun setUp() {
        TestApp.reset()
        TestApp.login()
        // The profile returned by TestApp is converted to JSON and then to UserInfo, so the room
        // sees a logged-in user.
        UserInfo.getInstance().reSetUserInfo(Gson().fromJson(TestApp.profile().toString(), UserInfo::class.java), true)
        System.setProperty("tongkai.partnerKey", "partner-key-of-test")
        System.setProperty("tongkai.socketUrl", TestApp.backend.socket.url())
        // the live SDK ships for Arm devices only; the app refuses x86 ones
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
    }

    /**
     * Start is now plus the given minutes and end is 90 minutes after start, both as text. For
     * example, 30 means not yet begun, -5 means in progress, and -120 means the class ended 30
     * minutes ago.
     */
    private fun liveInfo(startsInMinutes: Int) = NativeMapInfo.LiveInfo().apply {
        roomID = "21010100"
        mediaId = 7001
        title = "结构力学直播课"
        val now = System.currentTimeMillis()
        // 60_000L keeps the product in Long arithmetic.
        startTime = TimeUtils.millis2String(now + startsInMinutes * 60_000L, "yyyy-MM-dd HH:mm:ss")
        endTime = TimeUtils.millis2String(now + (startsInMinutes + 90) * 60_000L, "yyyy-MM-dd HH:mm:ss")
    }

    /** Enters through LiveSDKWithUI and runs the activity it starts. */
    private fun enter(info: NativeMapInfo.LiveInfo?): LiveRoomActivity {
        // info may be null; missingLiveInfoIsReportedAndTheRoomFails relies on that.
        LiveSDKWithUI.enterRoom(CommonApplication.getAppContext(), info)
        // nextStartedActivity removes the intent that enterRoom queued, so each call to enter
        // consumes exactly one started activity.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // setup runs the activity through create, start and resume before the test touches its
        // views.
        controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun Activity.stateText() = findViewById<TextView>(R.id.tv_state_str).text.toString()

    /**
     * Returns whichever LiveRoom the ViewModel holds now. After a refresh this is a new object.
     */
    private fun room(activity: FragmentActivity): LiveRoom = ViewModelProvider(activity).get(RouterViewModel::class.java).liveRoom

    private fun entered(activity: FragmentActivity) =
        TestApp.waitUntil("room entered") { ViewModelProvider(activity).get(RouterViewModel::class.java).enterRoomSuccess }

    @Test
    fun enterShowsStatesRefreshesAndLeaves() {
        // Starting in 30 minutes, the room shows the not-started state text after entry.
        val activity = enter(liveInfo(startsInMinutes = 30))
        entered(activity)
        assertEquals("直播未开始", activity.stateText())
        // The socket joins the room named by the LiveInfo's mediaId, 7001, and no other.
        TestApp.waitUntil("socket entered the live room") { TestApp.backend.socket.occupiedRooms() == listOf(7001) }

        room(activity).startClass()
        // Once the class starts, the parent of the state image is hidden.
        TestApp.waitUntil("class started: the state layer hides") { (activity.findViewById<View>(R.id.iv_state).parent as View).visibility == View.GONE }

        val first = room(activity)
        activity.findViewById<View>(R.id.iv_live_refresh).performClick()
        // Refresh replaces the LiveRoom and enters again. The old room must report that it quit.
        TestApp.waitUntil("re-entered") { room(activity) !== first && ViewModelProvider(activity).get(RouterViewModel::class.java).enterRoomSuccess }
        assertTrue(first.isQuit)

        // Leaving uploads a debug log naming the video id, 7001. The socket leaves the room only
        // when the activity is destroyed.
        activity.onBackPressed()
        TestApp.waitUntil("user action uploaded") {
            TestApp.backend.debugLogs().any { it.toString().contains("用户退出直播（视频ID:7001）") }
        }
        controller.pause().stop().destroy()
        TestApp.waitUntil("socket left the live room") { TestApp.backend.socket.occupiedRooms().isEmpty() }
    }

    @Test
    fun missingLiveInfoIsReportedAndTheRoomFails() {
        val activity = enter(null)
        // Null LiveInfo leads to the connection-failed state text and a toast saying the room info
        // is empty.
        TestApp.waitUntil("failure shown") { activity.stateText() == "直播间连接失败" }
        assertEquals("房间信息为空", toastText())
    }

    @Test
    fun chatSendsTextAndEmojiAndTogglesBarrage() {
        // -5 puts the class five minutes in, so the room can be used right away.
        val activity = enter(liveInfo(startsInMinutes = -5))
        entered(activity)
        val input = activity.findViewById<EditText>(R.id.edit_message)
        input.setText("老师好")
        // The IME send action sends the input text, the same as a send button would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val chat = activity.findViewById<RecyclerView>(R.id.rv_chat)
        TestApp.waitUntil("text in the chat") { chatTexts(chat).contains("老师好") }

        activity.findViewById<View>(R.id.iv_emoji).performClick()
        val emojis = activity.findViewById<RecyclerView>(R.id.rv_emoji)
        TestApp.waitUntil("emoji panel shown") { emojis.findViewHolderForAdapterPosition(0) != null }
        // The first emoji writes its bracketed code into the input instead of sending it. tv_send
        // then sends it.
        emojis.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("[微笑]", input.text.toString())
        activity.findViewById<View>(R.id.tv_send).performClick()
        TestApp.waitUntil("emoji in the chat") { chatTexts(chat).contains("[微笑]") }

        // full screen: the landscape input opens MessageSendFragment, which sends the same way
        activity.findViewById<View>(R.id.iv_live_full).performClick()
        // The full-screen click only requests landscape, so the test switches the resource
        // qualifiers and delivers the configuration change itself.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(activity.resources.configuration.apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        activity.findViewById<View>(R.id.tv_message).performClick()
        TestApp.waitUntil("send dialog shown") { activity.supportFragmentManager.findFragmentByTag("MessageSendFragment")?.view != null }
        // The dialog fragment's own edit_message field is used, not the portrait one with the same
        // id.
        val dialogInput = activity.supportFragmentManager.findFragmentByTag("MessageSendFragment")!!.requireView().findViewById<EditText>(R.id.edit_message)
        dialogInput.setText("横屏提问")
        dialogInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        TestApp.waitUntil("landscape message in the chat") { chatTexts(chat).contains("横屏提问") }

        val barrage = activity.findViewById<View>(R.id.barrage)
        activity.findViewById<View>(R.id.iv_barrage_control).performClick()
        // The barrage control hides the barrage view on one click and shows it again on the next.
        assertEquals(View.GONE, barrage.visibility)
        Thread.sleep(1100)
        activity.findViewById<View>(R.id.iv_barrage_control).performClick()
        assertEquals(View.VISIBLE, barrage.visibility)
    }

    @Test
    fun quickReplyReachesTheChatAsAnImage() {
        val activity = enter(liveInfo(startsInMinutes = -5))
        entered(activity)
        activity.findViewById<View>(R.id.iv_send_one).performClick()
        val chat = activity.findViewById<RecyclerView>(R.id.rv_chat)
        // An image message shows in the chat as its content wrapped in "[img:" ... "]", ending
        // with the quick-reply image's file name.
        TestApp.waitUntil("image in the chat") { chatTexts(chat).any { it!!.startsWith("[img:") && it.endsWith("KYYBaiJiaYun_one.png]") } }
    }

    /**
     * Tries the latest toast's text first, then the first TextView inside a custom toast layout,
     * then a toast view that is itself a TextView. Returns null if none of these has text.
     */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { v -> (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString() }
        ?: (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun switchesPptAndVideoTogglesCardFullScreenAndLock() {
        val activity = enter(liveInfo(startsInMinutes = -5))
        entered(activity)
        room(activity).startClass()
        val card = activity.findViewById<ViewGroup>(R.id.drag_card_layout)
        // The PPT container's first child is the group that holds whichever view is currently
        // shown large.
        val ppt = activity.findViewById<ViewGroup>(R.id.live_room_ppt_container).getChildAt(0) as ViewGroup
        TestApp.waitUntil("teacher card shown in class") { card.visibility == View.VISIBLE }

        // Switching puts the video container into the large area and the PPT view into the
        // draggable card. Clicking the card swaps them back.
        activity.findViewById<View>(R.id.iv_video_switch).performClick()
        assertEquals(R.id.live_room_video_container, ppt.getChildAt(0).id)
        assertTrue((card.getChildAt(0) as ViewGroup).getChildAt(0) === CommonApplication.getPPTView())
        card.performClick()
        assertTrue((ppt.getChildAt(0) as ViewGroup).getChildAt(0) === CommonApplication.getPPTView())

        // The float control hides the teacher card.
        activity.findViewById<View>(R.id.iv_float_control).performClick()
        assertEquals(View.GONE, card.visibility)

        activity.findViewById<View>(R.id.iv_live_full).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The lock button's selected state and SettingViewModel.isLock are both checked, so the
        // view and the shared state stay in step.
        activity.findViewById<View>(R.id.iv_controller_lock).performClick()
        assertTrue(activity.findViewById<View>(R.id.iv_controller_lock).isSelected)
        assertEquals(true, ViewModelProvider(activity).get(SettingViewModel::class.java).isLock.value)
    }

    /**
     * Enters a class that started five minutes ago, starts it, and returns once RouterViewModel
     * reports 1 for class started.
     */
    private fun inClass(): LiveRoomActivity {
        val activity = enter(liveInfo(startsInMinutes = -5))
        entered(activity)
        room(activity).startClass()
        TestApp.waitUntil("in class") { ViewModelProvider(activity).get(RouterViewModel::class.java).isClassStarted.value == 1 }
        return activity
    }

    /**
     * findViewsWithText fills the list with matching descendants. The first match is returned, or
     * null if none.
     */
    private fun View.withText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

    /**
     * Non-null only while LiveRatingFragment is added and has a view, so it turns null once the
     * dialog is dismissed.
     */
    private fun ratingDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("LiveRatingFragment")?.takeIf { it.isAdded && it.view != null }?.requireView()

    @Test
    fun ratesTheClassWithTagsThenShowsTheRating() {
        val activity = inClass()
        activity.findViewById<View>(R.id.iv_rating).performClick()
        TestApp.waitUntil("rating dialog") { ratingDialog(activity) != null }
        val dialog = ratingDialog(activity)!!
        val bar = dialog.findViewById<RatingBar>(R.id.rating_bar)
        // Calls the listener directly with 4 stars and fromUser true, as a user's touch would.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        val tags = dialog.findViewById<ViewGroup>(R.id.horizontal)
        // Tags load for the chosen star count; "讲解清晰" is one of the 4-star tags.
        TestApp.waitUntil("tags of 4 stars") { tags.withText("讲解清晰") != null }
        tags.withText("讲解清晰")!!.performClick()
        dialog.findViewById<EditText>(R.id.edit_text).setText("例题很好")
        dialog.findViewById<View>(R.id.bt_submit).performClick()
        TestApp.waitUntil("rating submitted") { ratingDialog(activity) == null }

        // Waits over a second before opening the rating again.
        Thread.sleep(1100)
        activity.findViewById<View>(R.id.iv_rating).performClick()
        TestApp.waitUntil("my rating shown") { ratingDialog(activity)?.findViewById<TextView>(R.id.tv_my_rating_str)?.text == "例题很好" }
        val shown = ratingDialog(activity)!!.findViewById<RecyclerView>(R.id.rating_tag_rv).adapter as RatingTagAdapter
        // The reopened dialog shows the submitted comment and only the tag that was picked.
        assertEquals(listOf("讲解清晰"), shown.data.map { it.name })
    }

    @Test
    fun socketPushesRatingPopupBubbleAndGoods() {
        val activity = inClass()
        val bubble = activity.findViewById<View>(R.id.ll_rating_bubble)
        // the socket enters the room and subscribes in either order
        TestApp.waitUntil("socket subscribed in the live room") { TestApp.backend.socket.push(7001, "show_live_rating_bubble", "") > 0 }
        TestApp.waitUntil("rating bubble") { bubble.visibility == View.VISIBLE }
        TestApp.backend.socket.push(7001, "show_live_rating_popup", "")
        TestApp.waitUntil("rating popup") { ratingDialog(activity) != null }
        // The rating popup replaces the bubble, which is hidden once the dialog opens.
        assertEquals(View.GONE, bubble.visibility)

        val icon = activity.findViewById<View>(R.id.iv_shopping_icon)
        // A withdrawn goods push hides the shopping icon. A shown one brings the icon back and
        // opens LiveShoppingFragment inside RoomPartFragment.
        TestApp.backend.pushGoodsPopup(7001, false)
        TestApp.waitUntil("goods withdrawn") { icon.visibility == View.GONE }
        TestApp.backend.pushGoodsPopup(7001, true)
        TestApp.waitUntil("goods popup") {
            icon.visibility == View.VISIBLE && activity.supportFragmentManager.fragments.any { it is RoomPartFragment && it.childFragmentManager.findFragmentByTag("LiveShoppingFragment")?.view != null }
        }
    }

    @Test
    fun goodsMaterialShareAndHomeworkAfterClass() {
        // receivingInformation points at the material image that the receive-material dialog
        // shows.
        val info = liveInfo(startsInMinutes = -5).apply { receivingInformation = TestApp.backend.baseUrl() + "files/material7001.png" }
        val activity = enter(info)
        entered(activity)
        room(activity).startClass()
        // The homework layer stays hidden while the class is running.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.complete_container_layout).visibility)
        val part = activity.supportFragmentManager.fragments.first { it is RoomPartFragment }
        // The goods popup opens without any push here, once the class has started.
        TestApp.waitUntil("goods popup") { part.childFragmentManager.findFragmentByTag("LiveShoppingFragment")?.view != null }
        val goods = part.childFragmentManager.findFragmentByTag("LiveShoppingFragment")!!.requireView()
        assertEquals("结构力学精讲班", goods.findViewById<TextView>(R.id.tv_goods_name).text.toString())
        goods.findViewById<View>(R.id.tv_enter).performClick()
        // Entering the goods page starts an activity whose Url extra is the goods page for media
        // id 7001.
        assertEquals(TestApp.backend.baseUrl() + "h5/goods/7001", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("Url"))

        activity.findViewById<View>(R.id.iv_receive_material).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // long-press the QR before storage is allowed: PermissionUtils' screen asks and the user allows it
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_content).performLongClick()
        // The long press starts PermissionUtils' transparent activity. The test builds it, grants
        // both storage permissions, and returns the result with the request code that was asked.
        val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        ask.onRequestPermissionsResult(shadowOf(ask).lastRequestedPermission.requestCode, storage, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        TestApp.waitUntil("QR saved") { toastText() == "保存成功,请去微信扫一扫" }
        // Saving writes exactly one non-empty file into the app's external Pictures directory.
        assertTrue(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single().length() > 0)

        activity.findViewById<View>(R.id.ll_action).performClick()
        // The action button opens ShareFragment inside RoomDecorateFragment. The link item copies
        // the live transition link for 7001 to the clipboard.
        activity.supportFragmentManager.fragments.first { it is RoomDecorateFragment }.childFragmentManager
            .findFragmentByTag("ShareFragment")!!.requireView().findViewById<View>(R.id.ll_link).performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals(TestApp.backend.baseUrl() + "i/liveTransition/7001", clip.toString())

        // class over and its time past: the controller offers the class's homework
        controller.pause().stop().destroy()
        // Starting 120 minutes ago with a 90-minute length puts the end 30 minutes in the past,
        // which brings up the homework entry with its count.
        val after = enter(liveInfo(startsInMinutes = -120))
        TestApp.waitUntil("homework offered") { after.findViewById<View>(R.id.complete_container_layout).visibility == View.VISIBLE }
        assertEquals("结构力学课后练习 0/10", after.findViewById<TextView>(R.id.iv_exercise_count).text.toString())
    }

    @Test
    fun handoutIsDownloadedIntoTheCacheAndShown() {
        val activity = enter(liveInfo(startsInMinutes = -5))
        entered(activity)
        val url = TestApp.backend.baseUrl() + "files/handout7001.pdf"
        // The cache file is named by the MD5 hex string of the handout URL plus ".pdf", so the
        // same URL always maps to the same file.
        val cached = File(activity.cacheDir, EncryptUtils.encryptMD5ToString(url) + ".pdf")
        TestApp.waitUntil("handout in the cache") { cached.length() > 0 }
        // The file must be a real PDF, which begins with "%PDF", not an error page.
        assertTrue(cached.readText().startsWith("%PDF"))
        TestApp.waitUntil("handout shown") { activity.findViewById<View>(R.id.ll_pdf_empty).visibility == View.GONE }
    }

    /** What the chat list shows: the contents of its adapter's items. */
    private fun chatTexts(chat: RecyclerView): List<String?> = (chat.adapter as ChatAdapter).data.map { it.content }
}
