/*
 * Zero-argument Kotlin function that clears the VIP cache when invoked. SdkEntry passes the shared
 * instance to requestConsent.
 */
package app.platform.core.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.base.common.service.VipService;

/**
 * Callback that clears the VIP cache.
 */
public final class ClearCacheAction extends Lambda implements Function0 {

    public static final ClearCacheAction instance = new ClearCacheAction();

    public ClearCacheAction() {
        super(0);
    }

    public void doInvoke() {
        VipService.Companion.getInstance().clearCache();
    }

    @Override
    public Object invoke() {
        doInvoke();
        // Returns Unit so that Kotlin callers get a normal Function0 result.
        return Unit.INSTANCE;
    }
}
