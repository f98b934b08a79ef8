package org.jaltavia.sdk.utils;

/**
 * Vloud 失败码转为 BRTC 错误码（负数）
 */
public class TransErrorCode {
    public static int TranErrorCodeFromFailedCode(int code) {
        return code > 0 ? -code : code;
    }
}
