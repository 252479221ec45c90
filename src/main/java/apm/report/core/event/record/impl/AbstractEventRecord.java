/*
 * Abstract layer between BaseEventRecord and the concrete event types; it passes the constructor
 * arguments through unchanged.
 */
package apm.report.core.event.record.impl;

import android.annotation.SuppressLint;

import apm.report.core.event.record.BaseEventRecord;

@SuppressLint("LongLogTag")
public abstract class AbstractEventRecord extends BaseEventRecord {
    public AbstractEventRecord(String name, int category, boolean immediate, boolean persistent) {
        super(name, category, immediate, persistent);
    }
}
