/*
 * Base for live-module activities. It turns configuration changes into a landscape flag for
 * requestLayout and offers helpers for replacing fragments and showing dialogs. Subclasses
 * override the empty hooks.
 */
package com.zalnotec.bjy_livemodule.base;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixrovia.common.base.BaseFragmentActivity;
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel;

/**
 * 直播模块 Activity 基类
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    protected SettingViewModel settingViewModel;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the activity declares it handles itself. Any
        // orientation other than landscape is passed as false.
        requestLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 横竖屏切换时调整布局
     */
    protected void requestLayout(boolean isLandscape) {
    }

    /**
     * 设置状态栏
     */
    protected void settingBar() {
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the replace go through after onSaveInstanceState instead of
        // throwing. The change may be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showDialogFragment(DialogFragment dialogFragment) {
        // The isAdded check skips a second show of the same instance. The class's simple name
        // serves as the tag.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
        }
    }
}
