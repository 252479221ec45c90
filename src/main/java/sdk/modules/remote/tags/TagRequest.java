/*
 * Builds the user-tag request for NetRequest. The address is the channel provider's host for this
 * context with "usertag" appended, and the body is JSON with the channel, user id and key. When
 * the config's channel or user id is null, the SDK's own channel or device id is used.
 */
package sdk.modules.remote.tags;

import android.content.Context;

import org.json.JSONObject;

import app.base.common.service.ChannelInfoProvider;
import app.sdk.core.SdkFacade;
import sdk.modules.usertag.UserTagConfig;

/**
 * Asks the app's host for this user's tags, with what the user-tag config tells of the user.
 */
public final class TagRequest implements sdk.net.NetRequest.Body {
    private final Context context;
    private final UserTagConfig config;

    public TagRequest(Context context, UserTagConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public String getUrl() {
        // No separator is inserted between the host and the path.
        return ChannelInfoProvider.Companion.getInstance().getHost(context) + "usertag";
    }

    @Override
    public String toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put("channel", config.getChannel() != null ? config.getChannel() : SdkFacade.getChannel());
        json.put("userId", config.getUserId() != null ? config.getUserId() : SdkFacade.getDeviceId());
        json.put("key", config.getSwappedKey());
        return json.toString();
    }
}
