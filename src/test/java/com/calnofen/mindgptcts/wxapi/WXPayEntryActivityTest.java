package com.calnofen.mindgptcts.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import app.client.core.feature.model2.OrderInfo;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.core.base.pay.wechat.wxpay.WeChatPayLauncher;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** WeChat's answer to a payment, as the WeChat app hands it to the entry screen. */
    public static Intent payResponse(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        String sender = "com.tencent.mm";
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0);
        intent.putExtra("_mmessage_appPackage", sender);
        intent.putExtra("_mmessage_checksum", a.a(content, 0, sender));
        return intent;
    }

    /** The WeChat order is built from the server's values, but its MD5 signature's algorithm name and its package
     * value are blank hidden values, so the OpenSDK's check refuses it (and would not send it). */
    @Test
    public void weChatOrderIsBuiltFromTheServersValuesAndItsBlankSignatureFailsTheSdksCheck() {
        OrderInfo order = new OrderInfo("wx-app", "other-value", "partner-1", "prepay-7", "", "", "", "", "", "");
        PayReq req = WeChatPayLauncher.INSTANCE.buildPayReq(order);
        assertEquals("wx-app", req.appId);
        assertEquals("partner-1", req.partnerId);
        assertEquals("prepay-7", req.prepayId);
        assertEquals("", req.sign);
        assertFalse(req.checkArgs());
    }
}
