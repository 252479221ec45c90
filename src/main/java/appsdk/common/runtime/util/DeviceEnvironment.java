package appsdk.common.runtime.util;

import android.os.Process;

public final class DeviceEnvironment {

    /** True in a secondary user or work profile, where other apps' packages can't be seen. */
    public static boolean isRestrictedEnvironment() {
        return Process.myUid() / 100000 != 0;
    }
}
