/*
 * Launches a WeChat payment through the Open SDK. startWeChatPay stores the result callback in a
 * static field, records a prepay id in PrepayState, registers the app id and sends a signed PayReq
 * built by buildPayReq. The stored callback can be read back through getPayCallback, and each new
 * payment replaces the previous one. The failure listener is told when WeChat is not installed, or
 * when an exception is thrown while checking for it or sending the request.
 */
package sdk.core.base.pay.wechat.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

import app.client.sdk.api.util.Md5Signer;
import app.client.core.feature.model2.OrderInfo;
import framework.core.app.impl.StringDecoder;

public final class WeChatPayLauncher {
    public static final WeChatPayLauncher INSTANCE = new WeChatPayLauncher();
    public static PayCallback payCallback;

    public final void startWeChatPay(Context context, OrderInfo orderInfo, PayFailureListener payFailureListener, PayCallback payCallback) {

        // Stored before anything can fail, so even a payment that never launches leaves this
        // callback as the current one.
        WeChatPayLauncher.payCallback = payCallback;

        PrepayState.INSTANCE.onAppIdSet(orderInfo.getThirdValue());
        // PrepayState gets getSecondValue here, while the prepayId in the PayReq comes from
        // getFourthValue.
        PrepayState.INSTANCE.setPrepayId(orderInfo.getSecondValue());

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, orderInfo.getThirdValue(), false);
        // Creation and registration run outside the try block, so their exceptions propagate to
        // the caller instead of reaching onError.
        wxapi.registerApp(orderInfo.getThirdValue());
        try {
            if (!wxapi.isWXAppInstalled()) {
                if (payFailureListener != null) {
                    payFailureListener.onNotInstalled();
                    // Without a listener the method still returns here, and no request is sent.
                    return;
                }
                return;
            }
            wxapi.sendReq(buildPayReq(orderInfo));
        } catch (Exception unused) {
            if (payFailureListener != null) {
                payFailureListener.onError();
            }
        }
    }

    public final PayReq buildPayReq(OrderInfo orderInfo) {
        // The timestamp is in whole seconds: 1700000000123 ms becomes "1700000000".
        String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
        String randomUuid = Md5Signer.randomUuid();
        String fourthValue = orderInfo.getFourthValue();
        String decode=StringDecoder.decode("");
        // Sorted request fields used for the signature
        TreeMap<String, String> treeMap = new TreeMap<>();
        // TreeMap keeps the keys in natural String order, so the signer sees the fields sorted by
        // key. The same six values are copied into the PayReq below, so a field changed in one
        // place must also change in the other.
        treeMap.put(StringDecoder.decode(""), orderInfo.getThirdValue());
        treeMap.put(StringDecoder.decode(""), fourthValue);
        treeMap.put(StringDecoder.decode(""), orderInfo.getPartnerId());
        treeMap.put(StringDecoder.decode(""), decode);
        treeMap.put(StringDecoder.decode(""), valueOf);
        treeMap.put(StringDecoder.decode(""), randomUuid);
        PrepayState.INSTANCE.onPrepayIdSet(fourthValue);
        PayReq payReq = new PayReq();
        payReq.appId = orderInfo.getThirdValue();
        payReq.nonceStr = randomUuid;
        payReq.packageValue = decode;
        payReq.partnerId = orderInfo.getPartnerId();
        payReq.prepayId = fourthValue;
        // The signature covers the treeMap values, so it matches the request only while these
        // PayReq fields equal them.
        payReq.sign = Md5Signer.sign(treeMap);
        payReq.timeStamp = valueOf;
        return payReq;
    }

    public final PayCallback getPayCallback() {
        return payCallback;
    }
}
