package com.ixrovia.common.entity;

/**
 * 移动网络点击播放，停止service
 */

public class EventPlayMessage {
}
