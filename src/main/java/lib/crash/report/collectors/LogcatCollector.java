/*
 * Runs an external command built from six fixed arguments and attaches the process's standard
 * output to the report as a stream. The process is neither waited on nor closed here, so the
 * report reads its output when it consumes the stream. Any failure to start it is ignored.
 */
package lib.crash.report.collectors;

import watchdog.crash.core.CrashListener;
import watchdog.crash.core.CrashReport;

import framework.core.app.impl.StringDecoder;

import java.io.InputStream;
import java.util.ArrayList;

public class LogcatCollector extends CrashListener {
	@Override
	public void onCrash(CrashReport report, Thread thread, Throwable error) {
		ArrayList<String> commandLine = new ArrayList<>();
		commandLine.add(StringDecoder.decode(""));
		commandLine.add(StringDecoder.decode(""));
		commandLine.add(StringDecoder.decode(""));
		commandLine.add(StringDecoder.decode(""));
		commandLine.add(StringDecoder.decode(""));
		commandLine.add(StringDecoder.decode(""));
		try {
			Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
			InputStream in = process.getInputStream();
			report.getBuilder().addStream(StringDecoder.decode(""), in);
		} catch (Throwable e) {
		}
	}
}
