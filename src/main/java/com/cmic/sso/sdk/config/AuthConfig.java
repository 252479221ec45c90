/*
 * Holds the number-fetch settings as fields inherited from the superclass, which plain getters
 * read back and the nested Builder writes. The Builder keeps one AuthConfig, and each setter
 * writes straight into it and returns the Builder for chaining. build() hands out that same
 * instance rather than a snapshot.
 */
package com.cmic.sso.sdk.config;

import com.cmic.sso.sdk.d.a;

/**
 * Number-fetch settings: the endpoint addresses and switches, fields and defaults as {@link a} defines them, built through {@link Builder}.
 */
public class AuthConfig extends a {

    /**
     * Casts whatever the inherited a() returns to AuthConfig, and lets a
     * CloneNotSupportedException pass to the caller.
     */
    public AuthConfig copy() throws CloneNotSupportedException {
        return (AuthConfig) a();
    }

    /**
     * Reads a_10, which in this class only the Builder's preTokenUrl() sets.
     */
    public String getPreTokenUrl() {
        return a_10;
    }

    public String getTokenUrl() {
        return b;
    }

    public String getAuthInfoUrl() {
        return c;
    }

    public String getPhoneNumberUrl() {
        return d;
    }

    public String getSign() {
        return e;
    }

    public String getRedirectUrl() {
        return f;
    }

    public boolean isForceRefresh() {
        return g;
    }

    public boolean isWifiNeeded() {
        return h;
    }

    public boolean isDebug() {
        return i;
    }

    public int getRetryCount() {
        return q;
    }

    public int getMode() {
        return p;
    }

    public boolean isLogEnabled() {
        return l;
    }

    public boolean isFeatureEnabled() {
        return m;
    }

    public boolean isCacheEnabled() {
        return n;
    }

    public boolean isTestMode() {
        return o;
    }

    public boolean isReportEnabled() {
        return j;
    }

    public boolean isTimeoutEnabled() {
        return k;
    }

    public static class Builder {
        /**
         * Created with the Builder and shared with every caller of build(). Setters called after
         * build() therefore change a config already handed out, and two build() calls return the
         * same object.
         */
        public AuthConfig config = new AuthConfig();

        public Builder preTokenUrl(String s) {
            config.a_10 = s;
            return this;
        }

        public Builder tokenUrl(String s) {
            config.b = s;
            return this;
        }

        public Builder authInfoUrl(String s) {
            config.c = s;
            return this;
        }

        public Builder phoneNumberUrl(String s) {
            config.d = s;
            return this;
        }

        public Builder sign(String s) {
            config.e = s;
            return this;
        }

        public Builder redirectUrl(String s) {
            config.f = s;
            return this;
        }

        public Builder forceRefresh(boolean z) {
            config.g = z;
            return this;
        }

        public Builder wifiNeeded(boolean z) {
            config.h = z;
            return this;
        }

        public Builder debug(boolean z) {
            config.i = z;
            return this;
        }

        /**
         * Stored as given, with no range check, so a zero or negative count is kept as is.
         */
        public Builder retryCount(int i) {
            config.q = i;
            return this;
        }

        public Builder mode(int i) {
            config.p = i;
            return this;
        }

        public Builder logEnabled(boolean z) {
            config.l = z;
            return this;
        }

        public Builder featureEnabled(boolean z) {
            config.m = z;
            return this;
        }

        public Builder cacheEnabled(boolean z) {
            config.n = z;
            return this;
        }

        public Builder testMode(boolean z) {
            config.o = z;
            return this;
        }

        public Builder reportEnabled(boolean z) {
            config.j = z;
            return this;
        }

        public Builder timeoutEnabled(boolean z) {
            config.k = z;
            return this;
        }

        /**
         * Returns the live object, not a copy, so the Builder should be dropped after this call if
         * the config is to stay fixed.
         */
        public AuthConfig build() {
            return config;
        }
    }
}
