/*
 * Reads the host application's own package data through PackageManager: the display name, the
 * package name, and the package name joined with the version name. getPackageName and
 * getPackageNameAndVersion go through getPackageInfo, which asks for the context's own package
 * with no extra flags. The lookup methods return null instead of throwing when the package is not
 * found.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import framework.core.app.impl.StringDecoder;

public class PackageUtil
{
    /**
     * Tries the label from ApplicationInfo first, then the string resource named by labelRes; any
     * exception is printed and gives null.
     */
    public static String getAppName(Context context)
    {
        try
        {
            PackageManager packageManager = getPackageManager(context);
            String packageName = getPackageName(context);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            CharSequence appLabel = packageManager.getApplicationLabel(applicationInfo);
            String appName = (String) appLabel;
            if (appName != null)
            {
                return appName;
            }

            PackageInfo packageInfo = getPackageInfo(context);
            if (packageInfo == null)
            {
                return null;
            }

            // Fallback used only when the label is null: the label resource id is resolved through
            // the context's resources, and a missing resource throws into the catch.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
            if (appName != null)
            {
                return appName;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the context's own package with flags 0; only NameNotFoundException is caught, and
     * it gives null.
     */
    public static PackageInfo getPackageInfo(Context context)
    {
        try
        {
            PackageManager packageManager = getPackageManager(context);
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo;

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static PackageManager getPackageManager(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        return packageManager;
    }

    /**
     * Returns null when the package info cannot be read.
     */
    public static String getPackageName(Context context)
    {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null)
        {
            String packageName = packageInfo.packageName;
            return packageName;
        }
        return null;
    }

    /**
     * Joins the package name, a decoded separator and versionName; a null versionName appears as
     * the text "null". Returns null when the package info cannot be read.
     */
    public static String getPackageNameAndVersion(Context context)
    {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null)
        {
            String packageName = getPackageName(context);
            String versionName = packageInfo.versionName;
            return packageName + StringDecoder.decode("RQ==") + versionName;
        }
        return null;
    }

}
