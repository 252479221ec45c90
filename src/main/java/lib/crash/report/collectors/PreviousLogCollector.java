/*
 * Attaches earlier log output belonging to this app to a crash report. If a shared log file
 * exists, onCrash copies only this package's sections into a new attachment file. It deletes that
 * file when no section is found. Only when nothing was copied does it fall back to attaching every
 * file in a log directory whose name contains the package name. Each attachment marks a status
 * entry on the report as COMPLETE.
 */
package lib.crash.report.collectors;

import android.content.Context;

import watchdog.crash.core.CrashListener;
import watchdog.crash.core.CrashReport;

import framework.core.app.impl.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;

import app.util.Utils;

public class PreviousLogCollector extends CrashListener {
	public Context context;

	public PreviousLogCollector(Context context) {
		this.context = context;
	}

	/**
	 * False for a null name; otherwise true only when the name begins with the decoded prefix.
	 */
	public static boolean hasLogPrefix(String fileName) {
		return fileName != null && fileName.startsWith(StringDecoder.decode(""));
	}

	@Override
	public void onCrash(CrashReport report, Thread thread, Throwable error) {
		String packageName = context.getPackageName();
		File sharedLog = new File(StringDecoder.decode(""));
		boolean logCollected = false;
		if (sharedLog.exists()) {
			BufferedReader reader = null;
			FileWriter writer = null;
			try {
				File targetFile = report.getAttachments().createFile(StringDecoder.decode(""));
				// The status is set before any copying, so it stays COMPLETE even if reading
				// fails.
				report.setStatus(StringDecoder.decode(""), CrashReport.Status.COMPLETE);
				// copy only the part of the log that belongs to this package
				reader = new BufferedReader(new FileReader(sharedLog));
				writer = new FileWriter(targetFile);
				String line;
				String previousLine = "";
				boolean packageStarted = false;
				// Output lags one line behind input. For lines A, S (start), B, E (end), it writes
				// A at S, S at B, and B then E at E, so the line before the start is kept too. A
				// later start line can open another section.
				while ((line = reader.readLine()) != null) {
					// a matching line starts the section of this package
					if (!packageStarted && line.contains(StringDecoder.decode("")) && line.contains(packageName)) {
						packageStarted = true;
						logCollected = true;
					}
					// inside the section the previous line is written
					if (packageStarted) {
						writer.write(previousLine + "\n");
					}
					// the end marker line is written too and closes the section
					if (packageStarted && line.contains(StringDecoder.decode(""))) {
						writer.write(line + "\n");
						packageStarted = false;
					}
					previousLine = line;
				}
				writer.flush();
				Utils.closeQuietly(writer);
				Utils.closeQuietly(reader);
				// When no section matched, the empty attachment file is deleted so no blank log is
				// attached.
				if (!logCollected && targetFile.exists()) {
					targetFile.delete();
				}
			} catch (Throwable err) {
				// keep whatever was found before the failure
			}
		}
		// A failure after a section was found still counts as collected, so the fallback is
		// skipped.
		if (logCollected) {
			return;
		}
		// otherwise collect the log files of this package
		File logDir = new File(StringDecoder.decode(""));
		if (logDir.exists()) {
			File[] logFiles = logDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.contains(packageName);
				}
			});
			// listFiles returns null when the directory cannot be listed, so the loop is skipped
			// then.
			if (logFiles != null) {
				for (File file : logFiles) {
					try {
						String attachmentKey = file.getName();
						// The key gets the decoded prefix unless it already starts with it, so a
						// name is never prefixed twice.
						if (!attachmentKey.startsWith(StringDecoder.decode(""))) {
							attachmentKey = StringDecoder.decode("") + attachmentKey;
						}
						report.getAttachments().addAttachment(attachmentKey, file);
						report.setStatus(StringDecoder.decode(""), CrashReport.Status.COMPLETE);
					} catch (Throwable e) {
					}
				}
			}
		}
	}
}
