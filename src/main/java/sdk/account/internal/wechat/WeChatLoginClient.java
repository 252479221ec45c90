/*
 * Sends a WeChat auth request and waits for a broadcast carrying the auth code. The code goes into
 * a Bundle under SavedValueStep.KEY_VALUE and is handed to the type-9 task from
 * LoginHandler.TaskFactory, which reports to the same LoginListener. Only one receiver is
 * registered at a time: login drops any earlier one, and the receiver unregisters itself on its
 * first broadcast. release also removes a receiver that is still waiting.
 */
package sdk.account.internal.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.common.service.ChannelInfoProvider;
import app.sdk.account.login.flow.steps.SavedValueStep;
import framework.core.app.impl.StringDecoder;
import sdk.account.login.core.exception.UnsupportedLoginTypeException;
import sdk.account.login.core.task.LoginHandler;
import sdk.account.login.core.task.LoginListener;

/**
 * WeChat login: asks the WeChat app for an auth code; the code that the WeChat entry screen broadcasts
 * logs in through the login SDK's WeChat task (type 9).
 */
public final class WeChatLoginClient {

    private final Activity activity;
    private final IWXAPI api;
    private BroadcastReceiver receiver;

    public WeChatLoginClient(Activity activity) {
        this.activity = activity;
        // The app id comes from the channel info and is registered with the WeChat API once, when
        // the client is made.
        String appId = ChannelInfoProvider.Companion.getInstance().getWeChatAppId(activity);
        this.api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
    }

    public void login(final LoginListener listener) {
        // Without the WeChat app, the login fails with -1 before any receiver is registered.
        if (!api.isWXAppInstalled()) {
            listener.onLoginFailed(-1, "未安装微信");
            return;
        }
        // The previous receiver is dropped, so a second login call never leaves two receivers
        // answering the same reply.
        release();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver unregisters before anything else, so a repeated broadcast is not
                // handled twice.
                release();
                String code = intent.getStringExtra(StringDecoder.decode(""));
                // A missing or empty code fails with -2, and no login task starts.
                if (TextUtils.isEmpty(code)) {
                    listener.onLoginFailed(-2, "微信未返回授权码");
                    return;
                }
                try {
                    Bundle args = new Bundle();
                    args.putString(SavedValueStep.KEY_VALUE, code);
                    LoginHandler.TaskFactory.create(activity, 9).restoreState(args, listener);
                } catch (UnsupportedLoginTypeException e) {
                    // A login type the task factory cannot create is reported as -3 with the
                    // exception's message.
                    listener.onLoginFailed(-3, e.getMessage());
                }
            }
        };
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        // The flag argument exists from API 33. RECEIVER_NOT_EXPORTED keeps other apps from
        // sending this receiver the reply.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        // The receiver is registered before the request is sent, so an early reply is not missed.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * Does nothing when no receiver is registered.
     */
    public void release() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
