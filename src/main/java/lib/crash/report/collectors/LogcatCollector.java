package lib.crash.report.collectors;

import watchdog.crash.core.CrashListener;
import watchdog.crash.core.CrashReport;

import strings.codec.runtime.StringLookup;

import java.io.InputStream;
import java.util.ArrayList;

public class LogcatCollector extends CrashListener {
	@Override
	public void onCrash(CrashReport report, Thread thread, Throwable error) {
		ArrayList<String> commandLine = new ArrayList<>();
		commandLine.add(StringLookup.StringDecoder.decode(""));
		commandLine.add(StringLookup.StringDecoder.decode(""));
		commandLine.add(StringLookup.StringDecoder.decode(""));
		commandLine.add(StringLookup.StringDecoder.decode(""));
		commandLine.add(StringLookup.StringDecoder.decode(""));
		commandLine.add(StringLookup.StringDecoder.decode(""));
		try {
			Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
			InputStream in = process.getInputStream();
			report.getBuilder().addStream(StringLookup.StringDecoder.decode(""), in);
		} catch (Throwable e) {
		}
	}
}
