/*
 * Hosts a JavaScript-enabled WebView that opens a page and turns any download the page starts into
 * an image fetch. The download handler tells the host listener onClose, starts a Universal Image
 * Loader request for the URL and pops the fragment back stack. When loading ends, the listener
 * gets onBitmapLoaded if a bitmap arrived, then onFinished after success, cancellation or failure.
 * The WebView is set up in onViewCreated and torn down in onDestroyView, where the download
 * listener is dropped before destroy.
 */
package app.photo.editor.ui.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;
import app.main.core.web.ProgressWebViewClient;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import framework.core.app.impl.StringDecoder;

public final class WebViewFragment extends Fragment implements ProgressWebViewClient.ReloadListener {
    public WebView webView;
    public Listener listener;

    public interface Listener {
        void onBitmapLoaded(Bitmap bitmap);

        void onFinished();

        void onClose();
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void reload() {
        // As the ReloadListener method it pops the back stack rather than reloading the page;
        // downloadFile also calls it to leave the page.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override // androidx.fragment.app.Fragment
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(AppResourceIds.web_view);
        WebView webView = (WebView) findViewById;
        this.webView = webView;
        // If the layout has no web_view, findViewById returns null, the cast passes, and all setup
        // is skipped.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new ProgressWebViewClient(this));
            // The user agent is set before loadUrl so the first request already carries it.
            webView.getSettings().setUserAgentString(StringDecoder.decode(""));
            webView.loadUrl(StringDecoder.decode(""));
            // Every download the page starts is routed to downloadFile together with the URL and
            // its details.
            webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                    downloadFile(this, url, userAgent, contentDisposition, mimeType, contentLength));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutResourceIds.fragment_web_view, viewGroup, false);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // Detaching the download listener before destroy releases the lambda that holds this
            // fragment.
            webView2.setDownloadListener(null);
        }
        WebView webView3 = this.webView;
        if (webView3 != null) {
            webView3.destroy();
        }
        super.onDestroyView();
    }

    // Loads the downloaded URL as an image, reports it to the listener and closes the page.
    public static final void downloadFile(WebViewFragment fragment, String url, String userAgent,
            String contentDisposition, String mimeType, long contentLength) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader singleton is given a default configuration built from the
        // activity before this request uses it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(fragment.getActivity()));
        Listener listener = fragment.listener;
        if (listener != null) {
            // onClose fires before the image request starts, so the host hears of the close even
            // if loading later fails.
            listener.onClose();
        }
        // loadImage returns immediately; these callbacks run later, after this method has already
        // popped the back stack, and each looks up the listener again at that time.
        imageLoader.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap skips onBitmapLoaded but still ends with onFinished.
                if (loadedImage != null) {
                    Listener listener2 = getListener(fragment);
                    if (listener2 != null) {
                        listener2.onBitmapLoaded(loadedImage);
                    }
                }
                // onFinished is the one end signal: it follows success here and is also sent on
                // cancellation and failure.
                Listener listener3 = getListener(fragment);
                if (listener3 != null) {
                    listener3.onFinished();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Listener listener2 = getListener(fragment);
                if (listener2 != null) {
                    listener2.onFinished();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Listener listener2 = getListener(fragment);
                if (listener2 != null) {
                    listener2.onFinished();
                }
            }
        });
        // Leaves the page right after queuing the load, so the fragment's view may be gone before
        // the callbacks fire.
        fragment.reload();
    }

    /**
     * Reads the field at call time, so a listener replaced or cleared after the download began is
     * the one that gets notified.
     */
    public static final Listener getListener(WebViewFragment fragment) {
        return fragment.listener;
    }
}
