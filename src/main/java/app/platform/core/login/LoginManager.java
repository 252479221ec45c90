/*
 * Singleton that keeps login state in static fields: a login client built by createClient, a login
 * session built by loginWithToken, and an optional activity class for the login page. Later calls
 * depend on that order. verifyLogin needs the client, requestCode needs the session, and each does
 * nothing when its field is null. initSdk needs neither field.
 */
package app.platform.core.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import sdk.account.internal.wechat.WeChatLoginClient;

import framework.core.app.impl.StringDecoder;
import app.platform.core.login.launch.ActivityLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoginManager {

    public static final LoginManager instance;

    static {
        StringDecoder.decode("");
        instance = new LoginManager();
    }

    @SuppressLint("StaticFieldLeak")
    public static WeChatLoginClient client;
    /**
     * Replaced on each successful loginWithToken and read by requestCode.
     */
    public static sdk.account.login.core.task.LoginHandler session;

    public final void initSdk(Context context, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        sdk.account.lib.core.store.AccountStore.saveAccount(context, new SimpleLoginListener(onSuccess, onFailed));
    }

    public static Class<? extends Activity> loginActivity;

    /**
     * 设置登录界面
     */
    public final void setLoginActivity(Class<? extends Activity> activityClz) {
        loginActivity = activityClz;
    }

    /**
     * 登录
     */
    public final void loginWithToken(Activity activity, String token,
                                     final Function0<Unit> onSuccess,
                                     final Function1<? super Integer, Unit> onFailed) {
        try {
            // The type code is passed through as-is; an unsupported type throws, and the exception
            // is only printed.
            session = sdk.account.login.core.task.LoginHandler.TaskFactory.create(activity, 8);
        } catch (sdk.account.login.core.exception.UnsupportedLoginTypeException e) {
            e.printStackTrace();
        }
        // When create throws, session keeps its earlier value, so this check can still pass with a
        // session from a previous call.
        if (session != null) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(""), token);
            params.putString(StringDecoder.decode(""), StringDecoder.decode(""));

            sdk.account.login.core.task.LoginHandler currentSession = session;
            Intrinsics.checkNotNull(currentSession);
            // Both bundle keys are decoded at runtime; the first entry carries the caller's token.
            currentSession.restoreState(params, new ActivityLoginListener(activity, onSuccess, onFailed));
        }
    }

    /**
     * 释放资源
     */
    public final void release() {
        if (client != null) {
            client.release();
        }
        // Set to null even when it is already null, so calling release twice does nothing further.
        client = null;
    }

    public final void requestCode(Activity activity, String month,
                                  final Function0<Unit> onSuccess,
                                  final Function1<? super String, Unit> onFailed) {
        sdk.account.login.core.task.LoginHandler ketchupSession = session;
        if (ketchupSession != null) {
            Intrinsics.checkNotNull(ketchupSession);
            ketchupSession.onNotice(month, new SilentLoginListener(onSuccess, onFailed));
        }
    }

    /**
     * 显示登录界面
     */
    public final void openLoginPage(Context context, String token) {
        if (loginActivity == null) {
            // Without a registered activity class, launching is left to ActivityLauncher with the
            // same context and token.
            ActivityLauncher.launch(context, token);
            return;
        }

        Intent intent = new Intent(context, loginActivity);
        intent.putExtra(StringDecoder.decode(""), token);

        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void createClient(Activity activity) {
        // An existing client is reused, so a later activity is ignored until release clears the
        // client.
        if (client == null) {
            client = new WeChatLoginClient(activity);
        }
    }

    public final void verifyLogin(Activity activity,
                                  Function0<Unit> onSuccess,
                                  Function1<? super String, Unit> onFailed) {
        // Read once into a local so the null check and the call use the same reference.
        WeChatLoginClient client = LoginManager.client;
        if (client != null) {
            client.login(new LoggingLoginListener(onSuccess, onFailed, activity));
        }
    }
}
