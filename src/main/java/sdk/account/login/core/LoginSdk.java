/*
 * Holds the login SDK's settings in one process-wide instance made by a builder. initialize takes
 * the application context, the setters fill the builder, and build stores the result as the shared
 * instance, replacing any earlier one. getInstance returns null until build has run. getAppConfig
 * reads the instance without a check, so calling it before build throws NullPointerException.
 */
package sdk.account.login.core;

import android.content.Context;

import sdk.account.login.core.task.ErrorListener;
import sdk.account.login.core.task.LoginBase;
import sdk.account.login.core.task.LoginParams;
import sdk.account.login.core.task.ResultListener;

public final class LoginSdk {
    /**
     * volatile makes an instance built on one thread visible to getInstance on another.
     */
    private static volatile LoginSdk instance;

    public final Context context;
    public final LoginParams appConfig;
    public final ErrorListener serverConfig;
    public final boolean translucent;
    public final ResultListener authConfig;
    public final LoginBase clientOptions;

    private LoginSdk(Builder builder) {
        this.context = builder.context;
        this.appConfig = builder.appConfig;
        this.serverConfig = builder.serverConfig;
        this.translucent = builder.translucent;
        this.authConfig = builder.authConfig;
        this.clientOptions = builder.clientOptions;
    }

    public static LoginSdk getInstance() {
        return instance;
    }

    /**
     * No null check is made here. RequestHelper.containsCode checks getInstance before calling
     * this.
     */
    public static LoginParams getAppConfig() {
        return instance.appConfig;
    }

    public static Builder initialize(Context context) {
        // Only the application context is kept, so the shared instance never holds an activity.
        return new Builder(context.getApplicationContext());
    }

    public static final class Builder {
        private final Context context;
        private LoginParams appConfig;
        private ErrorListener serverConfig;
        private boolean translucent;
        private ResultListener authConfig;
        private LoginBase clientOptions;

        /**
         * The builder's constructor is package-private, so outside code gets builders through
         * initialize.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setAppConfig(LoginParams appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public Builder setServerConfig(ErrorListener serverConfig) {
            this.serverConfig = serverConfig;
            return this;
        }

        /**
         * translucent stays false unless it is set.
         */
        public Builder setTranslucent(boolean translucent) {
            this.translucent = translucent;
            return this;
        }

        public Builder setAuthConfig(ResultListener authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public Builder setClientOptions(LoginBase clientOptions) {
            this.clientOptions = clientOptions;
            return this;
        }

        /**
         * Each build replaces the shared instance. Earlier LoginSdk objects keep their own fields.
         */
        public LoginSdk build() {
            instance = new LoginSdk(this);
            return instance;
        }
    }
}
