/*
 * Adds the web fragment to a Robolectric FragmentActivity and runs the main looper so the
 * transaction and view creation happen. It then sends a load error to the fragment's WebViewClient
 * and checks that the fragment has been removed.
 */
package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.photo.editor.ui.web.WebViewFragment;

/** The editor's web page: it shows a web view with JavaScript on, and a page that fails to load closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void failedPageClosesTheWebPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment page = new WebViewFragment();
        // commit is asynchronous, so the looper must be idled before the fragment's webView
        // exists.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.webView;
        assertNotNull(web);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The error goes to the client the fragment set on its view; idling again lets the
        // resulting removal run, after which the fragment is no longer added.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "http://127.0.0.1/");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isAdded());
    }
}
