/*
 * Builds ready-made view animations that callers start themselves. Four are vertical slides,
 * described in fractions of either the parent's or the view's own height, and two are alpha fades.
 * Each call returns a new instance with only its duration set. Because fillAfter is left at its
 * default, a view drawn by any of these goes back to its layout position once the animation ends.
 */
package com.ixrovia.common.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * view相对父布局从0.3向下移动到0.5的位置
     * @return
     */
    public static TranslateAnimation moveToViewBottom() {
        // X stays fixed while Y runs from 30% to 50% of the parent's height; in a 1000px-tall
        // parent that is a 200px drop over 3 seconds.
        TranslateAnimation mHiddenAction =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0.3f,
                        Animation.RELATIVE_TO_PARENT, 0.5f
                );
        mHiddenAction.setDuration(3000);
        return mHiddenAction;
    }

    /**
     * Slides from the view's own position down by half the parent's height over 5 seconds; in a
     * 1000px parent that is a 500px drop.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0.5f
                );
        mHiddenAction.setDuration(5000);
        return mHiddenAction;
    }


    /**
     * view从自身上方移动到自己默认位置
     * @return
     */
    public static TranslateAnimation moveToViewCenter() {
        // Starts 40% of the view's own height above its place; a 100px view appears 40px higher
        // and settles in 100 ms.
        TranslateAnimation mHiddenAction =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -0.4f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
        mHiddenAction.setDuration(100);
        return mHiddenAction;
    }

    /**
     * view从自身下方向上移动到自己默认位置
     */

    public static TranslateAnimation moveToViewTop() {
        // Mirror of moveToViewCenter: it starts 40% of the view's height below its place and rises
        // back within 100 ms.
        TranslateAnimation mHiddenAction =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0.4f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
        mHiddenAction.setDuration(100);
        return mHiddenAction;
    }

    /**
     * Starts at 0.1 alpha rather than 0, so the view is faintly visible on the first frame.
     */
    public static AlphaAnimation alphaShow() {
        //透明度控件动画效果  从0.1淡入到1(完全显示)
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        //设置动画持续时长
        aa.setDuration(100);
        return aa;
    }

    /**
     * Ends at 0.1 alpha, not 0, and fillAfter is not set, so the view returns to full opacity
     * afterwards unless the caller hides it.
     */
    public static AlphaAnimation alphaHind() {
        //透明度控件动画效果  从1(完全显示)淡出到0.1
        AlphaAnimation aa = new AlphaAnimation(1.0f,0.1f );
        //设置动画持续时长
        aa.setDuration(100);
        return aa;
    }

}
