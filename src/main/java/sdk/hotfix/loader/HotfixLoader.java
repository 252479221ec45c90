/*
 * Connects Tinker hot-patching to the app. install stores the ApplicationLike in PatchManager,
 * starts Tinker with the reporting listeners, and registers the lifecycle listener and process
 * receiver. loadDex initialises PatchManager on first launch, and loadLibrary prefers a patched
 * native library. The AtomicBoolean flags let install and loadDex run their bodies at most once
 * per process, even across threads. loadLibrary reads the ApplicationLike that install stores, so
 * before install it goes straight to System.loadLibrary.
 */
package sdk.hotfix.loader;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.core.SdkFacade;
import sdk.common.base.lifecycle.LifecycleRegistry;
import mitetro.zw.ezdes7.patch.PatchManager;
import sdk.hotfix.loader.patch.PatchUtils;
import mitetro.zw.ezdes7.patch.ProcessMonitor;
import mitetro.zw.ezdes7.patch.ReportingInstallListener;
import mitetro.zw.ezdes7.patch.ReportingPatchListener;

import com.tencent.tinker.entry.ApplicationLike;

import java.util.concurrent.atomic.AtomicBoolean;

import org.tinker.AppTinkerResult;

import com.tencent.tinker.lib.tinker.TinkerInstaller;

import framework.core.app.impl.StringDecoder;

/**
 * tinker加载器
 */
public class HotfixLoader {
    public static AtomicBoolean installed = new AtomicBoolean(false);
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    public static boolean isLoaded() {
        return loaded.get();
    }

    public static boolean isInstalled() {
        return installed.get();
    }

    public static void loadDex() {
        // The first caller flips false to true and continues, while every later caller returns;
        // the flag stays set even when this is not the first launch, so init is never tried later.
        if (!loaded.compareAndSet(false, true)) {
            return;
        }
        if (SdkFacade.isFirstLaunch()) {
            PatchManager.getInstance().init();
        }
    }

    public static void loadLibrary(final String libName) {
        final ApplicationLike applicationLike = PatchManager.getInstance().applicationLike;
        if (applicationLike != null) {
            String[] libPaths = PatchUtils.getAbis();
            if (libPaths != null) {
                // Prefer a patched copy of the library for any of these entries, else load the bundled one
                for (String next : libPaths) {
                    if (!TextUtils.isEmpty(next) && com.tencent.tinker.lib.tinker.TinkerApplicationHelper.loadLibraryFromTinker(applicationLike,
                            StringDecoder.decode("").concat(String.valueOf(next)), libName)) {
                        return;
                    }
                }
            }
        }
        // Reached when no ApplicationLike is stored, getAbis returns null, or every Tinker attempt
        // returns false.
        System.loadLibrary(libName);
    }

    /**
     * The argument is ignored; this only restarts the patch loader on the PatchManager singleton.
     */
    public static void onInit(ApplicationLike applicationLike) {
        PatchManager patchManager = PatchManager.getInstance();
        patchManager.restartPatchLoader();
    }

    public static void install(ApplicationLike applicationLike) {
        if (!installed.compareAndSet(false, true)) {
            return;
        }

        PatchManager patchManager = PatchManager.getInstance();
        Context context = SdkFacade.getContext();

        // Stored before Tinker starts, so loadLibrary, which reads this field, can use Tinker from
        // here on.
        patchManager.applicationLike = applicationLike;
        com.tencent.tinker.lib.util.UpgradePatchRetry.getInstance(context).setRetryEnable(true);
        TinkerInstaller.install(applicationLike, new ReportingInstallListener(context), new ReportingPatchListener(context),
                new com.tencent.tinker.lib.listener.DefaultPatchListener(context), AppTinkerResult.class,
                new com.tencent.tinker.lib.patch.UpgradePatch());

        LifecycleRegistry.register(new PatchManager.PatchManagerListener(patchManager));
        ProcessMonitor.registerReceiver();

        // Message 1 is posted only after the lifecycle listener and the receiver are registered.
        patchManager.handler.sendEmptyMessage(1);
        // Until this runs, ListenerHolder.getInstance returns null.
        ListenerHolder.setInstance(PatchManager.getInstance());
    }
}
