package org.jaltavia.sdk;

/**
 * 日志回调
 */
public interface BRTCLogListener {
}
