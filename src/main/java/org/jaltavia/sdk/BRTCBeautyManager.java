package org.jaltavia.sdk;

/**
 * 美颜管理
 */
public interface BRTCBeautyManager {
}
