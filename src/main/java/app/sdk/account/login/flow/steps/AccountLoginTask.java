/*
 * Runs one login request: restoreState takes a Bundle, sends a value from it through
 * MessageSender, and passes the outcome to a LoginListener through an anonymous Callback. A
 * non-null listener first gets onPrePrepare, then onPreLogin when the request starts, and then
 * onPrepareFinish followed by either onLoginSuccess or onLoginFailed. The callback reads the
 * task's contextProvider and requestCode through two static accessors. Any throwable raised in
 * these methods is rethrown unchanged through sneakyThrow, so checked exceptions escape without
 * being declared.
 */
package app.sdk.account.login.flow.steps;

import android.os.Bundle;
import accountkit.sdk.base.account.model.Account;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.account.login.core.task.BaseLoginHandler;
import sdk.core.client.network.http.Callback;
import sdk.guard.check.HashVerifier;
import sdk.core.client.account.service.message.MessageSender;
import framework.core.app.impl.StringDecoder;

/**
 * 登录任务实现类。
 * <p>
 * 该类为 {@link LoginTask} 的子类：从预准备结果中取出请求参数，
 * 通过 {@link MessageSender} 发起登录请求，并把结果回调给 {@link LoginListener}。
 * </p>
 *
 * @see LoginTask 父类
 */
public class AccountLoginTask extends BaseLoginHandler {

    static {
        // Runs once, when the class is first initialised, before any instance exists.
        StringDecoder.decode("");
    }

    /**
     * contextProvider and requestCode are kept by the base class, and restoreState and the
     * callback read them later.
     */
    public AccountLoginTask(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    /**
     * 登录预准备阶段。
     *
     * @param prepareListener 预准备监听器
     */
    @Override
    public void startLogin(LoginListener prepareListener) {
        // prepareListener is never called here; the method only runs the two calls below.
        try {
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable throwable) {
            // The method is declared as returning a value so this throw ends the catch path for
            // the compiler; sneakyThrow itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 执行登录。
     * <p>
     * 先通知 {@link LoginListener#onPrePrepare(int)}；若没有预准备结果，
     * 则直接结束预准备（存在监听器时通知它）并返回。否则用预准备结果中的参数发起请求，
     * 成功时保存登录信息并回调 onLoginSuccess，失败时回调 onLoginFailed。
     * </p>
     *
     * @param prepareResult  预准备结果
     * @param loginListener  登录监听器，用于通知成功或失败，可为 {@code null}
     */
    @Override
    public void restoreState(Bundle prepareResult, final LoginListener loginListener) {
        try {
            if (loginListener != null) {
                loginListener.onPrePrepare(requestCode);
            }
            // A null bundle ends the flow after onPrePrepare: the listener gets onPrepareFinish
            // but neither a success nor a failure callback, and no request is sent.
            if (prepareResult == null) {
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                }
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                return;
            }
            // Bundle.getString gives null when the key is absent, and that null goes to
            // sendMessage as it is.
            String wrapperUrl = prepareResult.getString(StringDecoder.decode(""));
            MessageSender sender = new MessageSender(contextProvider.getContext());
            sender.sendMessage(wrapperUrl, StringDecoder.decode(""), new Callback() {
                @Override
                public void onStart() {
                    try {
                        if (loginListener != null) {
                            // Reports the requestCode given to the constructor, read through
                            // getLoginType because this code runs inside the anonymous class.
                            loginListener.onPreLogin(getLoginType(AccountLoginTask.this));
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                @Override
                public void onResult(Object result) {
                    try {
                        // If the result is not an Account, a ClassCastException is thrown here and
                        // rethrown, and the listener gets no callback.
                        handleLoginInfo((Account) result);
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                public void handleLoginInfo(Account loginInfo) throws ClassNotFoundException {
                    // The account is stored with the provider's Context before the listener is
                    // told, so if insert2 throws, neither onPrepareFinish nor onLoginSuccess
                    // fires.
                    loginInfo.insert2(getFragment(AccountLoginTask.this).getContext(), true);
                    if (loginListener != null) {
                        loginListener.onPrepareFinish();
                        // onPrepareFinish comes before the outcome callback, the same order as on
                        // the error path.
                        loginListener.onLoginSuccess(loginInfo);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    HashVerifier.verify(new byte[]{}, "");
                }

                @Override
                public void onCancel() {
                    try {
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                @Override
                public void onError(int errMsg, String content) {
                    try {
                        if (loginListener != null) {
                            loginListener.onPrepareFinish();
                            // The listener always gets the fixed code -101, whatever errMsg holds,
                            // and content is passed through unchanged.
                            loginListener.onLoginFailed(-101, content);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }
            });
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 返回任务的 {@link ContextProvider}，供回调内部使用。
     *
     * @param task 登录任务实例
     * @return 任务的 ContextProvider
     */
    public static ContextProvider getFragment(AccountLoginTask task) {
        // The anonymous callback uses this to reach contextProvider, which is needed for the
        // Context passed to insert2.
        return task.contextProvider;
    }

    /**
     * 返回任务的 requestCode，供回调内部使用。
     *
     * @param task 登录任务实例
     * @return 任务的 requestCode
     */
    public static int getLoginType(AccountLoginTask task) {
        // Returns the requestCode held by the base class.
        return task.requestCode;
    }

    // 不声明受检异常而原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is needed.
        // Because the cast is erased, the original throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }

}
