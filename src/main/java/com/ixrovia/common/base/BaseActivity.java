/*
 * Base activity that picks the light or dark theme and a matching status bar when created, and
 * pins the resource configuration to defaults. It also offers helpers for toasts, the soft
 * keyboard and status bar styling, and its loading-dialog methods are empty hooks here.
 */
package com.ixrovia.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrovia.common.R;
import com.ixrovia.common.utils.Utils;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/**
 * <pre>
 *     desc  : Activity基类
 * </pre>
 */

public abstract class BaseActivity extends RxFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark mode gets a dark gray status bar with light icons; otherwise a white bar with dark
        // icons is set up.
        if (Utils.isDarkMode(this)) {
            setTheme(R.style.AppNight);
            initStatusBarDarkColor(R.color.color_323232);
        } else {
            setTheme(R.style.AppLight);
            initStatusBarWhiteColor();
        }
    }

    @Override
    public Resources getResources() {
        // Each call resets a fresh Configuration to defaults and applies it, so font scale returns
        // to 1.0 and the system font size setting does not enlarge the app's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }




    public void showLoadingDialog(String content) {

    }


    public void dismissLoadingDialog() {
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * runOnUiThread lets background threads call this; on the main thread the toast shows at once.
     */
    public void toast(final String content) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //白色状态栏
    public void initStatusBarWhiteColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)//顶部状态栏颜色
                .statusBarDarkFont(true, 0.2f)//顶部状态栏字体和图标是否变色
                .init();
    }
    public void initStatusBarDarkColor(int color) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(color)//顶部状态栏颜色
                .statusBarDarkFont(false)//顶部状态栏字体和图标是否变色
                .init();
    }


    //关闭小键盘
    public void hideSoftInputView() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the window is already set to keep the keyboard hidden, or when no
        // view has focus, because the focused view's window token is needed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
