package lib.crash.report.collectors;

import watchdog.crash.core.CrashListener;
import watchdog.crash.core.CrashReport;

import strings.codec.runtime.StringLookup;

import java.io.File;

public class FileAttachmentCollector extends CrashListener {
	@Override
	public void onCrash(CrashReport report, Thread thread, Throwable error) {
		File file = new File(StringLookup.StringDecoder.decode(""));
		try {
			report.getBuilder().addFile(StringLookup.StringDecoder.decode(""), file);
		} catch (Throwable e) {
		}
	}
}
