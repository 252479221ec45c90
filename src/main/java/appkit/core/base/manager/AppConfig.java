/*
 * Builds the launch web page address from the channel host, and an Intent that opens it in
 * ChatWebActivity with a title.
 */
package appkit.core.base.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.base.common.service.ChannelInfoProvider;
import chatgpt.ChatWebActivity;
import trade.chatgpt.matrix.app.App;

/**
 * 启动页网页地址与网页页面的 Intent
 */
public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public final String getWebPageUrl() {
        // The host is joined to "page/launch" with no separator, so it needs its own trailing
        // slash.
        return ChannelInfoProvider.Companion.getInstance().getHost(App.instance) + "page/launch";
    }

    public final Intent buildWebIntent(Context context, String title) {
        Intent intent = new Intent(context, ChatWebActivity.class);
        intent.setData(Uri.parse(getWebPageUrl()));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return intent;
    }
}
