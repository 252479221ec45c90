/*
 * Drives a WebView's page loads: pages load in the view itself, a progress dialog appears at page
 * start and is dismissed at page finish, and the reload listener runs on load errors or when a
 * start gets no new dialog; the progressDialog field links the start and finish callbacks.
 */
package app.main.core.web;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.main.core.ThemeResources;

import framework.core.app.impl.StringDecoder;

public class ProgressWebViewClient extends WebViewClient {

    public ProgressDialog progressDialog;
    public ReloadListener reloadListener;

    public ProgressWebViewClient(ReloadListener listener) {
        reloadListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next onPageStarted create a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Show a spinner unless one is already up or the URL matches the pattern; otherwise notify the listener
        if (progressDialog == null && !url.matches(StringDecoder.decode(""))) {
            progressDialog = new ProgressDialog(view.getContext(), ThemeResources.progressDialogTheme);
            // Cancelable lets the back key close the dialog, while touches outside it are ignored.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.show();
        } else {
            // This branch also runs when a dialog is still open from an earlier start.
            reloadListener.reload();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        reloadListener.reload();
    }

    public interface ReloadListener {
        void reload();
    }

}
