/*
 * Implements SdkApi by delegating each method, directly or through another method here, to
 * SdkManager (its instance or infoProvider) or to LoginManager. Method names and delegates do not
 * line up one to one: saveToken opens the login page, openSettings creates the login client, and
 * getStatus returns the user id. Callers must therefore go by the delegate. Account-derived values
 * come from SdkManager.getAccount, which may return null.
 */
package app.platform.core.login;

import android.app.Activity;
import android.content.Context;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.SdkApi;
import app.sdk.core.SdkFacade;
import accountkit.sdk.base.account.model.Account;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginApiImpl implements SdkApi {

    static {
        StringDecoder.decode("");
    }

    @Override
    public void preloadAd(Context context, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        // The callbacks are wrapped in SafeRunnable objects, which skip a null callback, so
        // callers may pass null here.
        SdkManager.instance.initWithCallbacks(context, new SafeRunnableOne(onSuccess), new SafeRunnableTwo(onFailed));
    }

    @Override
    public void showAd(Context context, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        SdkManager.instance.queryItems(context, new SafeRunnableThree(onSuccess), new SafeRunnableFour(onFailed));
    }

    public String getAdInfo(Context context, String gameId) {
        return SdkManager.instance.getAdInfo(context, gameId);
    }

    @Override
    public void requestPermission(Activity activity,
                                  Function0<Unit> onSuccess,
                                  Function1<? super String, Unit> onFailed) {
        // Runs a login through the client created by openSettings. If openSettings was never
        // called, LoginManager.verifyLogin does nothing and neither callback fires.
        LoginManager.instance.verifyLogin(activity, onSuccess, onFailed);
    }

    public void loginWithToken(Activity activity,
                               String token,
                               final Function0<Unit> onSuccess,
                               final Function1<? super Integer, Unit> onFailed) {
        LoginManager.instance.loginWithToken(activity, token, onSuccess, onFailed);
    }

    public String getAdInfoChannelId() {
        return SdkManager.instance.getAdInfoChannelId();
    }

    @Override
    public void clearSession() {
        // Releases and clears that client, so openSettings must be called again before
        // requestPermission has any effect.
        LoginManager.instance.release();
    }

    @Override
    public void openSettings(Activity activity) {
        LoginManager.instance.createClient(activity);
    }

    @Override
    public void saveToken(Context context, String token) {
        // The token is passed on as an intent extra for the login page.
        LoginManager.instance.openLoginPage(context, token);
    }

    @Override
    public boolean isReady() {
        return SdkManager.instance.hasLoginInfo();
    }

    @Override
    public boolean isEnabled() {
        return SdkManager.instance.hasVerifyInfo();
    }

    @Override
    public void registerActivity(Class<? extends Activity> activityClz) {
        LoginManager.instance.setLoginActivity(activityClz);
    }

    public void reset() {
        SdkManager.instance.reset();
    }

    @Override
    public String getStatus() {
        return getUserId();
    }

    @Override
    public void purchaseItem(Activity activity, String month,
                             Function0<Unit> onSuccess,
                             Function1<? super String, Unit> onFailed) {
        // Needs a session created by an earlier loginWithToken call; without one, nothing happens
        // and no callback runs.
        LoginManager.instance.requestCode(activity, month, onSuccess, onFailed);
    }

    @Override
    public void requestConsent(Context context,
                               Function0<Unit> onSuccess,
                               Function0<Unit> onFailed) {
        LoginManager.instance.initSdk(context, onSuccess, onFailed);
    }

    @Override
    public String getSecret(Context context, String sceneKey) {
        return SdkManager.instance.encryptToken(context, sceneKey);
    }

    @Override
    public String getAppId() {
        return SdkManager.infoProvider.getAppId();
    }

    @Override
    public void consumePurchase(Activity activity, String productId,
                                Function0<Unit> onSuccess,
                                Function1<? super Integer, Unit> onFailure) {
        // productId is used as the login token, so this behaves exactly like loginWithToken.
        loginWithToken(activity, productId, onSuccess, onFailure);
    }

    @Override
    public void refreshAll() {
        // Null callbacks are passed straight through here, unlike showAd, which wraps its
        // callbacks first.
        SdkManager.instance.queryItems(SdkFacade.getContext(), null, null);
    }

    @Override
    public String getUserId() {
        Account account = SdkManager.instance.getAccount();
        // Null when no account is held; getStatus and getPrefix both derive from this value.
        return account == null ? null : account.uid;
    }

    @Override
    public String getPrefix() {
        String userId = getUserId();
        // Maps the no-account case to an empty string, so this method never returns null.
        return userId == null ? "" : userId;
    }

    @Override
    public void agreePrivacy() {
        SdkManager.instance.startVerifySdk();
    }

    @Override
    public String getDisplayName() {
        return SdkManager.instance.getPhoneNumber();
    }
}
