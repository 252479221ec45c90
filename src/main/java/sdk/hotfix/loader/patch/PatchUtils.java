/*
 * Reads the device's supported ABIs from the build constants.
 */
package sdk.hotfix.loader.patch;

import android.os.Build;

public class PatchUtils {

    /**
     * 本机支持的 ABI，优先的在前
     */
    public static String[] getAbis() {
        return Build.SUPPORTED_ABIS;
    }
}
