/*
 * A reusable callback that takes no arguments and, when run, clears the VIP service cache and
 * returns Unit. A single shared instance is kept so callers can pass it without creating a new
 * one.
 */
package chatgpt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.base.common.service.VipService;

public final class ClearCacheAction extends Lambda
        implements Function0 {

    public static final ClearCacheAction instance = new ClearCacheAction();

    public ClearCacheAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        VipService.Companion.getInstance().clearCache();
    }
}
