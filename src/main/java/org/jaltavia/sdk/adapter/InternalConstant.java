/*
 * Holds the four mirror modes that ABRTC.setLocalViewMirror accepts.
 */
package org.jaltavia.sdk.adapter;

public class InternalConstant {
    public enum BRTC_VIDEO_MIRROR_MODE { NONE, HORIZONTAL, VERTICAL, HORIZONTAL_VERTICAL }
}
