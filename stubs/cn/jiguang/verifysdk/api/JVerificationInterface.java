package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for JIGUANG's closed one-click verification SDK ({@code JVerificationInterface}), which no
 * registry serves. There is no carrier network to verify a number through here: init reports that the
 * SDK is set up, and pre-login always reports that no carrier token could be had. The result codes are
 * this stand-in's own.
 */
public final class JVerificationInterface {
    public static final int INIT_OK = 8000;
    public static final int PRE_LOGIN_FAILED = 7001;

    private static boolean debugMode;
    private static boolean initialized;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initialized = context != null;
        final int code = initialized ? INIT_OK : PRE_LOGIN_FAILED;
        post(() -> callback.onResult(code, initialized ? "init success" : "no context"));
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        post(() -> listener.onResult(PRE_LOGIN_FAILED, initialized ? "no carrier network" : "not initialized"));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
