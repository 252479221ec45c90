package sdk.account.internal.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Registers the app with the WeChat OpenSDK under its WeChat app id. */
public final class WeChatRegistrar {

    private WeChatRegistrar() {
    }

    public static void register(Context context, String appId) {
        WXAPIFactory.createWXAPI(context, appId, true).registerApp(appId);
    }
}
