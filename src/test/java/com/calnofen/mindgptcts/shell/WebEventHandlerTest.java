/*
 * Exercises the web event handler and the dialog helper under Robolectric. SSL errors, JS prompts
 * and confirms, and geolocation requests each show a dialog; the tests click its buttons and check
 * what reaches the callback, and the order page's download handling is checked too. The shared
 * answers list records SslErrorHandler and geolocation callback calls in order, so each test
 * asserts the whole sequence at its end. click takes the latest AlertDialog, presses one button
 * and drains the main looper so posted listener work runs before any assertion.
 */
package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.browser.main.util.DialogHelper;
import app.web.module.ViewIds;
import browser.sdk.core.dialog.ConfirmDialog;
import browser.sdk.core.webview.WebEventHandler;
import chatgpt.VipOrderWebActivity;
import local.server.LocalServer;
import app.main.core.ui.navigation.VipOrderLauncher;

@RunWith(RobolectricTestRunner.class)
public class WebEventHandlerTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Stub handler that only records proceed or cancel instead of acting on a real page load.
     */
    private SslErrorHandler handler() {
        return new SslErrorHandler() {
            @Override public void proceed() { answers.add("proceed"); }
            @Override public void cancel() { answers.add("cancel"); }
        };
    }

    /**
     * The validity runs from the epoch to a time far beyond now, so the untrusted issuer is the
     * only problem, and the subject is what tells two certificates apart.
     */
    private static SslError error(String subject, String url) {
        SslCertificate cert = new SslCertificate(subject, "issuer", new Date(0), new Date(4_000_000_000_000L));
        return new SslError(SslError.SSL_UNTRUSTED, cert, url);
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Button listeners may post work to the main thread; idling runs it before the caller
        // checks results.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void untrustedCertificateIsAskedForOncePerSiteAndCertificate() {
        WebEventHandler events = new WebEventHandler();
        events.setActivity(Robolectric.buildActivity(Activity.class).setup().get());

        // The first error for this site and certificate shows a dialog; the positive button
        // records proceed.
        events.onReceivedSslError(null, handler(), error("CN=pay", "https://pay.test/a"), "https://pay.test/a");
        AlertDialog first = click(DialogInterface.BUTTON_POSITIVE);
        // the same certificate on the same site proceeds without a second question
        events.onReceivedSslError(null, handler(), error("CN=pay", "https://pay.test/b"), "https://pay.test/b");
        // assertSame shows that no new dialog appeared, yet answers still gains a second proceed.
        assertSame(first, ShadowAlertDialog.getLatestDialog());
        // another certificate is asked for again; declining cancels the load
        events.onReceivedSslError(null, handler(), error("CN=other", "https://pay.test/a"), "https://pay.test/a");
        // A different subject on the same URL brings a fresh dialog, and the negative button
        // records cancel.
        assertNotSame(first, click(DialogInterface.BUTTON_NEGATIVE));

        assertEquals(List.of("proceed", "proceed", "cancel"), answers);
    }

    @Test
    public void pagePromptTakesTheTextTheUserTypes() {
        WebEventHandler events = new WebEventHandler();
        events.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // The receiver does nothing; only getStringResult is read afterwards.
        JsPromptResult result = new JsPromptResult(r -> { });

        // true means the handler takes over the prompt; its edit field starts with the page's
        // default value.
        assertTrue(events.onJsPrompt(null, "https://shop.test/", "收货人？", "小明", result));
        EditText input = (EditText) Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView();
        assertEquals("小明", input.getText().toString());
        input.setText("小红");
        // Confirming must pass back the edited text, not the default.
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals("小红", result.getStringResult());
    }

    @Test
    public void orderPageConfirmIsAnsweredByTheUsersChoiceAndItsDownloadsGoToABrowser() throws Exception {
        // The local server has to be up before the launcher builds the order page address.
        LocalServer.start();
        VipOrderLauncher.start(RuntimeEnvironment.getApplication());
        // The launcher starts the activity from the application context, so the intent is recorded
        // on the application's shadow and replayed to build the page.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VipOrderWebActivity page = Robolectric.buildActivity(VipOrderWebActivity.class, started).setup().get();
        JsResult result = new JsResult(r -> { });

        assertTrue(Shadows.shadowOf(page.webView).getWebChromeClient().onJsConfirm(page.webView, "https://pay.test/", "删除订单？", result));
        click(DialogInterface.BUTTON_NEGATIVE);

        // The negative button must cancel the JsResult rather than confirm it.
        assertTrue(Shadows.shadowOf(result).wasCancelled());

        // a download link on the page is handed to a browser
        Shadows.shadowOf(page.webView).getDownloadListener().onDownloadStart("https://pay.test/invoice.pdf", "", "", "application/pdf", 10);
        // The download URL becomes the data of the activity intent that the page starts.
        assertEquals("https://pay.test/invoice.pdf", Shadows.shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void geolocationPromptGivesTheButtonChosenToTheCallback() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain);

        DialogHelper.showGeolocationPrompt(page, "https://map.test", answer);
        ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://map.test 请求获取您的位置",
                ((TextView) prompt.findViewById(ViewIds.dialogMessage)).getText().toString());
        assertEquals("允许", ((TextView) prompt.findViewById(ViewIds.dialogConfirm)).getText().toString());
        // Confirm must both answer the callback and dismiss the dialog.
        prompt.findViewById(ViewIds.dialogConfirm).performClick();
        assertFalse(prompt.isShowing());

        DialogHelper.showGeolocationPrompt(page, "https://map.test", answer);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(ViewIds.dialogCancel).performClick();

        // Allow passes true for both allow and retain; cancel passes false for both.
        assertEquals(List.of("https://map.test true true", "https://map.test false false"), answers);
    }
}
