/*
 * Contract gathering the SDK's operations, from readiness and session state through ads,
 * permissions, purchases and consent, with outcomes reported through Kotlin function callbacks. A
 * Holder resolves the registered implementation from ServiceRegistry under its lock on each call.
 * It throws ServiceNotFoundException when no implementation of this type is registered. The
 * holder, Companion and INSTANCE fields are three names for one Holder singleton.
 */
package app.base.common.service;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.locks.Lock;

import app.framework.core.ServiceRegistry;
import sdk.account.lib.core.store.CookieStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * SDK 对外统一入口接口
 */
public interface SdkApi {

    /**
     * SdkApi 的伴生对象
     */
    SdkApi.Holder holder = SdkApi.Holder.INSTANCE;

    SdkApi.Holder Companion = SdkApi.Holder.INSTANCE;

    SdkApi.Holder INSTANCE = SdkApi.Holder.INSTANCE;

    boolean isReady();

    boolean isEnabled();

    String getStatus();

    void clearSession();

    void preloadAd(Context activity, Function0<Unit> onSuccess, Function0<Unit> onFailure);

    void showAd(Context activity, Function0<Unit> onSuccess, Function0<Unit> onFailure);

    String getSecret(Context context, String sceneKey);

    void requestPermission(Activity activity, Function0<Unit> onGranted, Function1<? super String, Unit> onDenied);

    void saveToken(Context context, String token);

    String getAppId();

    void purchaseItem(Activity activity, String productId, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure);

    void consumePurchase(Activity activity, String productId, Function0<Unit> onSuccess, Function1<? super Integer, Unit> onFailure);

    void refreshAll();

    void openSettings(Activity activity);

    void registerActivity(Class<? extends Activity> activityClass);

    void requestConsent(Context context, Function0<Unit> onSuccess, Function0<Unit> onError);

    String getUserId();

    String getPrefix();

    void agreePrivacy();

    String getDisplayName();

    /**
     * SdkApi 的伴生对象
     */
    public static final class Holder {

        public static final SdkApi.Holder INSTANCE = new SdkApi.Holder();

        /**
         * 获取 SdkApi 实例
         *
         * @return SdkApi 的实例
         */
        public final SdkApi getInstance() {
            return get();
        }

        /**
         * getInstance and getImpl are aliases, and both perform the full registry lookup in get.
         */
        public final SdkApi getImpl() {
            return get();
        }

        /**
         * 登录 SDK 保存的会话 Cookie
         */
        public final CookieStore getCookieStore() {
            // Builds a new CookieStore on every call without consulting the registered SdkApi, so
            // it needs no implementation to be registered.
            return new CookieStore();
        }

        public final SdkApi get() {
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();

            SdkApi sdkApi;
            try {
                // 从服务注册表中查找实现，类型不符时视为未注册
                Object service = ServiceRegistry.INSTANCE.getServices().get(SdkApi.class);
                // A null entry also fails instanceof, so absence and a wrong type are handled
                // alike.
                if (!(service instanceof SdkApi)) {
                    service = null;
                }

                sdkApi = (SdkApi) service;
            } finally {
                lock.unlock();
            }

            // The not-found exception is raised only after the finally block has released the
            // lock.
            if (sdkApi == null) {
                String name = SdkApi.class.getName();
                throw new ServiceRegistry.ServiceNotFoundException(name);
            } else {
                return sdkApi;
            }
        }

    }
}
