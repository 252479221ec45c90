/*
 * Contract for login state and for starting a login flow that reports an Intent back through a
 * callback, with a registry-backed locator and static helpers for default arguments. Holder.get
 * resolves the implementation from ServiceRegistry under its lock on each call and throws
 * ServiceNotFoundException when none fits. One helper forwards a null callback when asked to, and
 * the other returns a null request code without calling the handler.
 */
package app.base.common.service;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.locks.Lock;

import framework.core.app.impl.StringDecoder;
import app.framework.core.ServiceRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 登录处理器接口。
 */
public interface LoginHandler {

    /**
     * 登录处理器持有者。
     */
    LoginHandler.Holder holder = LoginHandler.Holder.INSTANCE;

    LoginHandler.Holder Companion = LoginHandler.Holder.INSTANCE;

    DialogFragment getLoginResult();

    boolean isLoggedIn();

    void startLogin(Context activity, Function1<? super Intent, Unit> callback);

    Integer getRequestCode();

    String getUserName();

    /**
     * Implementations that do not override this get the raw loading-animation resource id bundled
     * with the app.
     */
    default int getLoadingAnimation() {
        return com.calnofen.mindgptcts.R.raw.aipaint_loading;
    }

    /**
     * 登录处理器持有者。
     */
    public static final class Holder {

        public static final LoginHandler.Holder INSTANCE = new LoginHandler.Holder();

        public final LoginHandler getInstance() {

            return get();

        }


        public final LoginHandler get() {
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();

            LoginHandler loginHandler;
            try {
                // 从服务注册表中查找实现，类型不符时视为未注册
                Object service = ServiceRegistry.INSTANCE.getServices().get(LoginHandler.class);
                if (!(service instanceof LoginHandler)) {
                    service = null;
                }

                loginHandler = (LoginHandler) service;
            } finally {
                lock.unlock();
            }

            if (loginHandler == null) {
                String name = LoginHandler.class.getName();
                throw new ServiceRegistry.ServiceNotFoundException(name);
            } else {
                return loginHandler;
            }
        }

    }

    public static final class LoginHandlerDefaults {

        /**
         * 启动登录流程。
         */
        public static /* synthetic */ void startLogin(LoginHandler loginHandler, Context activity, Function1 callback, int mask, Object handler) {
            // Bit 1 of mask (value 2) marks the callback as omitted, so mask 2 or 3 forwards null
            // and mask 0 or 1 forwards the caller's callback. A non-null handler throws before
            // login starts.
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(""));
            } else {
                if ((mask & 2) != 0) {
                    callback = null;
                }

                loginHandler.startLogin(activity, callback);
            }
        }


        /**
         * 获取请求码。
         *
         * @return 默认为 null
         */
        public static Integer getRequestCode(LoginHandler loginHandler) {
            // Ignores the handler and its own getRequestCode, and always answers null.
            return null;
        }

    }
}
