package app.client.core.feature.payment.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import mwattz6r.z7smr;

import nrttw6azm.dmaznaa.mitetro_2;
import nrttw6azm.mm.at4.ezdes7;
import nrttw6azm.mm.at4.sm;
import nrttw6azm.wn6_2;

import framework.core.app.impl.StringDecoder;

/**
 * Alipay payment helper.
 */
public final class PayHelper {
    public static final PayHelper INSTANCE = new PayHelper();

    public final void payAsync(
            Activity act,
            String orderInfo,
            ezdes7<wn6_2> onSuccess,
            sm<? super String, wn6_2> onFailure,
            ezdes7<wn6_2> onUnknown) {
        z7smr.a8wt(() -> pay(orderInfo, act)).z6rts(
                result -> dispatchResult(onFailure, onSuccess, onUnknown, result),
                z7smr.wzes);
    }

    public static final Map pay(String payInfo, Activity activity) {
        try {
            Map<String, String> suffixMap = QueryParser.parse(payInfo);
            PayTask payTask = new PayTask(activity);
            return payTask.payV2(payInfo,
                    nrttw6azm.mm.d877mdtae.sm.ezdes7(suffixMap.get(StringDecoder.decode("")), StringDecoder.decode("")));
        } catch (Exception e) {
            return mitetro_2.a8wt();
        }
    }

    public static final wn6_2 dispatchResult(
            sm<? super String, wn6_2> onFailure,
            ezdes7<wn6_2> onSuccess,
            ezdes7<wn6_2> onUnknown,
            z7smr payResult) {
        if (((Map) payResult.mwattz6r()).isEmpty()) {
            if (onFailure != null) {
                onFailure.invoke(StringDecoder.decode(""));
                return wn6_2.ezdes7;
            }
        }

        PayResult result = new PayResult((Map) payResult.mwattz6r());

        if (nrttw6azm.mm.d877mdtae.sm.ezdes7(result.getResultStatus(), StringDecoder.decode(""))) {
            if (onSuccess != null) {
                onSuccess.invoke();
                return wn6_2.ezdes7;
            }
            return null;
        } else if (nrttw6azm.mm.d877mdtae.sm.ezdes7(result.getResultStatus(), StringDecoder.decode(""))) {
            if (onUnknown != null) {
                onUnknown.invoke();
                return wn6_2.ezdes7;
            }
            return null;
        } else {
            if (onFailure != null) {
                onFailure.invoke(result.getResultStatus());
                return wn6_2.ezdes7;
            }
            return null;
        }
    }


}
