/*
 * Receives WeChat SDK callbacks for this app. It creates an IWXAPI with the app id from
 * ChannelInfoProvider, registers it, and passes each incoming intent to the SDK, which calls back
 * onReq or onResp. For an auth response it broadcasts the result code within the app's own package
 * and then closes.
 */
package app.main.core.ui.navigation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, ChannelInfoProvider.holder.get().getWeChatAppId(this));
        this.api = wxapi;

        if (wxapi != null) {
            wxapi.registerApp(ChannelInfoProvider.holder.get().getWeChatAppId(this));
        }
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent instead of the launching
        // one.
        setIntent(intent);

        IWXAPI wxapi = this.api;
        if (wxapi != null) {
            wxapi.handleIntent(intent, this);
        }
    }

    /**
     * When the SDK does not recognise the launching intent the activity finishes at once; if an
     * exception is thrown it is printed and the activity stays open; with no api nothing happens.
     */
    public final void handleIntent() {
        try {
            IWXAPI wxapi = this.api;
            if (wxapi != null) {
                if (!wxapi.handleIntent(getIntent(), this)) {
                    finish();
                    return;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        IWXAPI wxapi = this.api;
        if (wxapi != null) {
            wxapi.handleIntent(data, (IWXAPIEventHandler) this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 1) {
            // Auth code on success, empty string otherwise
            String str = resp.errCode == 0 ? ((resp instanceof SendAuth.Resp) ? ((SendAuth.Resp) resp) : null) != null ? ((SendAuth.Resp) resp).code : null : "";

            // For response type 1 a broadcast is always sent. It carries the code when errCode is
            // 0 and the response is a SendAuth.Resp, and an empty string otherwise, so a null code
            // never reaches the receiver.
            if (str == null) {
                str = "";
            }
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), str);
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        // finish runs for every response type, not only auth responses.
        finish();
    }

}
