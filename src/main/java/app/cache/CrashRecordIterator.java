/*
 * Walks a fixed list of crash files and rebuilds each into a CrashRecord. It feeds the file's
 * text, wrapped as a Throwable, through four report collectors into a fresh OfflineArchive. The
 * collectors are built once and reused for every file. CrashReporter reads session data and the
 * current file name back through a SessionInfoAdapter, so currentFile must be set before each file
 * is read. remove deletes the file of the last record returned.
 */
package app.cache;

import android.content.Context;

import app.callback.Session;
import lib.crash.report.collectors.CrashReporter;
import lib.crash.report.collectors.FileAttachmentCollector;
import lib.crash.report.collectors.ConfigInfoCollector;
import lib.crash.report.collectors.LogcatCollector;
import app.util.FileUtils;
import framework.core.app.impl.StringDecoder;

import java.io.File;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

public class CrashRecordIterator implements Iterator {
    public final List files;
    public final Context context;
    public final Session session;
    public Iterator<File> fileIterator;
    public File currentFile;

    public CrashReporter crashIdCollector;
    public FileAttachmentCollector renderFailureCollector;
    public ConfigInfoCollector appInfoCollector;
    public LogcatCollector jankInfoCollector;


    public CrashRecordIterator(List files, Context context, Session session) {
        this.files = files;
        this.context = context;
        this.session = session;
        fileIterator = this.files.iterator();
        // The adapter holds this iterator and reads currentFile at collect time, not at
        // construction.
        crashIdCollector = new CrashReporter(this.context, new SessionInfoAdapter(this));
        renderFailureCollector = new FileAttachmentCollector();
        appInfoCollector = new ConfigInfoCollector(this.context);
        jankInfoCollector = new LogcatCollector();
    }

    public static File getCurrentFile(CrashRecordIterator iterator) {
        return iterator.currentFile;
    }

    /**
     * Sets currentFile before reading so the adapter's getStartTime sees the file being processed.
     * The returned record may be null.
     */
    public CrashRecord nextRecord() {
        currentFile = fileIterator.next();
        return readRecord(currentFile);
    }

    @Override
    public boolean hasNext() {
        return fileIterator.hasNext();
    }

    @Override
    public Object next() {
        return nextRecord();
    }

    @Override
    public void remove() {
        // Valid only after next, since currentFile is assigned there. It deletes the file on disk,
        // not an entry of files.
        currentFile.delete();

    }

    public final CrashRecord readRecord(File file) {
        String crashContent = FileUtils.readFileText(file);
        if (crashContent == null || crashContent.length() == 0) {
            return null;
        }

        // Each call creates a new timestamped directory and file path under the base directory
        // through ErrorReportFactory.
        OfflineArchive offlineArchive = ErrorReportFactory.create(context, null);

        // 用文件内容伪造一个异常，交给各收集器处理
        final String finalCrashContent = crashContent;
        // printStackTrace is overridden so that any collector printing the stack trace receives
        // the file's text followed by a decoded tail.
        Throwable throwable = new Throwable() {
            @Override
            public void printStackTrace(PrintWriter pw) {
                pw.write(finalCrashContent);
                pw.write(StringDecoder.decode(""));
            }
        };

        // Each collector is guarded separately, so one failure still lets the others fill the
        // archive.
        try {
            crashIdCollector.collect(offlineArchive, null, throwable);
        } catch (Throwable t) {

        }
        try {
            renderFailureCollector.collect(offlineArchive, null, throwable);
        } catch (Throwable t) {

        }
        try {
            appInfoCollector.collect(offlineArchive, null, throwable);
        } catch (Throwable t) {

        }
        try {
            jankInfoCollector.collect(offlineArchive, null, throwable);
        } catch (Throwable t) {

        }


        try {
            // Any failure building the snapshot yields null, as does null or empty file text
            // above.
            CrashRecord snapshot = offlineArchive.buildSnapshot(context);
            return snapshot;
        } catch (Throwable t) {
        }

        return null;
    }
}
