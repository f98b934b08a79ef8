/*
 * Carries a single public View, floatingView, for screen-share configuration.
 */
package org.jaltavia.sdk.model.input;

import android.view.View;

/**
 * 屏幕分享配置
 */
public class BRTCScreenShareConfig {
    public View floatingView;
}
