/*
 * Concrete event kind in the default category, built through factories that reject empty names.
 * Its send helpers dispatch a code with or without extras and return the same instance for
 * chaining. toReport copies the four fields into a ReportEvent, and report queues removal of a
 * monitor task on the shared executor.
 */
package apm.report.core.event.record.impl;

import android.os.Bundle;
import android.text.TextUtils;

import app.monitor.AppMonitor;
import app.monitor.ExecutorHolder;

import apm.report.core.model.EventCategory;

import framework.core.app.impl.StringDecoder;

public class EventRecord extends AbstractEventRecord {

    public EventRecord(String name, int category, boolean immediate, boolean persistent) {
        super(name, category, immediate, persistent);
    }

    public static EventRecord createDefault() {
        return create(StringDecoder.decode(""), false, true);
    }

    public static EventRecord create(String name, boolean immd, boolean pers) {
        // A null or empty name throws, so every factory-made record carries a name.
        if (TextUtils.isEmpty(name)) throw new IllegalArgumentException(StringDecoder.decode(""));
        return new EventRecord(name, EventCategory.DEFAULT.ordinal(), immd, pers);
    }

    public static EventRecord of(String name) {
        return create(name, false, true);
    }

    public EventRecord sendWithCode(int code) {
        this.send(code, null, 0, StringDecoder.decode(""), StringDecoder.decode(""));
        return this;
    }

    public ReportEvent toReport() {
        return new ReportEvent(name, category, immediate, persistent);
    }

    public void report(final String id) {
        // Null, empty and two decoded ids are ignored, so no removal task is queued for them.
        if (id == null || "".equals(id) || StringDecoder.decode("").equals(id) || StringDecoder.decode("").equals(id)) {
            return;
        }
        ExecutorHolder.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                AppMonitor.getInstance().removeTask(id);
            }
        });
    }

    public EventRecord sendWithCodeAndExtras(int code, Bundle bundle) {
        this.send(code, bundle, 0, StringDecoder.decode(""), StringDecoder.decode(""));
        return this;
    }
}
