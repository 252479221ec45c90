/*
 * Queues an event on the shared executor, and on that thread checks the code and extras with
 * BundleHelper before handing every field to AppMonitor.
 */
package apm.report.core.util;

import android.os.Bundle;

import app.event.BundleHelper;
import app.monitor.AppMonitor;
import app.monitor.ExecutorHolder;

import framework.core.app.impl.StringDecoder;

public class EventSender {
    public static void send(final String name, final int code, final int sequence,
                            final String source, final String tag, final Bundle extras, final long time,
                            final boolean immediate, final boolean persistent, final int priority){
        // Events are dropped while the executor queue is full.
        if(ExecutorHolder.EXECUTOR.getQueue().size()<1023){
            ExecutorHolder.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // An invalid code and extras pair stops here, on the executor thread, after
                    // the caller has already returned.
                    if (!BundleHelper.isValid(code,extras)){
                        return;
                    }
                    // Names equal to either of two decoded values go through sendEventWithPrefix.
                    // All other names go through sendEvent with the same arguments.
                    if (!StringDecoder.decode("").equals(name) && !StringDecoder.decode("").equals(name)){
                        AppMonitor.getInstance().sendEvent(name, code, extras, sequence, priority, time, immediate, persistent, source, tag);
                    } else {
                        AppMonitor.getInstance().sendEventWithPrefix(name, code, extras, sequence, priority, time, immediate, persistent, source, tag);
                    }
                }
            });
        }
    }
}
