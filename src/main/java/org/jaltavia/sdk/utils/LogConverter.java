/*
 * Maps the SDK's log levels onto WebRTC Logging severities and LogUtil levels. compareLogLevel
 * puts both sides on one scale: verbose/debug 0, info 1, warn 2, error 3, anything else 4. A
 * message passes when its rank is at least the configured rank.
 */
package org.jaltavia.sdk.utils;

import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;

/**
 * BRTC 日志级别与 WebRTC / LogUtil 级别的换算
 */
public class LogConverter {

    /** severity 达到 level 时返回 true */
    public static boolean compareLogLevel(BRTCDef.BRTCLogLevel level, Logging.Severity severity) {
        // For example, level Warn (2) with LS_INFO (1) gives false and with LS_ERROR (3) gives
        // true. A level outside the listed ones ranks 4, so only severities that also rank 4 pass.
        return toSeverityRank(severity) >= toRank(level);
    }

    /**
     * A null level throws NullPointerException in the switch rather than reaching the default.
     */
    public static LogUtil.LogLevel convertToLogUtilLogLevel(BRTCDef.BRTCLogLevel level) {
        switch (level) {
            case BRTCLogLevelVerbose: return LogUtil.LogLevel.VERBOSE;
            case BRTCLogLevelDebug: return LogUtil.LogLevel.DEBUG;
            case BRTCLogLevelInfo: return LogUtil.LogLevel.INFO;
            case BRTCLogLevelWarn: return LogUtil.LogLevel.WARN;
            case BRTCLogLevelError: return LogUtil.LogLevel.ERROR;
            default: return LogUtil.LogLevel.NONE;
        }
    }

    public static BRTCDef.BRTCLogLevel convertIntToBRTCLogLevel(int level) {
        BRTCDef.BRTCLogLevel[] levels = BRTCDef.BRTCLogLevel.values();
        // Indexes the enum by declaration order. Any out-of-range value, including a negative one,
        // falls back to Info.
        return level >= 0 && level < levels.length ? levels[level] : BRTCDef.BRTCLogLevel.BRTCLogLevelInfo;
    }

    private static int toRank(BRTCDef.BRTCLogLevel level) {
        switch (level) {
            case BRTCLogLevelVerbose:
            // Verbose and Debug share rank 0 because the severity scale has no separate debug
            // step.
            case BRTCLogLevelDebug: return 0;
            case BRTCLogLevelInfo: return 1;
            case BRTCLogLevelWarn: return 2;
            case BRTCLogLevelError: return 3;
            default: return 4;
        }
    }

    private static int toSeverityRank(Logging.Severity severity) {
        switch (severity) {
            case LS_VERBOSE: return 0;
            case LS_INFO: return 1;
            case LS_WARNING: return 2;
            case LS_ERROR: return 3;
            default: return 4;
        }
    }
}
