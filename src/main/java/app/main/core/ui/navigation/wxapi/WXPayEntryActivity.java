/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the intent to an IWXAPI, and
 * onResp forwards a payment response to the callback held by WeChatPayLauncher before closing. The
 * callback is read only when the response arrives and may be null, in which case the result is
 * dropped.
 */
package app.main.core.ui.navigation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sdk.core.base.pay.wechat.wxpay.WeChatPayLauncher;
import sdk.core.base.pay.wechat.wxpay.PayCallback;
import sdk.core.base.pay.wechat.wxpay.PrepayState;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "", false);
        this.api = wxapi;
        if (wxapi != null) {
            // An exception from the first handleIntent is printed; one thrown in onNewIntent is
            // swallowed with no output.
            try {
                wxapi.handleIntent(getIntent(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            setIntent(intent);
            IWXAPI wxapi = this.api;
            if (wxapi != null) {
                wxapi.handleIntent(intent, this);
            }
        } catch (Exception unused) {

        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Integer type = resp != null ? Integer.valueOf(resp.getType()) : null;
        // Type 5 is a payment response
        if (type != null && type.intValue() == 5) {
            PayCallback onFailure;
            // errCode 0 reports success along with the prepay id stored in PrepayState; -2 and
            // every other code both call onFailure, so the callback sees a cancel and an error the
            // same way.
            if (resp.errCode != -2) {
                if (resp.errCode == 0) {
                    onFailure = WeChatPayLauncher.INSTANCE.getPayCallback();
                    if (onFailure != null) {
                        onFailure.onSuccess(PrepayState.INSTANCE.getPrepayId());
                    }
                } else {
                    onFailure = WeChatPayLauncher.INSTANCE.getPayCallback();
                    if (onFailure != null) {
                        onFailure.onFailure();
                    }
                }
            } else {
                onFailure = WeChatPayLauncher.INSTANCE.getPayCallback();
                if (onFailure != null) {
                    onFailure.onFailure();
                }
            }
        }
        // The activity finishes for every response, including other types and a null resp.
        finish();
    }

}
