package com.calnofen.mindgptcts.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import androidx.test.core.app.ApplicationProvider;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import framework.core.app.impl.StringDecoder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static Intent authResponse(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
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

    private static Intent lastBroadcast(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertTrue(!sent.isEmpty());
        return sent.get(sent.size() - 1);
    }

    @Test
    public void authResponseBroadcastsCodeToLoginScreenAndCancelBroadcastsEmptyCode() {
        Application app = ApplicationProvider.getApplicationContext();
        WXEntryActivity ok = Robolectric.buildActivity(WXEntryActivity.class, authResponse(0, "wx-code-42")).setup().get();
        Intent broadcast = lastBroadcast(app);
        assertEquals("wx-code-42", broadcast.getStringExtra(StringDecoder.decode("")));
        assertEquals(app.getPackageName(), broadcast.getPackage());
        assertTrue(ok.isFinishing());

        Robolectric.buildActivity(WXEntryActivity.class, authResponse(-2, "ignored")).setup();
        assertEquals("", lastBroadcast(app).getStringExtra(StringDecoder.decode("")));
    }
}
