// Stand-in for Baijiayun's WebRTC fork (com.baijiayun, native media engine, not served): called members only;
// media calls do nothing observable (no capture, codec, rendering or network).
package com.baijiayun;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Loggable loggable;
    private static Severity loggableSeverity = Severity.LS_NONE;

    public static void report(Severity severity, String tag, String message) {
        if (loggable != null && severity.ordinal() >= loggableSeverity.ordinal()) loggable.onLogMessage(message, severity, tag);
    }
    public static void enableLogToDebugOutput(Severity severity) {}
    public static void enableLogTimeStamps() {}
    public static void enableLogThreads() {}
    public static void injectLoggable(Loggable l, Severity severity) { loggable = l; loggableSeverity = severity; }
    public static void deleteInjectedLoggable() { loggable = null; }
}
