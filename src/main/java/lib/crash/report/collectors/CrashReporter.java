/*
 * Collects diagnostic fields when a crash is reported and adds them to the report's builder: app
 * and session identity, environment values, the stack trace with its causes, signing and package
 * hashes, device build values, version strings and session timing. onCrash fills the fields in a
 * fixed order, then calls addDeviceInfo, addVersionInfo and addRuntimeInfo. Most groups sit in
 * their own try block that swallows any Throwable, so a failing lookup drops only its own fields.
 * A short summary string is built alongside and written to the error log at the end. The
 * SessionInfo given to the constructor is read during onCrash and addRuntimeInfo.
 */
package lib.crash.report.collectors;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.sdk.core.SdkFacade;
import lib.crash.report.CrashDetails;
import watchdog.crash.core.CrashListener;
import watchdog.crash.core.CrashReport;

import app.cache.CrashHandler;
import app.cache.PrefsStore;

import app.util.Utils;

import framework.core.app.impl.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.TimeZone;

public class CrashReporter extends CrashListener {
	/**
	 * Shared key for the stack trace field, so the normal path and the fallback path both write to
	 * the same field.
	 */
	public static final String stackTraceKey = StringDecoder.decode("");

	public Context context;
	/**
	 * Supplies user id, start time and the session details passed to CrashDetails; it is read at
	 * crash time, not copied at construction.
	 */
	public SessionInfo sessionInfo;

	public CrashReporter(Context context, SessionInfo sessionInfo) {
		this.context = context;
		this.sessionInfo = sessionInfo;
	}

	/**
	 * Looks up two packages by name and adds each one's version name and version code, joined by a
	 * separator. The first lookup has its own try, so a missing first package does not stop the
	 * second; a failure in the second is swallowed by the outer try.
	 */
	public final void addVersionInfo(CrashReport.ReportBuilder builder) {
		try {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo packageInfo = pm.getPackageInfo(StringDecoder.decode(""), 0);
				String version = packageInfo.versionName + StringDecoder.decode("") + packageInfo.versionCode;
				builder.addField(StringDecoder.decode(""), version);
			} catch (Throwable e) {
			}
			PackageInfo packageInfo = pm.getPackageInfo(StringDecoder.decode(""), 0);
			String version = packageInfo.versionName + StringDecoder.decode("") + packageInfo.versionCode;
			builder.addField(StringDecoder.decode(""), version);
		} catch (Throwable e) {
		}
	}

	/**
	 * Parses each signature's bytes as an X.509 certificate and joins the issuer names, each
	 * followed by a separator; trim() removes whitespace at either end of the joined text.
	 */
	public final String getSignerIssuers(Signature[] signatures) {
		try {
			CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(""));
			StringBuilder issuers = new StringBuilder();
			for (Signature signature : signatures) {
				ByteArrayInputStream in = new ByteArrayInputStream(signature.toByteArray());
				X509Certificate cert = (X509Certificate) cf.generateCertificate(in);
				issuers.append(cert.getIssuerDN().toString());
				issuers.append(StringDecoder.decode(""));
			}
			return issuers.toString().trim();
		} catch (Throwable err) {
			// Any failure returns null, including a null array, since the for-each loop throws on
			// it.
			return null;
		}
	}

	@Override
	public void onCrash(CrashReport report, Thread thread, Throwable error) {
		CrashReport.ReportBuilder builder = report.getBuilder();
		// short summary for the log
		StringBuilder summary = new StringBuilder(400);
		String packageName = context.getPackageName();
		builder.addField(StringDecoder.decode(""), packageName);
		builder.addField(StringDecoder.decode(""), CrashDetails.describeSession(sessionInfo));
		// data directory
		String dataDir = context.getApplicationInfo().dataDir;
		builder.addField(StringDecoder.decode(""), dataDir);
		// time zone
		String timeZoneName = TimeZone.getDefault().getDisplayName();
		builder.addField(StringDecoder.decode(""), timeZoneName);
		String networkType = Utils.getNetworkType();
		builder.addField(StringDecoder.decode(""), networkType);
		builder.addField(StringDecoder.decode(""), StringDecoder.decode(""));
		// Joins a stored string with a stored int (read with default -1), so a missing int shows
		// as -1 in the field.
		String prefsValue = PrefsStore.getStringValue(context, StringDecoder.decode("")) + StringDecoder.decode("") + PrefsStore.getIntValue(context, StringDecoder.decode(""), -1);
		builder.addField(StringDecoder.decode(""), prefsValue);
		String currentNetworkType = Utils.getNetworkType();
		builder.addField(StringDecoder.decode(""), currentNetworkType);
		summary.append(StringDecoder.decode("") + Utils.getNetworkType());
		// The stored counter is turned into text before being added.
		String launchCount = String.valueOf(PrefsStore.getCounter(context));
		builder.addField(StringDecoder.decode(""), launchCount);
		// Its own try keeps a failing device id lookup from stopping the rest of the report.
		try {
			String deviceID = SdkFacade.getDeviceId();
			builder.addField(StringDecoder.decode(""), deviceID);
		} catch (Throwable e) {
		}
		// stack trace of the error and each of its causes
		try {
			// Writes the error's trace, then walks getCause() and writes each cause's trace into
			// the same writer; the loop stops at the first null cause.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			error.printStackTrace(pw);
			Throwable cause = error.getCause();
			while (cause != null) {
				cause.printStackTrace(pw);
				cause = cause.getCause();
			}
			String stackTrace = sw.toString();
			pw.close();
			builder.addField(stackTraceKey, stackTrace);
		} catch (Throwable e) {
			// If building the trace fails, the field still gets a value: a decoded prefix plus the
			// trace of that failure.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			builder.addField(stackTraceKey, StringDecoder.decode("") + sw.toString());
			pw.close();
		}
		String freeSpace = String.valueOf(Utils.getFreeSpace(context));
		builder.addField(StringDecoder.decode(""), freeSpace);
		String nativeInfo = CrashDetails.getNativeCrashInfo(sessionInfo);
		// The native crash field is added only when the text is non-empty, but the summary below
		// still appends it, and string concatenation turns null into the text "null".
		if (!TextUtils.isEmpty(nativeInfo)) {
			builder.addField(StringDecoder.decode(""), nativeInfo);
		}
		String userId = sessionInfo.getUserId();
		builder.addField(StringDecoder.decode(""), userId);
		summary.append(StringDecoder.decode("") + nativeInfo);
		summary.append(StringDecoder.decode("") + userId);
		// package info
		try {
			PackageManager packageManager = context.getPackageManager();
			// GET_SIGNATURES fills packageInfo.signatures, which the hash and issuer steps below
			// both read.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// installer info
			String installer = packageManager.getInstallerPackageName(packageName);
			builder.addField(StringDecoder.decode(""), installer);
			if (packageInfo != null) {
				// version code
				builder.addField(StringDecoder.decode(""), String.valueOf(packageInfo.versionCode));
				summary.append(StringDecoder.decode("") + packageInfo.versionCode);
				// system app flag
				boolean isSystemApp = (packageInfo.applicationInfo.flags & 1) == 1;
				builder.addField(StringDecoder.decode(""), String.valueOf(isSystemApp));
				// signature hash
				try {
					String signatureHash = Utils.sha1Hex(Utils.toSignatureList(packageInfo.signatures));
					builder.addField(StringDecoder.decode(""), signatureHash);
					summary.append(StringDecoder.decode("") + signatureHash);
				} catch (Throwable e) {
				}
				// signing issuer
				try {
					String signatureIssuers = getSignerIssuers(packageInfo.signatures);
					// String.valueOf turns a null issuer result into the text "null", so
					// URLEncoder always gets a non-null string.
					builder.addField(StringDecoder.decode(""), URLEncoder.encode(String.valueOf(signatureIssuers), StringDecoder.decode("")));
				} catch (Throwable e) {
				}
				// package hash
				String apkFileName = packageInfo.applicationInfo.publicSourceDir;
				// A null or empty path, or a file that is not a readable regular file, gets a
				// placeholder value instead of a hash.
				if (TextUtils.isEmpty(apkFileName)) {
					builder.addField(StringDecoder.decode(""), StringDecoder.decode(""));
				} else {
					File apkFile = new File(apkFileName);
					if (apkFile.isFile() && apkFile.canRead()) {
						builder.addField(StringDecoder.decode(""), String.valueOf(Utils.computeFileHash(apkFile)));
					} else {
						builder.addField(StringDecoder.decode(""), StringDecoder.decode(""));
					}
				}
			}
		} catch (Throwable e) {
		}
		// device info
		addDeviceInfo(report);
		addVersionInfo(report.getBuilder());
		// runtime values
		addRuntimeInfo(report);
		// log the summary
		Log.e(StringDecoder.decode(""), summary.toString());
	}

	/**
	 * Adds four android.os.Build values; the try swallows any failure, so the report then simply
	 * lacks these fields.
	 */
	public final void addDeviceInfo(CrashReport report) {
		try {
			CrashReport.ReportBuilder builder = report.getBuilder();
			builder.addField(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			builder.addField(StringDecoder.decode(""), Build.MODEL);
			builder.addField(StringDecoder.decode(""), String.valueOf(Build.MANUFACTURER));
			builder.addField(StringDecoder.decode(""), Build.CPU_ABI);
		} catch (Throwable e) {
		}
	}

	/**
	 * Adds the session start time, two CrashHandler times, an installed flag, a stored timestamp
	 * and a derived session time.
	 */
	public final void addRuntimeInfo(CrashReport report) {
		try {
			CrashReport.ReportBuilder builder = report.getBuilder();
			String startTimeStr = sessionInfo.getStartTime();
			builder.addField(StringDecoder.decode(""), startTimeStr);
			builder.addField(StringDecoder.decode(""), String.valueOf(CrashHandler.startTimeSeconds));
			builder.addField(StringDecoder.decode(""), String.valueOf(CrashHandler.uptimeSeconds));
			// CrashHandler.installed picks which of two decoded values is reported.
			builder.addField(StringDecoder.decode(""), String.valueOf(StringDecoder.decode(CrashHandler.installed ? "" : "")));
			// The stored timestamp is divided by 1000 before reporting, so 5000 is reported as 5.
			builder.addField(StringDecoder.decode(""), String.valueOf(PrefsStore.getTimestamp(context) / 1000L));
			// -2 is kept when the start time cannot be parsed; Long.parseLong throws
			// NumberFormatException for null too.
			long sessionTime = -2;
			try {
				long startTime = Long.parseLong(startTimeStr);
				// -1 marks a start time of 1 or less on either side; otherwise, for example, 1000
				// minus 400 reports 600.
				if (startTime > 1 && CrashHandler.startTimeSeconds > 1) {
					sessionTime = startTime - CrashHandler.startTimeSeconds;
				} else {
					sessionTime = -1;
				}
			} catch (NumberFormatException nfe) {
			}
			builder.addField(StringDecoder.decode(""), String.valueOf(sessionTime));
		} catch (Throwable e) {
		}
	}

	/**
	 * Session values read at crash time; getStartTime must return a decimal number of seconds for
	 * the session time to be computed.
	 */
	public interface SessionInfo {

		String getSessionId();

		String getUserId();

		String getCrashId();

		String getStartTime();
	}

	/** What the crash reporting needs to know of the app. */
	public interface Config {

		String getProcessName();

		String getSessionId();

		/** The address that reports are uploaded to. */
		String getStorage();

		boolean isUploadEnabled();

		boolean isHandlerWrapped();
	}
}
