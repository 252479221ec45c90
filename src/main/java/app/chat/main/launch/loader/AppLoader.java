package app.chat.main.launch.loader;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 应用级工具库的初始化
 */
public final class AppLoader {

    public static void init(Application application) {
        Utils.init(application);
    }
}
