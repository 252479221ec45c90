/*
 * Shows a URL in a web view screen. start packs the URL as intent data and the title as an extra,
 * and onBindingReady reads them back, sets up the web view and loads the page. Load progress
 * drives the progress bar, and the page's own title is used when none was given. Back moves
 * through the web history first, and the web view is destroyed when the screen is.
 */
package chatgpt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import appkit.ui.common.web.ItemBindingActivity;
import appkit.ui.common.web.databinding.ItemBinding;

/**
 * Web page screen: title, progress bar and web view, for the agreement, privacy policy and similar pages.
 */
public final class ChatWebActivity extends ItemBindingActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ChatWebActivity.class);
        // A null URL becomes an empty string, so Uri.parse always gets a string.
        intent.setData(Uri.parse(url == null ? "" : url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBindingReady(ItemBinding binding, Bundle instanceState) {
        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        binding.title.setText(title == null ? "" : title);
        // The header image is hidden, and the bar's maximum of 100 matches the 0 to 100 progress
        // that WebChromeClient reports.
        binding.image.setVisibility(View.GONE);
        binding.progress.setMaxValue(100);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once progress reaches 100 and shows again when the next load
                // starts.
                binding.progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                binding.progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title passed by the caller wins; the page's title is used only when none, or
                // an empty one, was passed.
                if (title == null || title.isEmpty()) {
                    binding.title.setText(pageTitle);
                }
            }
        });
        Uri data = getIntent().getData();
        binding.webView.loadUrl(data == null ? "" : data.toString());
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page while one exists, and only then leaves the screen.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        getBinding().webView.destroy();
        super.onDestroy();
    }
}
