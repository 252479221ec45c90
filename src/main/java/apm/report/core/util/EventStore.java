/*
 * Persists event batches as serialized arrays in the app's private files directory and merges
 * matching files into one target per process. Each flush method lists that directory. It proceeds
 * only if some name contains its suffix without being exactly the process prefix plus that suffix.
 * It then loads every matching file, deleting each as it is read, and writes the gathered items
 * under a key built from the process prefix. A items go through loadLegacyEvents and saveEvents,
 * LogEvent items through loadEvents and appendEvents. Both writers read what the target already
 * holds and rewrite the file with the old items followed by the new ones.
 */
package apm.report.core.util;

import android.content.Context;

import app.sdk.core.SdkFacade;
import appsdk.analytics.core.report.EventReporter;

import framework.core.app.impl.StringDecoder;

import j.g.z.A;
import event.model.data.LogEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventStore {

    /**
     * A missing path and a directory both give 0, so the size check treats them as small.
     */
    public static long fileLength(File file) {
        if (0 != (file.exists() ? file.isFile() ? 1 : 0 : 0)) {
            return file.length();
        } else
            return 0;
    }

    /**
     * For prefix p and suffix s, a list holding only p+s gives false, while one also holding q+s
     * gives true; a null list gives false.
     */
    public static boolean containsFileFor(String[] names, String suf) {
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].contains(suf)) {
                    if (!names[i].equals(IdProvider.getPrefix() + suf)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void flushAll() {
        File dir = new File("" + SdkFacade.getContext().getFilesDir());
        List<A> requests = new ArrayList<A>();
        String[] names = dir.list();
        // The loop then gathers every name containing its decoded string, without excluding the
        // process's own name.
        if (containsFileFor(names, StringDecoder.decode(""))) {
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(StringDecoder.decode(""))) {
                    // Each load deletes its file, so until saveEvents runs the gathered items
                    // exist only in this list.
                    requests.addAll(loadLegacyEvents(names[i]));
                }
            }
            // saveEvents places these items after whatever is already stored under this key.
            saveEvents(requests, IdProvider.getPrefix() + StringDecoder.decode("") + StringDecoder.decode(""));
        }
    }

    /**
     * Same steps as flushAll, applied to LogEvent files and written through appendEvents.
     */
    public static void flushAllPending() {
        File dir = new File("" + SdkFacade.getContext().getFilesDir());
        List<LogEvent> requests = new ArrayList<LogEvent>();
        String[] names = dir.list();
        if (containsFileFor(names, StringDecoder.decode(""))) {
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(StringDecoder.decode("")))

                    requests.addAll(loadEvents(names[i]));
            }
            appendEvents(requests, IdProvider.getPrefix() + StringDecoder.decode("") + StringDecoder.decode(""));
        }
    }

    /**
     * Same steps as flushAll, with the suffix and target key taken from its own decoded strings.
     */
    public static void flushAllReports() {
        File dir = new File("" + SdkFacade.getContext().getFilesDir());
        List<A> requests = new ArrayList<A>();
        String[] names = dir.list();
        if (containsFileFor(names, StringDecoder.decode(""))) {
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(StringDecoder.decode(""))) {
                    List<A> requests_tem = loadLegacyEvents(names[i]);
                    requests.addAll(requests_tem);
                }
            }
            saveEvents(requests, IdProvider.getPrefix() + StringDecoder.decode("") + StringDecoder.decode(""));
        }
    }

    /**
     * Same steps as flushAllPending, with the suffix and target key taken from its own decoded
     * strings.
     */
    public static void flushPending() {
        File dir = new File("" + SdkFacade.getContext().getFilesDir());
        List<LogEvent> requests = new ArrayList<LogEvent>();
        String[] names = dir.list();
        if (containsFileFor(names, StringDecoder.decode(""))) {
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(StringDecoder.decode("")))

                    requests.addAll(loadEvents(names[i]));
            }
            appendEvents(requests, IdProvider.getPrefix() + StringDecoder.decode("") + StringDecoder.decode(""));
        }
    }

    /**
     * Reads one serialized A array from the private file named key and deletes the file after a
     * successful read. An absent, unreadable or oversized file yields an empty list.
     */
    public static List<A> loadLegacyEvents(String key) {
        List<A> requests = new ArrayList<A>();
        ObjectInputStream ois = null;
        try {
            long fileLength = fileLength(new File(SdkFacade.getContext().getFilesDir() + StringDecoder.decode("") + key));
            // Files larger than 2 MB are discarded.
            if (fileLength > 2097152L) {
                // EventReporter receives code 30 before the oversized file is deleted; loadEvents
                // sends 31 in the same case.
                EventReporter.reportCode(30);
                SdkFacade.getContext().deleteFile(key);
            } else {
                ois = new ObjectInputStream(SdkFacade.getContext().openFileInput(key));
                A[] persistedRequests = (A[]) ois.readObject();
                // Arrays.asList gives a fixed-size list, so callers must copy it with addAll
                // before adding to it.
                requests = Arrays.asList(persistedRequests);
                SdkFacade.getContext().deleteFile(key);
            }
        } catch (Exception ignored) {
        } finally {
            if (null != ois) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return requests;
    }

    /**
     * LogEvent counterpart of loadLegacyEvents, with the same size limit and deletion rules. Only
     * FileNotFoundException, ClassNotFoundException and IOException are caught here.
     */
    public static List<LogEvent> loadEvents(String key) {
        List<LogEvent> requests = new ArrayList<LogEvent>();
        ObjectInputStream ois = null;
        try {
            long fileLength = fileLength(new File(SdkFacade.getContext().getFilesDir() + StringDecoder.decode("") + key));
            // Files larger than 2 MB are discarded.
            if (fileLength > 2097152L) {
                EventReporter.reportCode(31);
                SdkFacade.getContext().deleteFile(key);
            } else {
                ois = new ObjectInputStream(SdkFacade.getContext().openFileInput(key));
                LogEvent[] persistedRequests = (LogEvent[]) ois.readObject();
                requests = Arrays.asList(persistedRequests);
                SdkFacade.getContext().deleteFile(key);
            }
        } catch (FileNotFoundException e) {
        } catch (ClassNotFoundException e) {
        } catch (IOException e) {

        } finally {
            if (null != ois) try {
                ois.close();
            } catch (IOException ignored) {
            }
        }
        return requests;
    }

    /**
     * Stores the items already under key, followed by requests, as one A array. It returns true
     * only after writeObject completes, and false for a null or empty list, which leaves the file
     * untouched.
     */
    public static boolean saveEvents(List<A> requests, String key) {
        boolean isOK = false;
        if (null != requests && requests.size() > 0) {
            List<A> persistedRequests = new ArrayList<A>();
            persistedRequests.addAll(loadLegacyEvents(key));
            persistedRequests.addAll(requests);
            ObjectOutputStream oos = null;

            try {
                // MODE_PRIVATE truncates any file at key, so the old items must be loaded before
                // this open.
                oos = new ObjectOutputStream(new BufferedOutputStream(SdkFacade.getContext().openFileOutput(key, Context.MODE_PRIVATE)));
                A[] toSend = new A[persistedRequests.size()];
                persistedRequests.toArray(toSend);
                oos.writeObject(toSend);
                isOK = true;
            } catch (Exception ignored) {

            } finally {
                if (null != oos) {
                    try {
                        oos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return isOK;
    }

    /**
     * LogEvent form of saveEvents with the same merge and return rules. The preload sits inside
     * the try, so an exception while loading also gives false.
     */
    public static boolean appendEvents(List<LogEvent> requests, String key) {
        boolean isOK = false;
        if (null != requests && requests.size() > 0) {
            ObjectOutputStream oos = null;
            try {
                List<LogEvent> persistedRequests = new ArrayList<LogEvent>();
                persistedRequests.addAll(loadEvents(key));
                persistedRequests.addAll(requests);
                oos = new ObjectOutputStream(new BufferedOutputStream(SdkFacade.getContext().openFileOutput(key, Context.MODE_PRIVATE)));
                LogEvent[] toSend = new LogEvent[persistedRequests.size()];
                persistedRequests.toArray(toSend);
                oos.writeObject(toSend);
                isOK = true;
            } catch (Exception ignored) {

            } finally {
                if (null != oos) {
                    try {
                        oos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return isOK;
    }

}
