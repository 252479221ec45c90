package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.browser.main.util.SchemeHandler;
import app.browser.main.util.UrlIntentLauncher;
import app.web.module.StringIds;
import app.web.module.intent.ExternalLauncher;
import app.web.module.intent.FileChooserHandler;
import browser.sdk.core.webview.BrowserWebView;

/**
 * The in-app browser's library parts that nothing calls yet, each called as its own API means:
 * the file chooser, the external viewer, the URL scheme routing and the safe web view.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserLibraryTest {

    private static final int NEW_TASK_OUT_OF_RECENTS =
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;

    private static Activity page() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A page's {@code <input type=file capture>}, as the web view hands it to onShowFileChooser. */
    private static WebChromeClient.FileChooserParams fileInput(String accept) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{accept}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType(accept); }
        };
    }

    @Test
    public void fileChooserMakesTheCameraFileThenStopsAtItsBlankProviderAuthorityAndLaunchesForItsResult() {
        Activity page = page();
        FileChooserHandler chooser = new FileChooserHandler(page);
        int files = page.getFilesDir().list().length;

        chooser.handleFileChooser(uris -> { }, fileInput("image/*"));
        // the camera's file is made in the app's files, but its content address is asked of a provider under an
        // authority whose blank prefix and suffix leave the package name alone: no provider has it, no chooser opens
        assertEquals(files + 1, page.getFilesDir().list().length);
        assertEquals(page.getPackageName(), FileChooserHandler.getAuthority(page));
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        try {
            chooser.createTempFileUri(".jpg");
            fail("no provider holds the authority built from blank parts");
        } catch (IllegalArgumentException noProvider) {
            assertTrue(noProvider.getMessage().endsWith(page.getPackageName()));
        }

        // the camera intent for a file's address lets the camera write it and keeps the address for the result
        Uri photo = Uri.fromFile(new File(page.getFilesDir(), "photo.jpg"));
        Intent camera = chooser.createUriIntent(photo);
        assertEquals(photo, chooser.pendingUri);
        assertEquals(photo, camera.getClipData().getItemAt(0).getUri());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION, camera.getFlags());
        chooser.launchIntent(camera);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(photo, started.intent.getClipData().getItemAt(0).getUri());
        assertEquals(4375, started.requestCode);

        // with no app to take it, the page says so instead of failing
        shadowOf(page.getApplication()).checkActivities(true);
        chooser.launchIntent(camera);
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals(page.getText(StringIds.stringIdNine).toString(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void externalViewerGetsTheUrlsInANewTaskAndAMissingViewerIsIgnored() {
        Activity page = page();

        ExternalLauncher.startViewer(page, "https://img.test/1.png,https://img.test/2.png");
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals("https://img.test/1.png,https://img.test/2.png", viewer.getStringExtra(""));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, viewer.getFlags());
        ExternalLauncher.startViewer(page, "");
        assertNull(shadowOf(page).getNextStartedActivity().getExtras());

        // its action is a blank hidden value: no app takes it, and the launcher swallows the failure
        shadowOf(page.getApplication()).checkActivities(true);
        ExternalLauncher.startViewer(page, "https://img.test/1.png");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void schemeHandlerStopsAtItsBlankPackagesAndCharsetAndItsIntentCarriesTheUrlToAnApp() {
        Activity page = page();
        List<String> stopped = new ArrayList<>();
        WebView view = new WebView(page) {
            @Override public void stopLoading() { stopped.add(getUrl()); }
        };

        // its four app handlers first ask whether their (blank) package is installed; the decoding one decodes
        // with a blank charset: no url is routed, and the page goes on loading
        assertFalse(SchemeHandler.checkPermission(page, ""));
        assertFalse(SchemeHandler.handleUrl(page, view, "https://shop.test/open?u=https%3A%2F%2Fshop.test%2Fitem"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(stopped.isEmpty());

        // the intent a handler starts: the url goes to the app's package in a new task (the extra text shares the
        // url's blank key, so the url wins); an app that is not there is ignored
        SchemeHandler.startIntent(page, "https://shop.test/item", "from the page", null, "app.shop.test");
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals("app.shop.test", app.getPackage());
        assertEquals("https://shop.test/item", app.getStringExtra(""));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, app.getFlags());
        shadowOf(page.getApplication()).checkActivities(true);
        SchemeHandler.startIntent(page, "https://shop.test/item", "", null, "app.shop.test");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void urlIntentOpensTheUrlAndAnAppLinkWithoutItsAppGoesToItsStorePage() {
        Activity page = page();

        // the blank prefixes match every url, so each takes the first branch: a view of the url itself
        assertTrue(UrlIntentLauncher.startUrlIntent(page, "https://shop.test/item"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals("https://shop.test/item", view.getDataString());
        assertEquals(NEW_TASK_OUT_OF_RECENTS, view.getFlags());

        // an app link no installed app takes is sent to the store under its package (the store address is blank)
        assertTrue(UrlIntentLauncher.resolveAndStart(page, "intent://item#Intent;scheme=shop;package=app.shop.test;end"));
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("app.shop.test", store.getDataString());
        assertEquals(NEW_TASK_OUT_OF_RECENTS, store.getFlags());
        // a link that is no intent at all is not handled
        assertFalse(UrlIntentLauncher.resolveAndStart(page, "intent:#Intent;bad"));
    }

    @Test
    public void urlNoAppTakesIsResolvedLocallyInsteadOfCrashing() {
        Activity page = page();
        shadowOf(page.getApplication()).checkActivities(true);

        assertFalse(UrlIntentLauncher.startUrlIntent(page, "tel:10086"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void browserWebViewHardensItsSettingsAndIgnoresEmptyUrls() {
        Activity page = page();
        BrowserWebView web = new BrowserWebView(page, null);
        WebSettings settings = web.getSettings();

        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        // pages get no file access, file pages reach no other file or origin, http parts only where compatible
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        // the safe web view's own fixes are for API 11-17 only
        assertFalse(web.applyLegacyReflectionFix());

        web.loadUrl("");
        assertNull(shadowOf(web).getLastLoadedUrl());
        web.loadUrl("https://shop.test/");
        assertEquals("https://shop.test/", shadowOf(web).getLastLoadedUrl());
    }
}
