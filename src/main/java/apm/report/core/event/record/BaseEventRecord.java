/*
 * Holds an event's name, category and two delivery flags, and turns each send call into an
 * asynchronous dispatch through EventSender, stamped with the current wall-clock time.
 */
package apm.report.core.event.record;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.sdk.core.SdkFacade;
import apm.report.core.util.EventSender;

@SuppressLint("LongLogTag")
public class BaseEventRecord {
    public String name;
    public int category;
    public boolean immediate;
    public boolean persistent;

    public BaseEventRecord(String name, int category, boolean immediate, boolean persistent) {
        this.name = name;
        this.category = category;
        this.immediate = immediate;
        this.persistent = persistent;
    }

    public final void send(int eventType, Bundle extras, int retryCount, String p1, String p2) {
        // Without an SDK context the event is silently dropped.
        if (SdkFacade.getContext() == null)
            return;

        // The extras are cloned, so later changes to the caller's bundle do not reach the one
        // handed to the background task.
        Bundle bundle = extras != null ? (Bundle) extras.clone() : null;
        long timestamp = System.currentTimeMillis();
        EventSender.send(name, eventType, retryCount, p1, p2, bundle, timestamp,
                immediate, persistent, category);
    }
}
