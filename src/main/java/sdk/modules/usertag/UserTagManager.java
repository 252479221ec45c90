package sdk.modules.usertag;

import android.text.TextUtils;

import app.sdk.core.SdkFacade;
import sdk.core.engine.store.KeyValueStore;
import app.prefs.RemotePrefs;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import mwattz6r.tt8e8tzm;
import mwattz6r.z7smr;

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
                z7smr.rs6(1000L).z6rts(new tt8e8tzm<Void, Object>() {
                    @Override
                    public Object ezdes7(z7smr<Void> task) {
                        refresh();
                        return null;
                    }
                }, z7smr.atas);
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
        easn4w.m7s4.a8wt.ezdes7 builder = new easn4w.m7s4.a8wt.ezdes7();
        builder.a8wt(StringDecoder.decode(""), 0L);
        builder.tt8e8tzm(StringDecoder.decode(""), StringDecoder.decode(""));
        easn4w.m7s4.a8wt data = builder.ezdes7();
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
        if (SdkFacade.isReady()) {
            z7smr.rs6(6000L).z6rts(new tt8e8tzm<Void, Object>() {
                @Override
                public Object ezdes7(z7smr<Void> task) {
                    getTag();
                    return null;
                }
            }, z7smr.atas);
        }
    }

    public static Map<String, ?> getSettings() {
        return RemotePrefs.getAll(SdkFacade.getContext(), StringDecoder.decode(""));
    }
}
