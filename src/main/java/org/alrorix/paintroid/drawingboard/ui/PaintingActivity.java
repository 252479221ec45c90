/*
 * Runs the drawing screen inherited from MainActivity, with the top bar, bottom bar, menu, guide,
 * extras, share and sync setup hooks overridden to do nothing, and routes AI creation through
 * AiCreateLoadingActivity. showPair builds a request and starts that activity for a result under
 * request code 100001. onActivityResult then reads back an int code and a message string: code 604
 * shows a dialog obtained from LoginHandler, and a non-null message disables the editor.
 */
package org.alrorix.paintroid.drawingboard.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.feature.account.MainActivity;
import app.drawing.main.feature.items.model.ItemListSingleton;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.LoginHandler;

public final class PaintingActivity extends MainActivity {

    @Override
    public void initTopBar() {

    }

    @Override
    public void initBottomBar() {

    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initGuide() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initShare() {
    }

    @Override
    public void initSync() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showPair(String url, String title) {
        startAiCreate(url, title);
    }

    public final void startAiCreate(String url, String title) {
        ItemListSingleton request = new ItemListSingleton();
        request.setCode(0);
        request.setImageUrl(url);
        // The title is stored through setUrl, and the request code is fixed at 0.
        request.setUrl(title);

        String extra = getExtraPath();
        // An empty extra path is replaced by a decoded fallback string.
        request.setExtra(extra.isEmpty() ? StringDecoder.decode("") : extra);

        Intent intent = new Intent(this, AiCreateLoadingActivity.class);
        intent.putExtra(StringDecoder.decode(""), request);
        // 100001 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 100001);
    }

    /**
     * Fetched from LoginHandler on the first 604 result and reused for later ones. It stays null
     * if LoginHandler returns null, and the show step is then skipped.
     */
    public DialogFragment progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // AiCreateLoadingActivity sets RESULT_OK for success, for failure and for a back press
        // after the start, so those cases reach here. Finishing through its close button returns
        // RESULT_CANCELED and is skipped. A null intent reads as code 0 with no message.
        if (requestCode == 100001 && resultCode == RESULT_OK) {
            int callbackCode = data == null ? 0 : data.getIntExtra(StringDecoder.decode(""), 0);
            String callbackMessage = data == null ? null : data.getStringExtra(StringDecoder.decode(""));

            if (callbackCode == 604) {
                if (progressDialog == null) {
                    progressDialog = LoginHandler.Companion.getInstance().getLoginResult();
                }
                // Any exception from showing the dialog is swallowed, so the message check below
                // still runs.
                try {
                    if (progressDialog != null) {
                        progressDialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
                    }
                } catch (Exception ignored) { }
            }
            // This check is independent of the 604 branch, so a single result can both show the
            // dialog and disable the editor.
            if (callbackMessage != null) {
                getEditor().setEnabled(false);
            }
        }
    }
}
