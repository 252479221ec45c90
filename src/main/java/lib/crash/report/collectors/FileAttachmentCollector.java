/*
 * Attaches a single file at a fixed path to every crash report it sees. The File is built without
 * checking that it exists, and any failure while attaching is swallowed.
 */
package lib.crash.report.collectors;

import watchdog.crash.core.CrashListener;
import watchdog.crash.core.CrashReport;

import framework.core.app.impl.StringDecoder;

import java.io.File;

public class FileAttachmentCollector extends CrashListener {
	@Override
	public void onCrash(CrashReport report, Thread thread, Throwable error) {
		File file = new File(StringDecoder.decode(""));
		try {
			report.getBuilder().addFile(StringDecoder.decode(""), file);
		} catch (Throwable e) {
		}
	}
}
