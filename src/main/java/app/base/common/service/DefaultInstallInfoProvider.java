/*
 * Reports how the app was installed: the installer's package name, or "" when none is recorded,
 * and as install id the firstInstallTime in epoch milliseconds as decimal text, or "" when the
 * package lookup fails.
 */
package app.base.common.service;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 安装来源与安装标识
 */
public final class DefaultInstallInfoProvider implements InstallInfoProvider {

    public static final DefaultInstallInfoProvider INSTANCE = new DefaultInstallInfoProvider();

    @Override
    public String getInstallSource(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }

    @Override
    public String getInstallId(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
