/*
 * Notified when a payment cannot start, either because of an error or because the app is missing.
 */
package sdk.core.base.pay.wechat.wxpay;

public interface PayFailureListener {
    void onError();

    void onNotInstalled();
}
