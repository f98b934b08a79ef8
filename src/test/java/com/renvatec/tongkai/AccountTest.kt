/*
 * Robolectric tests that drive the account screens through their view bindings. Results are
 * checked in the UI (toasts, activities finishing, the My tab) and through TestApp: the stored
 * token, the last SMS code the test backend issued, and fresh password logins against that
 * backend. Every network-dependent step goes through TestApp.waitUntil with a condition.
 * setPassword runs the two-step register flow for both registration and password recovery, chosen
 * by routerId. myTab opens HomeActivity on the My tab and waits until it shows a nickname.
 */
package com.renvatec.tongkai

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garrira.module_main.HomeActivity
import com.garrira.module_main.R
import com.garrira.module_main.ui.bindphone.BindOrReplacePhoneNumActivity
import com.garrira.module_main.ui.cancelaccount.CancelAccountActivity
import com.garrira.module_main.ui.login.LoginActivity
import com.garrira.module_main.ui.my.MyFragment
import com.garrira.module_main.ui.register.RegisterStepOneActivity
import com.garrira.module_main.ui.register.RegisterStepTwoActivity
import com.garrira.module_main.ui.setting.SettingActivity
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.UserInfo
import com.ixrovia.common.utils.CommonSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Login, register, forgot password, logout, cancel account and bind phone, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Tests change the same seeded accounts (one test changes a password, another deletes an
     * account), so each test starts from TestApp.reset.
     */
    @Before
    fun setUp() = TestApp.reset()

    /**
     * Returns null until some toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    @Test
    fun passwordLoginNeedsConsentAndRightCredentials() {
        // setup() takes the activity through create, start and resume, so the binding's views
        // exist and can be clicked.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        b.userPhoneNum.setText("13800000001")
        b.login.performClick()
        // The consent check comes before the password check: with privacy unticked, the empty
        // password is not the error reported.
        assertEquals("请同意隐私协议", toast())

        b.privacyBtn.isChecked = true
        b.login.performClick()
        assertEquals("密码不能为空", toast())

        b.userPassWord.setText("wrong")
        b.login.performClick()
        // The latest toast is the empty-password one, so waiting for it to change waits for the
        // server's answer to the wrong password.
        TestApp.waitUntil("refusal shown") { toast() != "密码不能为空" }
        assertEquals("账号或密码错误", toast())
        // A refused login stores no token, and the login screen stays open.
        assertEquals("", CommonSPUtils.getInstance().token)
        assertFalse(login.isFinishing)

        b.userPassWord.setText("123456")
        b.login.performClick()
        // The login screen finishing is the sign that the login went through; auto-login and a
        // stored token are then checked.
        TestApp.waitUntil("logged in") { login.isFinishing }
        assertTrue(UserInfo.getInstance().isAutoLogin)
        assertNotEquals("", CommonSPUtils.getInstance().token)

        // A newly opened My tab showing the expected nickname shows the profile could be fetched
        // with the new token.
        assertEquals("小明", myTab().second.binding.nickname.text.toString())
    }

    @Test
    fun smsCodeLoginTakesOnlyTheSentCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        // Switching to SMS login reveals the layout that holds the code field.
        b.smsLogin.performClick()
        assertEquals(View.VISIBLE, b.verifyLayout.visibility)
        b.privacyBtn.isChecked = true
        b.userPhoneNum.setText("13800000002")
        b.getVerifyNumBtn.performClick()
        // The code is read from the test backend, since no device receives an SMS.
        TestApp.waitUntil("code sent") { TestApp.backend.lastCode("13800000002") != null }
        val code = TestApp.backend.lastCode("13800000002")

        // Types a code that is sure to differ from the one sent: if the backend sent 000000 the
        // test types 111111, otherwise it types 000000.
        b.verifyNum.setText(if (code == "000000") "111111" else "000000")
        b.login.performClick()
        // Waits for any toast other than the code-sent notice, which is the refusal, before
        // checking that the screen is still open.
        TestApp.waitUntil("wrong code refused") { toast() != null && toast() != "验证码已发送,请注意查收" }
        assertFalse(login.isFinishing)

        b.verifyNum.setText(code)
        b.login.performClick()
        TestApp.waitUntil("logged in") { login.isFinishing }
        assertNotEquals("", CommonSPUtils.getInstance().token)
    }

    /** Step one with routerId, the number checked, then step two sends the code and sets the password. */
    private fun setPassword(routerId: Int, mobile: String, password: String) {
        // routerId chooses the flow; the tests pass 1 for registration and 2 for a forgotten
        // password.
        val one = Robolectric.buildActivity(RegisterStepOneActivity::class.java,
            Intent().putExtra("routerId", routerId)).setup().get()
        one.binding.privacyBtn.isChecked = true
        one.binding.userPhoneNum.setText(mobile)
        one.binding.nextStep.performClick()
        lateinit var next: Intent
        // nextStartedActivity removes the recorded intent as it returns it, so the intent is kept
        // in next the first time it appears rather than read a second time.
        TestApp.waitUntil("step two opened") { shadowOf(one).nextStartedActivity?.also { next = it } != null }
        assertEquals(RegisterStepTwoActivity::class.java.name, next.component!!.className)

        val two = Robolectric.buildActivity(RegisterStepTwoActivity::class.java, next).setup().get()
        // Step two sends the code when it opens, without a click; the button's countdown suffix
        // shows the send has finished before the code is typed.
        TestApp.waitUntil("code sent and countdown running") {
            TestApp.backend.lastCode(mobile) != null && two.binding.getVerifyNumBtn.text.endsWith("s重新获取")
        }
        two.binding.verifyNum.setText(TestApp.backend.lastCode(mobile))
        two.binding.userPassWord.setText(password)
        two.binding.login.performClick()
        // Success is judged by the test backend accepting the new password, not by anything on
        // screen.
        TestApp.waitUntil("password set") { TestApp.passwordLogin(mobile, password).getInt("code") == 200 }
    }

    @Test
    fun registerCreatesTheAccountAndANumberTakenIsSentToPasswordRecovery() {
        // First a free number goes through registration and ends up able to log in.
        setPassword(1, "13900000009", "newpass1")

        val one = Robolectric.buildActivity(RegisterStepOneActivity::class.java,
            Intent().putExtra("routerId", 1)).setup().get()
        one.binding.privacyBtn.isChecked = true
        // Then a number that is already registered: step one shows the already-registered hint
        // with its tap-here text instead of moving on.
        one.binding.userPhoneNum.setText("13800000001")
        one.binding.nextStep.performClick()
        TestApp.waitUntil("hint shown") { one.binding.rlRegistered.visibility == View.VISIBLE }
        assertEquals("该手机号码已注册 点击", one.binding.registered.text.toString())
    }

    @Test
    fun forgotPasswordReplacesTheOldOne() {
        // Recovery sets a new password on an existing account; the old password must then be
        // refused with code 400.
        setPassword(2, "13800000001", "changed1")
        assertEquals(400, TestApp.passwordLogin("13800000001", "123456").getInt("code"))
    }

    @Test
    fun logoutDropsTheTokenEverywhere() {
        // login returns the token so it can be written back after logout.
        val token = TestApp.login()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.binding.loginOut.performClick()
        TestApp.waitUntil("logged out") { setting.isFinishing }
        assertEquals("", CommonSPUtils.getInstance().token)
        assertFalse(UserInfo.getInstance().isAutoLogin)

        // Writing the old token back checks the server side as well: a start with that token still
        // leaves auto-login off, so logout ended the token on the server and not only on the
        // device.
        CommonSPUtils.getInstance().saveToken(token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.waitUntil("login checked") { main.isFinishing }
        assertFalse(UserInfo.getInstance().isAutoLogin)
    }

    @Test
    fun cancelAccountDeletesItAfterConfirming() {
        TestApp.login()
        val cancel = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        // The agreement row opens the web page screen.
        cancel.binding.agreementLayout.performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(cancel).nextStartedActivity.component!!.className)

        cancel.binding.cancelAccount.performClick()
        // Cancelling asks for confirmation in a dialog, whose confirm button has the common
        // module's tv_update id.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(com.ixrovia.common.R.id.tv_update).performClick()
        lateinit var next: Intent
        // After deletion the app moves to HomeActivity, and the deleted account's old password now
        // gets code 400.
        TestApp.waitUntil("back home") { shadowOf(cancel).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(400, TestApp.passwordLogin("13800000001", "123456").getInt("code"))
    }

    /**
     * Opens a new HomeActivity, selects the My tab and waits until its MyFragment has a view and a
     * non-empty nickname. my is assigned inside the condition, so it is read only after the wait
     * returns.
     */
    private fun myTab(): Pair<HomeActivity, MyFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.mainBnv.selectedItemId = R.id.navigation_my
        lateinit var my: MyFragment
        TestApp.waitUntil("My tab shows the user") {
            home.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()
                ?.takeIf { it.view != null }?.also { my = it }?.binding?.nickname?.text?.isNotEmpty() == true
        }
        return home to my
    }

    @Test
    fun bindPhoneRefusesATakenNumberAndBindsAFreeOne() {
        TestApp.login()
        // The phone row starts the bind screen through the hosting activity, so the intent is
        // taken from the home activity's shadow.
        val (home, my) = myTab()
        my.binding.phoneNum.performClick()
        val bind = Robolectric.buildActivity(BindOrReplacePhoneNumActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        // A number already bound to another account is refused at the get-code step, before any
        // code is sent.
        bind.binding.userPhoneNum.setText("13800000002")
        bind.binding.getVerifyNumBtn.performClick()
        TestApp.waitUntil("refused") { toast() == "该手机号码已经绑定，请使用新的号码来绑定或者联系客服" }

        bind.binding.userPhoneNum.setText("13700000007")
        bind.binding.getVerifyNumBtn.performClick()
        TestApp.waitUntil("code sent") { TestApp.backend.lastCode("13700000007") != null }
        bind.binding.verifyNum.setText(TestApp.backend.lastCode("13700000007"))
        bind.binding.doBind.performClick()
        TestApp.waitUntil("bound") { bind.isFinishing }

        // A second HomeActivity reloads the profile, where the bound number shows masked: the
        // first three and last four digits kept, four asterisks between them.
        val (_, reloaded) = myTab()
        TestApp.waitUntil("My tab shows the new number") { reloaded.binding.mobile.text.toString() == "137****0007" }
    }
}
