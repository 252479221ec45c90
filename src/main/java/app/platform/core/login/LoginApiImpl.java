package app.platform.core.login;

import android.app.Activity;
import android.content.Context;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.SdkApi;
import app.platform.core.login.model.AccountBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginApiImpl implements SdkApi {

    static {
        StringDecoder.decode("");
    }

    @Override
    public void preloadAd(Context context, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        SdkManager.instance.preloadAd(context, new SafeRunnableOne(onSuccess), new SafeRunnableTwo(onFailed));
    }

    @Override
    public void showAd(Context context, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        SdkManager.instance.showAd(context, new SafeRunnableThree(onSuccess), new SafeRunnableFour(onFailed));
    }

    @Override
    public String getAdInfo(Context context, String gameId) {
        return SdkManager.instance.getAdInfo(context, gameId);
    }

    @Override
    public void requestPermission(Activity activity,
                                  Function0<Unit> onSuccess,
                                  Function1<? super String, Unit> onFailed) {
        LoginManager.instance.verifyLogin(activity, onSuccess, onFailed);
    }

    @Override
    public void loginWithToken(Activity activity,
                               String token,
                               final Function0<Unit> onSuccess,
                               final Function1<? super Integer, Unit> onFailed) {
        LoginManager.instance.loginWithToken(activity, token, onSuccess, onFailed);
    }

    @Override
    public String getAdInfoChannelId() {
        return SdkManager.instance.getAdInfoChannelId();
    }

    @Override
    public void clearSession() {
        LoginManager.instance.release();
    }

    @Override
    public void openSettings(Activity activity) {
        LoginManager.instance.createClient(activity);
    }

    @Override
    public void saveToken(Context context, String token) {
        LoginManager.instance.openLoginPage(context, token);
    }

    @Override
    public boolean isReady() {
        return SdkManager.instance.sdkIsReady();
    }

    @Override
    public boolean isEnabled() {
        return SdkManager.instance.sdkIsEnable();
    }

    @Override
    public void registerActivity(Class<? extends Activity> activityClz) {
        LoginManager.instance.setLoginActivity(activityClz);
    }

    @Override
    public void reset() {
        SdkManager.instance.reset();
    }

    @Override
    public String getStatus() {
        AccountBean accountBean = SdkManager.instance.getAccount();
        return accountBean == null ? null : accountBean.getStatus();
    }

    @Override
    public void purchaseItem(Activity activity, String month,
                             Function0<Unit> onSuccess,
                             Function1<? super String, Unit> onFailed) {
        LoginManager.instance.requestCode(activity, month, onSuccess, onFailed);
    }

    @Override
    public void requestConsent(Context context,
                               Function0<Unit> onSuccess,
                               Function0<Unit> onFailed) {
        LoginManager.instance.initSdk(context, onSuccess, onFailed);
    }
}
