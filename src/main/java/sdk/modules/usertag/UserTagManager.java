package sdk.modules.usertag;

import android.text.TextUtils;

import app.sdk.core.SdkFacade;
import sdk.core.engine.store.KeyValueStore;
import app.prefs.RemotePrefs;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import bolts.Continuation;
import bolts.Task;

import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class UserTagManager {
    public static final String TAG_KEY = new String(StringDecoder.decode(""));
    public static String cachedTags = "";
    public static int cachedStatus = -2;
    public static boolean scheduled = false;

    public static int getStatus() {
        int status = cachedStatus;
        if (status != 1 && status != 0) {
            status = -2;
            int i = KeyValueStore.getUserTagStatus();
            if (i != 1 && i != 0) {
                String str2 = readSetting(Keys.SETTING_KEY, -2 + "");
                if (!TextUtils.isEmpty(str2)) {
                    try {
                        status = Integer.parseInt(str2);
                    } catch (NumberFormatException _ex) {
                        status = -2;
                    }
                    cachedStatus = status;
                }
            } else {
                status = i;
                cachedStatus = status;
            }
        }
        if (!scheduled) {
            scheduled = true;
            if (SdkFacade.isFirstLaunch()) {
                Task.delay(1000L).continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) {
                        refresh();
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }
        }
        return status;
    }

    public static String getTag() {
        if (!TextUtils.isEmpty(cachedTags)) {
            return cachedTags;
        }

        String value = "";
        String str = readSetting(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jo = new JSONObject(str);
                value = jo.optString(StringDecoder.decode(""));
            } catch (Exception _ex) {
            }
            if (!TextUtils.isEmpty(value)) {
                cachedTags = value;
            }
        }
        return value;
    }

    public static void refresh() {
        androidx.work.Data.Builder builder = new androidx.work.Data.Builder();
        builder.putLong(StringDecoder.decode(""), 0L);
        builder.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        androidx.work.Data data = builder.build();
        sdk.modules.usertag.sync.UserTagController.getInstance().enqueue(StringDecoder.decode(""), data);
    }

    public static String readSetting(String settingKey, String defaultValue) {
        String value = RemotePrefs.getString(SdkFacade.getContext(), StringDecoder.decode(""), settingKey, defaultValue);
        return value;
    }

    public static void setExecutor(ExecutorService es) {
        sdk.modules.usertag.sync.UserTagController.getInstance().setExecutor(es);
    }

    public static void addCallback(UserTagConfig config) {
        System.currentTimeMillis();
        sdk.modules.usertag.sync.UserTagController controller = sdk.modules.usertag.sync.UserTagController.getInstance();
        controller.setConfig(config);
        if (SdkFacade.isSdkValid()) {
            Task.delay(6000L).continueWith(new Continuation<Void, Object>() {
                @Override
                public Object then(Task<Void> task) {
                    getTag();
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
        }
    }

    public static Map<String, ?> getSettings() {
        return RemotePrefs.getAll(SdkFacade.getContext(), StringDecoder.decode(""));
    }
}
