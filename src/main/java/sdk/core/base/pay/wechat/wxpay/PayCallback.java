/*
 * Receives the result of a payment as either a failure or a success carrying a String.
 */
package sdk.core.base.pay.wechat.wxpay;

public interface PayCallback {
    void onFailure();

    void onSuccess(String str);
}
