package chatgpt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import matrix.chat.core.sdk.AccountManager;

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
        AccountManager.Companion.getInstance().clearCache();
    }
}
