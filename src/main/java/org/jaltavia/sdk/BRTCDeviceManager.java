package org.jaltavia.sdk;

/**
 * 设备管理
 */
public interface BRTCDeviceManager {
}
