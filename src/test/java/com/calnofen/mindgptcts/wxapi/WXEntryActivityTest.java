package com.calnofen.mindgptcts.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import framework.core.app.impl.StringDecoder;
import java.lang.reflect.Field;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.base.main.StringResourceIds;
import app.base.common.service.SdkApi;
import app.core.common.ui.databinding.FormHeaderBinding;
import app.platform.core.login.StringIds;
import chatgpt.BindPhoneActivity;
import sdk.account.login.core.task.steps.AutoLoginTask;
import trade.chatgpt.matrix.app.App;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static final String WECHAT = "com.tencent.mm";

    private static Intent authResponse(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        String sender = WECHAT;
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

    /** The WeChat app as the OpenSDK's isWXAppInstalled sees it: its package, signed with the certificate the SDK checks. */
    public static void installWeChat(Application app) throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /**
     * WeChat login with the WeChat app installed. The bind-phone screen's WeChat button looks the app up under a blank
     * hidden package name, so it says WeChat is missing; the login it would start is tried from the screen (whose
     * start made the WeChat client): it asks WeChat for an auth code, and the answer WeChat sends back to this
     * entry screen reaches the client. A cancelled answer fails the login with its message; a code starts the login
     * SDK's WeChat task (type 9), whose request stops at the HTTP client's blank charset name.
     */
    @Test
    public void weChatAuthCodeReachesTheLoginTask() throws Exception {
        App app = ApplicationProvider.getApplicationContext();
        app.dispatchPrivacyAgreed();
        installWeChat(app);
        SdkApi sdk = SdkApi.Companion.getInstance();
        sdk.clearSession();
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        FormHeaderBinding binding = screen.getBinding();
        binding.secondImage.performClick();
        binding.thirdImage.performClick();
        assertEquals(screen.getString(StringResourceIds.wechatNotInstalled), LoginScreenTest.toast());

        List<String> failures = new ArrayList<>();
        Function0<Unit> signedIn = () -> Unit.INSTANCE;
        Function1<String, Unit> failed = message -> {
            failures.add(message);
            return Unit.INSTANCE;
        };
        sdk.requestPermission(screen, signedIn, failed);
        assertEquals(WECHAT, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, authResponse(-2, "ignored")).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("", lastBroadcast(app).getStringExtra(StringDecoder.decode("")));
        assertEquals(app.getPackageName(), lastBroadcast(app).getPackage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(screen.getString(StringIds.errorMessage)), failures);

        sdk.requestPermission(screen, signedIn, failed);
        IllegalCharsetNameException blankCharset = assertThrows(IllegalCharsetNameException.class, () -> {
            Robolectric.buildActivity(WXEntryActivity.class, authResponse(0, "wx-code-42")).setup();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertEquals("wx-code-42", lastBroadcast(app).getStringExtra(StringDecoder.decode("")));
        assertTrue(Arrays.stream(blankCharset.getStackTrace()).anyMatch(frame ->
                frame.getClassName().equals(AutoLoginTask.class.getName()) && frame.getMethodName().equals("send")));
        assertEquals(1, failures.size());
    }
}
