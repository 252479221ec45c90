/*
 * Supplies CrashReporter with session fields from the iterator's Session, plus a start time taken
 * from the name of the file currently being read, which CrashRecordIterator.nextRecord sets.
 */
package app.cache;

import lib.crash.report.collectors.CrashReporter;
import framework.core.app.impl.StringDecoder;

public class SessionInfoAdapter implements CrashReporter.SessionInfo {
    public final CrashRecordIterator iterator;

    public SessionInfoAdapter(CrashRecordIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public String getCrashId() {
        return iterator.session.region;
    }

    @Override
    public String getUserId() {
        return iterator.session.userId;
    }

    @Override
    public String getStartTime() {
        String name = CrashRecordIterator.getCurrentFile(iterator).getName();
        int dotIndex = name.lastIndexOf(StringDecoder.decode(""));
        // Cuts at the last decoded separator only when it sits after index 0; otherwise the whole
        // name is returned.
        if (dotIndex > 0) {
            name = name.substring(0, dotIndex);
        }
        return name;
    }

    @Override
    public String getSessionId() {
        return iterator.session.sessionId;
    }
}
