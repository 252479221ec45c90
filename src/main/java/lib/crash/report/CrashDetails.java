package lib.crash.report;

import lib.crash.report.collectors.CrashReporter;

public final class CrashDetails {

    public static String describeSession(CrashReporter.SessionInfo session) {
        return session.getSessionId() + "/" + session.getCrashId();
    }

    /** What the native crash reporter left for this session, or null. */
    public static String getNativeCrashInfo(CrashReporter.SessionInfo session) {
        return null;
    }
}
