package sdk.modules.usertag.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.sdk.core.SdkFacade;
import apm.base.sdk.net.NetworkUtils;
import sdk.modules.remote.stats.StatsLogger;
import sdk.modules.remote.tags.TagRequest;
import sdk.modules.remote.tags.TagResponse;
import sdk.modules.remote.tags.TagResponseParser;
import sdk.net.NetRequest;
import sdk.net.Result;

import sdk.modules.usertag.UserTagConfig;
import sdk.modules.usertag.UserTagManager;

import app.prefs.RemotePrefs;

import androidx.work.Data;

import java.util.Map;
import java.util.concurrent.Callable;

import framework.core.app.impl.StringDecoder;

public class UserTagSyncTask
implements Callable {
    public Data settings;

    public UserTagSyncTask(Data data) {
        this.settings = data;
    }

    @Override
    public Object call() {
        return doSync();
    }

    public Boolean doSync() {
        boolean result;
        Context ctx = SdkFacade.getContext();
        if (!NetworkUtils.isNetworkConnected(ctx)) {
            return false;
        }
        Bundle d1 = new Bundle();
        d1.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        if (this.settings != null) {
            d1.putLong(StringDecoder.decode(""), this.settings.getLong(StringDecoder.decode(""), 0L));
            d1.putString(StringDecoder.decode(""), this.settings.getString(StringDecoder.decode("")));
        }
        StatsLogger.Events.record(d1);
        UserTagConfig config = UserTagController.getInstance().getConfig();
        NetRequest request = new NetRequest<>(ctx, new TagRequest(ctx, config), new TagResponseParser(ctx));
        Result result2 = request.execute();
        Bundle d3 = new Bundle();
        if (result2.code == 0) {
            TagResponse item = (TagResponse) result2.data;
            if (item != null && item.tags != null && !item.tags.isEmpty()) {
                d3.putString(StringDecoder.decode(""), item.summary);
                int lastVersion = RemotePrefs.getInt(ctx, StringDecoder.decode(""), StringDecoder.decode(""), 0);
                if (item.version == lastVersion) {
                    d3.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    result = true;
                } else {
                    d3.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatsLogger.reportTags(item.tags);
                    this.saveTagState(ctx, item);
                    Intent intent2 = new Intent(UserTagManager.TAG_KEY);
                    intent2.setPackage(ctx.getPackageName());
                    ctx.sendBroadcast(intent2);
                    result = true;
                }
            } else {
                result = true;
                if (item != null) {
                    d3.putString(StringDecoder.decode(""), item.summary);
                }
            }
        } else {
            result = false;
        }
        d3.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        d3.putString(StringDecoder.decode(""), result2.code + "");
        StatsLogger.Events.record(d3);
        return result;
    }

    public final void saveTagState(Context ctx, TagResponse tag) {
        Bundle b1 = new Bundle();
        if (tag.label != null) {
            b1.putString(StringDecoder.decode(""), tag.label);
        }
        b1.putInt(StringDecoder.decode(""), tag.version);
        RemotePrefs.putBundle(ctx, StringDecoder.decode(""), b1);
        RemotePrefs.clear(ctx, StringDecoder.decode(""));
        b1 = new Bundle();
        for (Map.Entry<String, String> entry : tag.tags.entrySet()) {
            b1.putString(entry.getKey(), entry.getValue());
        }
        RemotePrefs.putBundle(ctx, StringDecoder.decode(""), b1);
    }
}
