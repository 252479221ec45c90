/*
 * Starts the verification SDK with debug mode off. When its init callback fires, it requests
 * pre-login with a timeout argument of 5000. The pre-login result goes to an empty handler.
 */
package app.client.core.startup.verify;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import framework.core.app.impl.StringDecoder;
import app.client.core.base.init.Initializer;
import app.sdk.core.SdkFacade;

/**
 * Initializes third-party authentication SDK.
 */
public final class AuthInitializer extends Initializer {

    public static final AuthInitializer instance = new AuthInitializer();

    /**
     * The body is empty, so the pre-login code and message are discarded.
     */
    public static final void onPreLoginResult(int code, String message) {
    }

    public static final void onInitResult(int code, String message) {
        // Pre-login is requested whatever code the init call reports
        JVerificationInterface.preLogin(SdkFacade.getContext(), 5000,
                AuthInitializer::onPreLoginResult);
    }

    @Override
    public void onInit(Application application) {
        initSdk();
    }

    public final void initSdk() {
        // Set before init so that the SDK starts with debug mode already off.
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(SdkFacade.getContext(),
                AuthInitializer::onInitResult);
    }

    static {
        StringDecoder.decode("");
    }
}
