/*
 * Reads facts about the running app from PackageManager: whether it is a fresh install, its
 * signing certificate hash, its label and its first install time, plus the device model. Failed
 * lookups return false, null or 0 instead of throwing.
 */
package apm.report.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageUtils {

    public static boolean isFreshInstall(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Equal first-install and last-update times mean the app has not been updated since it
            // was installed.
            return packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static byte[] getSignatureHash(Context c) {
        try {
            // The result is the 16-byte MD5 digest of the first signature only; null comes back
            // when no signatures are listed or the lookup fails.
            byte[] sign = new byte[16];
            Signature[] signatures = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                System.arraycopy(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()), 0, sign, 0, 16);
                return sign;
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
        return null;
    }

    public static String getAppLabel(final Context ctx) {
        final PackageInfo packageInfo = getPackageInfo2(ctx);
        if (null == packageInfo) {
            return null;
        }
        // A labelRes of 0 means there is no string resource, so the label is loaded through
        // PackageManager. Otherwise the resource is resolved with the context's own resources.
        final int labelRes = packageInfo.applicationInfo.labelRes;
        return labelRes == 0 ? packageInfo.applicationInfo.loadLabel(ctx.getPackageManager()).toString() : ctx.getResources().getString(labelRes);
    }
    public static long getFirstInstallTime(final Context context){
        final PackageInfo packageInfo = getPackageInfo2(context);
        return null == packageInfo ? 0 : packageInfo.firstInstallTime;
    }
    public static PackageInfo getPackageInfo2(final Context context){
        PackageInfo packageInfo = null;
        try {
            // Flag 16384 is passed as given; any exception leaves packageInfo null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        }catch (Exception ignored){
        }
        return packageInfo;
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
