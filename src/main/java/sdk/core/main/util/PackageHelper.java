package sdk.core.main.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.security.MessageDigest;

import app.sdk.core.SdkFacade;

public class PackageHelper {

	public static int targetSdkVersion = -1;
	public static int versionCode;
	public static long firstInstallTime = -1;
	public static long lastUpdateTime = -1;
	public static long lastCheckTime;
	public static String apkMd5;
	public static String signatureMd5;
	public static String installerPackageName;

	public static String setApkMd5(String md5Value) {
		apkMd5 = md5Value;
		return apkMd5;
	}

	public static synchronized void refreshPackageInfo(
			Context context, PackageInfo packageInfo) {
		try {
			if (packageInfo == null) {
				packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			}
			
			versionCode = packageInfo.versionCode;
			firstInstallTime = packageInfo.firstInstallTime;
			lastUpdateTime = packageInfo.lastUpdateTime;
			
			if (apkMd5 == null || signatureMd5 == null) {
				long now = System.currentTimeMillis();
				
				if ((now - lastCheckTime) < 20L * 60L * 1000L && (now - lastCheckTime) >= 0L) {
					return;
				}
				
				lastCheckTime = System.currentTimeMillis();
				final PackageInfo pkgInfo = packageInfo;
				Runnable backgroundTask = new Runnable() {
					public void run() {
						Process.setThreadPriority(10);
						PackageInfo pInfo = pkgInfo;
						if (pInfo == null) {
							return;
						}
						
						if (getSignatureMd5() == null) {
							Signature[] signatures = pInfo.signatures;
							if (signatures != null) {
								String computedMd5 = computeSignatureMd5(signatures);
								setSignatureMd5(computedMd5);
							}
						}
						
						if (getApkMd5() == null && pInfo.applicationInfo != null) {
							String publicSourceDir = pInfo.applicationInfo.publicSourceDir;
							File apkFile = new File(publicSourceDir);
							byte[] digestFile = DigestUtils.digestFile(
								framework.core.app.impl.StringDecoder.decode(""), apkFile);
							String encodedDigest = ByteEncoder.encode(digestFile);
							setApkMd5(encodedDigest);
						}
					}
				};
				Thread backgroundThread = new Thread(backgroundTask);
				backgroundThread.start();
			}
		} catch (Exception exception) {
		}
	}

	public static String computeApkMd5(Context context) {
		if (apkMd5 == null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				String packageName = context.getPackageName();
				final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
				
				if (packageInfo != null) {
					String publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
					File apkFile = new File(publicSourceDir);
					byte[] digestFile = DigestUtils.digestFile(
						framework.core.app.impl.StringDecoder.decode(""), apkFile);
					String encodedDigest = ByteEncoder.encode(digestFile);
					apkMd5 = encodedDigest;
					refreshPackageInfo(context, packageInfo);
				}
			} catch (Exception exception) {
			}
		}
		return apkMd5;
	}

	public static String getApkMd5() {
		return apkMd5;
	}

	public static int getVersionCode(Context context) {
		if (versionCode > 0) {
			return versionCode;
		}
		refreshPackageInfo(context, null);
		return versionCode;
	}

	public static boolean installFromPath(Context context, String filePath) {
		File apkFile = new File(filePath);
		boolean success = installFromFile(context, apkFile);
		return success;
	}

	public static String getSignatureMd5() {
		return signatureMd5;
	}

	public static String getSignatureMd5Of(Context context, String packageName) {
		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
				packageName, PackageManager.GET_SIGNATURES);
			
			if (packageInfo.signatures != null) {
				String computedMd5 = computeSignatureMd5(packageInfo.signatures);
				return computedMd5;
			}
		} catch (Exception exception) {
		}
		return null;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		if (packageManager == null) {
			return false;
		}
		
		boolean result = false;
		ApplicationInfo applicationInfo = null;
		
		try {
			applicationInfo = packageManager.getApplicationInfo(packageName, 0);
		} catch (Exception exception) {
		}
		
		if (applicationInfo != null) {
			result = true;
		}
		return result;
	}

	public static int getTargetSdkVersion(Context context) {
		if (targetSdkVersion != -1) {
			return targetSdkVersion;
		}
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		targetSdkVersion = applicationInfo.targetSdkVersion;
		return targetSdkVersion;
	}

	public static String computeSignatureMd5(Signature[] signatures) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(
				framework.core.app.impl.StringDecoder.decode(""));
			
			for (Signature signature : signatures) {
				byte[] signatureBytes = signature.toByteArray();
				messageDigest.update(signatureBytes);
			}
			
			byte[] digestBytes = messageDigest.digest();
			String encodedDigest = ByteEncoder.encode(digestBytes);
			return encodedDigest;
		} catch (Exception exception) {
			return null;
		}
	}

	public static long getLastUpdateTime(Context context) {
		if (lastUpdateTime >= 0) {
			return lastUpdateTime;
		}
		refreshPackageInfo(context, null);
		return lastUpdateTime;
	}

	public static boolean isDeviceCompatible() {
		long startupTime = SdkFacade.getStartupTime();
		long sessionStart = SdkFacade.getSessionStart();
		boolean compatible = startupTime == sessionStart;
		return compatible;
	}

	public static String loadSignatureMd5(Context context) {
		if (signatureMd5 == null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				String packageName = context.getPackageName();
				final PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);
				
				if (packageInfo != null) {
					Signature[] signatures = packageInfo.signatures;
					if (signatures != null) {
						String computedMd5 = computeSignatureMd5(signatures);
						signatureMd5 = computedMd5;
						refreshPackageInfo(context, packageInfo);
					}
				}
			} catch (Exception exception) {
			}
		}
		return signatureMd5;
	}

	public static boolean isSystemApp(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		boolean result = false;
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
			int flags = applicationInfo.flags;
			flags &= ApplicationInfo.FLAG_SYSTEM;
			if (flags != 0) {
				result = true;
			}
		} catch (Exception exception) {
		}
		return result;
	}

	public static final boolean installFromFile(Context context, File apkFile) {
		Intent intent = new Intent(
			framework.core.app.impl.StringDecoder.decode(""));
		int targetSdk = getTargetSdkVersion(context);
		
		if (targetSdk == 21 && Build.VERSION.SDK_INT >= 24) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				String packageName = context.getPackageName();
				String providerSuffix =
					framework.core.app.impl.StringDecoder.decode("");
				String authority = packageName + providerSuffix;
				Uri apkUri = androidx.core.content.FileProvider.getUriForFile(context, authority, apkFile);
				String mimeType = EncodedStrings.secondaryString();
				intent.setDataAndType(apkUri, mimeType);
				context.startActivity(intent);
				return true;
			} catch (Exception exception) {
				try {
					String packageName = context.getPackageName();
					String providerSuffix =
						framework.core.app.impl.StringDecoder.decode("");
					String authority = packageName + providerSuffix;
					Uri apkUri = androidx.core.content.FileProvider.getUriForFile(context, authority, apkFile);
					String mimeType = EncodedStrings.secondaryString();
					intent.setDataAndType(apkUri, mimeType);
					context.startActivity(intent);
					return true;
				} catch (Exception fallbackException) {
				}
				return false;
			}
		}
		
		targetSdk = getTargetSdkVersion(context);
		if (targetSdk >= 24 && Build.VERSION.SDK_INT >= 24) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				String packageName = context.getPackageName();
				String providerSuffix =
					framework.core.app.impl.StringDecoder.decode("");
				String authority = packageName + providerSuffix;
				Uri apkUri = androidx.core.content.FileProvider.getUriForFile(context, authority, apkFile);
				String mimeType = EncodedStrings.secondaryString();
				intent.setDataAndType(apkUri, mimeType);
				context.startActivity(intent);
				return true;
			} catch (Exception exception) {
				try {
					String packageName = context.getPackageName();
					String providerSuffix =
						framework.core.app.impl.StringDecoder.decode("");
					String authority = packageName + providerSuffix;
					Uri apkUri = androidx.core.content.FileProvider.getUriForFile(context, authority, apkFile);
					String mimeType = EncodedStrings.secondaryString();
					intent.setDataAndType(apkUri, mimeType);
					context.startActivity(intent);
					return true;
				} catch (Exception fallbackException) {
				}
				return false;
			}
		}
		
		String filePath = apkFile.getPath();
		String fileUriPrefix = EncodedStrings.primaryString();
		String fullFileUri = fileUriPrefix + filePath;
		Uri fileUri = Uri.parse(fullFileUri);
		String mimeType = EncodedStrings.secondaryString();
		intent.setDataAndType(fileUri, mimeType);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		try {
			Context applicationContext = context.getApplicationContext();
			applicationContext.startActivity(intent);
			return true;
		} catch (Exception exception) {
			return false;
		}
	}

	public static String setSignatureMd5(String md5Value) {
		signatureMd5 = md5Value;
		return signatureMd5;
	}

	public static String getInstallerPackageName(Context context) {
		if (installerPackageName == null) {
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			installerPackageName = packageManager.getInstallerPackageName(packageName);
		}
		return installerPackageName;
	}

	public static long getFirstInstallTime(Context context) {
		if (firstInstallTime >= 0) {
			return firstInstallTime;
		}
		refreshPackageInfo(context, null);
		return firstInstallTime;
	}

	public static long getLastUpdateTimeOf(Context context, String packageName) {
		long updateTime = -1;
		try {
			PackageManager packageManager = context.getPackageManager();
			final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			updateTime = packageInfo.lastUpdateTime;
		} catch (Exception exception) {
		}
		return updateTime;
	}

	public static int getVersionCodeOf(Context context, String packageName) {
		int versionCode = -1;
		try {
			PackageManager packageManager = context.getPackageManager();
			final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception exception) {
		}
		return versionCode;
	}

}
