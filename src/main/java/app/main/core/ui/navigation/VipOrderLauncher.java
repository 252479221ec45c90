/*
 * Opens VipOrderWebActivity. It adds the app key from ChannelInfoProvider as an extra only when an
 * integer read through Bridge under a decoded key, with 1 as the fallback, equals 1. It adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package app.main.core.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import sdk.config.api.Bridge;

import chatgpt.VipOrderWebActivity;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;

public final class VipOrderLauncher {

    public static final void start(Context context) {
        Intent intent = new Intent(context, VipOrderWebActivity.class);
        String key = StringDecoder.decode("");

        if (Bridge.INSTANCE.getInt(key, 1) == 1) {
            intent.putExtra(StringDecoder.decode(""), ChannelInfoProvider.Companion.getInstance().getAppKey(context));
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

}
