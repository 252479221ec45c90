/*
 * Keeps per-key event counters in a static Properties table. init loads the table once from a
 * private file, and after that only messages to a Handler on the given looper change it, so
 * counting, saving and reporting run one at a time on that thread. incrementCounter posts message
 * 1, which bumps a prefixed key and schedules message 2 to rewrite the file. scheduleFlush
 * debounces message 3, which reports each positive count through EventReporter and then clears and
 * saves the table. Both static entry points do nothing until init has run.
 */
package appsdk.analytics.core.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import sdk.core.main.util.ProcessNameUtils;
import apm.report.core.util.AppSettings;
import appsdk.io.base.stream.StreamUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import framework.core.app.impl.StringDecoder;

public class CounterStore implements Handler.Callback {
    /**
     * The name includes the process name, so each process keeps its own counter file.
     */
    public static final String cacheFileName = ProcessNameUtils.getProcessName() + StringDecoder.decode("");
    public static final Properties counters = new Properties();
    public static Handler handler;
    public static boolean initialized;
    public final Context context;
    /**
     * Counts the increments since the last successful file write; this count decides between a
     * delayed write and an immediate one.
     */
    public int pendingWrites;

    public CounterStore(Context context) {
        this.context = context;
    }

    public static void incrementCounter(String key) {
        if (handler == null) {
            return;
        }
        handler.sendMessage(handler.obtainMessage(1, key));
    }

    public static void scheduleFlush() {
        if (handler == null) {
            return;
        }
        // Removing the pending message first makes this a debounce: each call moves the report to
        // 3 seconds after the latest call.
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 3000L);
    }

    public static void init(Context context, Looper looper) {
        if (initialized) {
            return;
        }
        // Set before anything else, so a second call returns at once even if the loading below
        // fails.
        initialized = true;
        handler = new Handler(looper, new CounterStore(context));
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(cacheFileName);
            if (inputStream != null) {
                counters.load(inputStream);
            } else {
                EventReporter.reportCode(22);
            }
        } catch (IOException e) {
        } catch (IllegalArgumentException e) {
            // Properties.load throws IllegalArgumentException on a malformed escape. When the
            // message matches, the unreadable file is deleted so the next run starts empty, and
            // code 21 is reported. Other IOExceptions, such as the FileNotFoundException for a
            // missing file, are ignored.
            if (e.getMessage() != null && e.getMessage().contains(StringDecoder.decode(""))) {
                context.deleteFile(cacheFileName);
                EventReporter.reportCode(21);
            }
        } finally {
            if (inputStream != null) {
                StreamUtil.closeInput(inputStream);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        FileOutputStream outputStream;
        // 1: count a key, 2: persist the counters, 3: report and reset the counters
        switch (message.what) {
            case 1: {
                String key = (String) message.obj;
                String fullKey = StringDecoder.decode("") + key;
                int count = 0;
                try {
                    // A missing or non-numeric value counts as 0, so the first increment stores 1.
                    count = Integer.parseInt(counters.getProperty(fullKey, StringDecoder.decode("")));
                } catch (NumberFormatException e) {
                }
                counters.setProperty(fullKey, String.valueOf(count + 1));
                pendingWrites++;
                handler.removeMessages(2);
                // Up to nine increments keep postponing the write by 3 seconds, and the tenth
                // since the last successful write jumps the queue. pendingWrites is reset only
                // when storing succeeds, so after a failed write each further increment writes at
                // once.
                if (pendingWrites < 10) {
                    handler.sendEmptyMessageDelayed(2, 3000L);
                } else {
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
                }
                break;
            }
            case 2:
                outputStream = null;
                try {
                    // Mode 0 is private and replaces the whole file with the current table.
                    outputStream = context.openFileOutput(cacheFileName, 0);
                    if (outputStream != null) {
                        counters.store(outputStream, null);
                        pendingWrites = 0;
                    }
                } catch (AssertionError e) {
                } catch (Exception e) {
                } finally {
                    if (outputStream != null) {
                        StreamUtil.closeOutput(outputStream);
                    }
                }
                break;
            case 3:
                Enumeration<?> keys = counters.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    if (key.startsWith(StringDecoder.decode(""))) {
                        String shortKey = key.substring(StringDecoder.decode("").length());
                        int count = 0;
                        try {
                            count = Integer.parseInt(counters.getProperty(key, StringDecoder.decode("")));
                        } catch (NumberFormatException e) {
                        }
                        if (count > 0) {
                            Bundle args = new Bundle();
                            args.putString(StringDecoder.decode(""), shortKey);
                            args.putInt(StringDecoder.decode(""), count);
                            try {
                                Thread.sleep(1L);
                            } catch (InterruptedException e) {
                            }
                            EventReporter.getReporter().sendWithCodeAndExtras(67297397, args);
                        }
                    }
                }
                // The clear drops every key, prefixed or not, and the follow-up message 2 writes
                // the emptied table so the file matches memory.
                AppSettings.saveLastTime(System.currentTimeMillis());
                counters.clear();
                handler.sendEmptyMessage(2);
                break;
        }
        return false;
    }
}
