package shared.app.info;

import com.blankj.utilcode.util.AppUtils;

public final class AppInfo {

    public static final AppInfo INSTANCE = new AppInfo();

    // The app's folder under the shared Pictures directory, named after the app.
    public final String folderName() {
        return AppUtils.getAppName();
    }
}
