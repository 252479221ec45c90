/*
 * Runs an Alipay payment off the main thread and routes the outcome to caller callbacks on the UI
 * thread. payAsync starts pay in a bolts background task. pay parses the order string and calls
 * PayTask.payV2, turning any exception into an empty map. dispatchResult then chooses success,
 * unknown or failure from the result status.
 */
package app.client.core.feature.payment.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import bolts.Task;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import framework.core.app.impl.StringDecoder;

/**
 * Alipay payment helper.
 */
public final class PayHelper {
    /**
     * Shared instance with no state; pay and dispatchResult are static.
     */
    public static final PayHelper INSTANCE = new PayHelper();

    public final void payAsync(
            Activity act,
            String orderInfo,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onFailure,
            Function0<Unit> onUnknown) {
        // pay runs on a bolts background thread, and its map reaches dispatchResult through
        // UI_THREAD_EXECUTOR, so every callback runs on the main thread.
        Task.callInBackground(() -> pay(orderInfo, act)).continueWith(
                result -> dispatchResult(onFailure, onSuccess, onUnknown, result),
                Task.UI_THREAD_EXECUTOR);
    }

    public static final Map pay(String payInfo, Activity activity) {
        try {
            // The parsed map only decides payV2's second argument, which is true when one decoded
            // key maps to one decoded value. If payInfo is empty, parse returns null, the lookup
            // throws, and the catch below returns an empty map.
            Map<String, String> suffixMap = QueryParser.parse(payInfo);
            PayTask payTask = new PayTask(activity);
            return payTask.payV2(payInfo,
                    kotlin.jvm.internal.Intrinsics.areEqual(suffixMap.get(StringDecoder.decode("")), StringDecoder.decode("")));
        } catch (Exception e) {
            // An empty map is the failure signal that dispatchResult checks first.
            return MapsKt.emptyMap();
        }
    }

    public static final Unit dispatchResult(
            Function1<? super String, Unit> onFailure,
            Function0<Unit> onSuccess,
            Function0<Unit> onUnknown,
            Task payResult) {
        // An empty result goes to onFailure with a decoded message. If onFailure is null,
        // execution falls through to the status checks with an empty PayResult.
        if (((Map) payResult.getResult()).isEmpty()) {
            if (onFailure != null) {
                onFailure.invoke(StringDecoder.decode(""));
                return Unit.INSTANCE;
            }
        }

        PayResult result = new PayResult((Map) payResult.getResult());

        // The status is compared with two decoded constants: the first means success, the second
        // means an unknown outcome, and any other status is passed to onFailure as the raw string.
        if (kotlin.jvm.internal.Intrinsics.areEqual(result.getResultStatus(), StringDecoder.decode(""))) {
            if (onSuccess != null) {
                onSuccess.invoke();
                return Unit.INSTANCE;
            }
            // Returns null instead of Unit when the matching callback is absent; payAsync discards
            // the continuation's value either way.
            return null;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(result.getResultStatus(), StringDecoder.decode(""))) {
            if (onUnknown != null) {
                onUnknown.invoke();
                return Unit.INSTANCE;
            }
            return null;
        } else {
            if (onFailure != null) {
                onFailure.invoke(result.getResultStatus());
                return Unit.INSTANCE;
            }
            return null;
        }
    }


}
