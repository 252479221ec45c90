/*
 * Singleton facade over the account SDK's stored account and prefs. Most readers get the context
 * from SdkFacade and catch exceptions, so a missing account yields false, null or an empty string.
 * buildLoginResult first requires hasVerifyInfo, and getPhoneNumber falls back to it when the
 * stored pref is empty. initWithCallbacks and InitCallback both reset prefs through
 * setupStatistics. startVerifySdk registers with the registrar, then builds LoginSdk from the
 * static infoProvider and listeners.
 */
package app.platform.core.login;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import sdk.account.login.core.LoginSdk;
import accountkit.sdk.base.account.model.Account;
import sdk.account.login.core.task.ErrorListener;
import sdk.account.login.core.task.LoginParams;
import sdk.core.client.account.service.message.MessageSender;
import sdk.account.main.core.util.ConfigHelper;
import sdk.account.main.core.util.SessionCodec;
import sdk.account.lib.core.store.AccountStore;
import sdk.account.internal.wechat.WeChatRegistrar;
import app.sdk.core.SdkFacade;

import framework.core.app.impl.StringDecoder;
import sdk.feature.core.common.storage.Prefs;
import app.client.core.login.model.LoginResult;
import app.base.common.service.ChannelInfoProvider;

public final class SdkManager {

    /**
     * Assigned in the static block at the end of the class, and passed first to Prefs.putValue in
     * setupStatistics.
     */
    public static final String sdkTag;

    public static final String appIdKey = StringDecoder.decode("");

    /**
     * Static accessor that lets the anonymous infoProvider reach getAppInfo through the singleton.
     */
    public static final String appInfoOf(SdkManager manager) {
        return manager.getAppInfo();
    }

    public final String getAppInfo() {
        String channel = ChannelInfoProvider.Companion.getInstance().getChannelInfo(SdkFacade.getContext());
        return StringDecoder.decode("") + channel + StringDecoder.decode("");
    }

    /**
     * Synchronized on the instance, as buildLoginResult is, so a reset and a result build never
     * interleave. It writes the last-error pref, the appIdKey value, a version of 0 and a
     * timestamp of 0, all through SdkFacade's context.
     */
    public final synchronized void setupStatistics(Context context) {
        Prefs.putString(Prefs.PREF_NAME, SdkFacade.getContext(), Prefs.KEY_LAST_ERROR, "");
        Prefs.putValue(sdkTag, SdkFacade.getContext(), appIdKey);
        Prefs.putInt(Prefs.KEY_FLAGS, SdkFacade.getContext(), Prefs.KEY_VERSION, 0);
        Prefs.putLong(Prefs.KEY_FLAGS, SdkFacade.getContext(), Prefs.KEY_TIMESTAMP, 0L);
    }

    public final boolean hasLoginInfo() {
        try {
            Context context = SdkFacade.getContext();
            Account account = AccountStore.getAccount(context);
            // An expired account counts as no login. AssertionError is caught as well, so a
            // failing check in the store also returns false.
            if (account != null && !account.isExpired()) {
                return true;
            }
            return false;
        } catch (Exception | AssertionError e) {
            return false;
        }
    }

    public final Account getAccount() {
        try {
            return AccountStore.getAccount(SdkFacade.getContext());
        } catch (Exception e) {
            return null;
        }
    }

    public final String getPhoneNumber() {
        Context context = SdkFacade.getContext();
        String stored = Prefs.getString(Prefs.PREF_NAME, context, Prefs.KEY_LAST_ERROR, "");
        // An empty stored value falls back to the account name from buildLoginResult, and to ""
        // when there is no result or no name.
        if (stored.length() == 0) {
            LoginResult result = buildLoginResult();
            if (result != null) {
                String name = result.getName();
                return name == null ? "" : name;
            }
            return "";
        }
        return stored;
    }

    public final void initWithCallbacks(Context context,
                                        Function0<Unit> onSuccess,
                                        Function0<Unit> onFailure) {
        // A null context reports failure and skips the reset entirely.
        if (context == null) {
            if (onFailure != null) {
                onFailure.invoke();
            }
            return;
        }
        // The account is deactivated here, whereas InitCallback removes it. Prefs are reset before
        // onSuccess runs.
        AccountStore.deactivateAccount(context);
        setupStatistics(context);
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }

    public final synchronized LoginResult buildLoginResult() {
        // Returns null unless an account exists. hasVerifyInfo checks only that the account
        // exists, not whether it has expired.
        if (!hasVerifyInfo()) {
            return null;
        }
        try {
            Context context = SdkFacade.getContext();
            Account account = AccountStore.getAccount(context);
            if (account == null) {
                return null;
            }
            String username = account.username;
            // An account without a username gives null. A missing email or phone becomes "", while
            // the password is passed on even if it is null.
            if (username == null) {
                return null;
            }
            String email = account.email;
            if (email == null) {
                email = "";
            }
            String phone = account.phone;
            if (phone == null) {
                phone = "";
            }
            String password = account.password;
            return new LoginResult(username, email, phone, false,
                    password, 0, 0, 0,
                    null, null, false, 0, 0, 0,
                    null);
        } catch (Exception e) {
            return null;
        } catch (AssertionError e) {
            return null;
        }
    }

    /**
     * Signs the UTF-8 bytes of plainText with the account's endpoint, token and key through
     * SessionCodec. Returns null when there is no account, when the key is null or empty, or when
     * any exception occurs.
     */
    public final String encryptToken(Context context, String plainText) {
        try {
            Account account = AccountStore.getAccount(context);
            if (account == null) {
                return null;
            }
            String token = ConfigHelper.getToken(account);
            String endpoint = ConfigHelper.getEndpoint(account);
            String key = ConfigHelper.getKey(account);
            // Only the key is checked, so a null token or endpoint is passed on to signCookie.
            if (key == null || key.length() == 0) {
                return null;
            }
            byte[] bytes = plainText.getBytes(Charsets.UTF_8);
            return SessionCodec.signCookie(context, endpoint, token, key, bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public final void queryItems(Context context, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        if (context == null) {
            if (onFailure != null) {
                onFailure.invoke();
            }
            return;
        }
        // The response goes to InitCallback, which resets state and then calls one of the two
        // callbacks.
        MessageSender sender = new MessageSender(context);
        sender.fetchItemInfo(new InitCallback(context, onSuccess, onFailure));
    }

    public final String getAdInfo(Context context, String gameId) {
        return null;
    }

    public final String getAdInfoChannelId() {
        return null;
    }

    public final void reset() {
        AccountStore.removeAccount(SdkFacade.getContext());
    }

    public final boolean hasVerifyInfo() {
        boolean result;
        try {
            // A null context returns false before AccountStore is touched.
            if (SdkFacade.getContext() == null) {
                return false;
            }
            Context context = SdkFacade.getContext();
            Account account = AccountStore.getAccount(context);
            result = account != null;
        } catch (Exception | AssertionError e) {
            result = false;
        }
        return result;
    }

    public final void startVerifySdk() {
        Context context = SdkFacade.getContext();
        // This registration sits outside the try, so a failure here propagates to the caller,
        // while failures during LoginSdk setup are swallowed.
        WeChatRegistrar.register(context,
                ChannelInfoProvider.Companion.getInstance().getRegistrationKey(SdkFacade.getContext()));
        try {
            Context context2 = SdkFacade.getContext();
            LoginSdk.Builder builder = LoginSdk.initialize(context2);
            builder.setAppConfig(infoProvider);
            builder.setServerConfig(emptyUpdateListener);
            builder.setTranslucent(true);
            builder.setAuthConfig(new EmptyListener());
            builder.setClientOptions(new DefaultHandler());
            // Any exception in the builder chain ends up in the empty catch, which leaves LoginSdk
            // unbuilt without any signal.
            builder.build();
        } catch (Exception e) {
        }
    }

    /**
     * Server-config listener that ignores every error it receives.
     */
    public static final ErrorListener emptyUpdateListener = new ErrorListener() {
        @Override
        public void onError(Context context, int code, String msg) {
        }
    };

    /**
     * infoProvider, declared next, reads this field only when getPassword is called, not during
     * class initialization.
     */
    public static final SdkManager instance = new SdkManager();
    public static final LoginParams infoProvider = new LoginParams() {
        @Override
        public String getUserName() {
            try {
                // A failure in getLocale yields null instead of breaking login setup.
                return SdkFacade.getLocale();
            } catch (Exception e) {
                return null;
            }
        }
        @Override
        public String getPassword() {
            // The channel-based app info from getAppInfo is supplied in the password slot.
            return SdkManager.appInfoOf(SdkManager.instance);
        }
        @Override
        public String getRedirectUrl() {
            return null;
        }
        @Override
        public String getSecret() {
            try {
                return SdkFacade.getSdkVersion();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        @Override
        public String getAppId() {
            return ChannelInfoProvider.Companion.getInstance().getAndroidId(SdkFacade.getContext());
        }
        @Override
        public int getLoginType() {
            return 1;
        }
        @Override
        public boolean isRemember() {
            return false;
        }
        @Override
        public int[] getScopes() {
            return new int[]{9, 8, 11};
        }
        @Override
        public Bundle getExtras() {
            return new Bundle();
        }
        @Override
        public String getAccountType() {
            // Returns the same locale as getUserName, but without the try, so a failure here
            // propagates.
            return SdkFacade.getLocale();
        }
    };

    static {
        // Static initializers run in the order they are written, so sdkTag is assigned last, after
        // instance and infoProvider have been created.
        sdkTag = StringDecoder.decode("");
    }
}
