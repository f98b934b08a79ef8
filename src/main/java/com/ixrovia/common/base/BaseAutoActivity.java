/*
 * Repeats BaseActivity's theme and status bar choice after the parent onCreate has made the same
 * choice, so both run on each creation.
 */
package com.ixrovia.common.base;

import android.os.Bundle;

import com.ixrovia.common.R;
import com.ixrovia.common.utils.Utils;

public abstract class BaseAutoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.isDarkMode(this)) {
            setTheme(R.style.AppNight);
            initStatusBarDarkColor(R.color.color_323232);
        } else {
            setTheme(R.style.AppLight);
            initStatusBarWhiteColor();
        }
    }

}
