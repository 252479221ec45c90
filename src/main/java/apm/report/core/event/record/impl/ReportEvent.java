/*
 * Event kind that can carry an elapsed time from EventTimer and a sequence number. reportNow sends
 * it with the time added to the extras and the sequence passed as send's retry count argument.
 * Calls chain, so setStartTime must run before reportNow for the time to be included.
 */
package apm.report.core.event.record.impl;

import android.os.Bundle;

import apm.report.core.model.EventCategory;
import apm.report.core.util.EventTimer;

import framework.core.app.impl.StringDecoder;

public final class ReportEvent extends AbstractEventRecord {

    public int sequence = 0;
    /**
     * -1 marks an unset time; appendTimestamp skips any negative value.
     */
    public long timestamp = -1;

    public ReportEvent(String name, int category, boolean immediate, boolean persistent) {
        super(name, category, immediate, persistent);
    }

    public Bundle appendTimestamp(Bundle bundle) {
        // A null bundle is replaced by a fresh one, so callers always get a bundle back.
        Bundle param = null == bundle ? new Bundle() : bundle;
        if(timestamp >= 0){
            param.putLong(StringDecoder.decode(""), timestamp);
        }
        return param;
    }

    public ReportEvent setStartTime(String pageName) {
        timestamp = EventTimer.getElapsed(pageName);
        return this;
    }

    public ReportEvent reportNow(int eventType, Bundle bundle) {
        send(eventType, appendTimestamp(bundle), sequence, StringDecoder.decode(""), StringDecoder.decode(""));
        return this;
    }

    public ReportEvent setSource(String source) {
        EventTimer.mark(source);
        return this;
    }

    public ReportEvent elevatePriority() {
        // Only the default category is promoted; any other category is left as it is.
        if (this.category == EventCategory.DEFAULT.ordinal()) {
            this.category = EventCategory.URGENT.ordinal();
        }
        return this;
    }
}
