/*
 * Shows whatever string it receives as a short toast and returns Unit, so one shared INSTANCE can
 * serve as a one-argument Kotlin callback; the order activity passes it as the second callback to
 * payOrder.
 */
package chatgpt;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToastMessageCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final ToastMessageCallback INSTANCE = new ToastMessageCallback();

    public ToastMessageCallback() {
        // The 1 given to Lambda is the arity, matching Function1.
        super(1);
    }

    public final void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public Unit invoke(String message) {
        showToast(message);
        return Unit.INSTANCE;
    }
}
