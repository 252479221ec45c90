/*
 * Shows a loading animation while a PaintTaskRunner handles the ItemListSingleton request passed
 * in the launching intent, then reports the outcome back to the caller. The activity is the
 * runner's listener: onPageLoaded marks the request as started, while onSuccess and onFailure
 * record the outcome through SessionManager, set a result intent carrying a code and an optional
 * JSON message, and finish. The close button stays hidden for ten seconds, and back presses are
 * ignored until it shows. The runner is stopped in onDestroy.
 */
package org.alrorix.paintroid.drawingboard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;
import app.feature.account.SessionManager;
import app.feature.paint.task.runner.PaintTaskRunner;
import app.drawing.main.feature.items.model.ItemListSingleton;

import app.ai.draw.common.model.AiParams;
import app.ai.draw.common.model.TaskRecord;

import com.airbnb.lottie.LottieAnimationView;

import java.io.Serializable;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.LoginHandler;

public final class AiCreateLoadingActivity extends androidx.appcompat.app.AppCompatActivity implements PaintTaskRunner.Listener {

    // Decoded once when the class loads; the value is not kept.
    static {
        StringDecoder.decode("");
    }

    public static final String EXTRA_RESULT_MESSAGE = StringDecoder.decode("");
    public static final String EXTRA_RESULT_CODE = StringDecoder.decode("");
    public static final String EXTRA_REQUEST = StringDecoder.decode("");

    /**
     * Set by onPageLoaded. onBackPressed sends code -1 only when this is true, so backing out
     * before the runner reports a page sets no result.
     */
    public boolean requestStarted;

    public ImageView closeButton;

    public ItemListSingleton request;
    public final PaintTaskRunner processor = new PaintTaskRunner();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.calnofen.mindgptcts.R.layout.aipaint_ai_create_loading);

        this.closeButton = findViewById(AppResourceIds.closeButton);

        Serializable mRequest = getIntent().getSerializableExtra(EXTRA_REQUEST);

        // A missing or wrong-typed extra finishes the activity at once, before the timer,
        // animation or runner are set up.
        if (mRequest instanceof ItemListSingleton) {
            request = (ItemListSingleton) mRequest;
        } else {
            finish();
            return;
        }

        startCloseButtonTimer();
        ((LottieAnimationView) findViewById(com.calnofen.mindgptcts.R.id.aipaint_loading_animation)).setAnimation(LoginHandler.Companion.getInstance().getLoadingAnimation());
        // The listener is set before the request is handed to the runner, so any callback made
        // during that call has a receiver.
        processor.setListener(this);
        processor.isPaused(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the runner so it does not keep reporting to an activity that is gone.
        this.processor.stop();
    }


    @Override
    public void onSuccess(TaskRecord record, int waterMarked) {
        String resultUrl = record.getResultUrl();
        String originUrl = record.getOriginUrl();
        AiParams aiParams = record.getAiParams();
        String keyword = aiParams == null ? null : aiParams.getUserInputKeyword();
        // Mask 6 leaves the second and third values at their defaults.
        SessionManager.updateWithDefaults(SessionManager.INSTANCE, true, null, null,
                resultUrl == null ? "" : resultUrl,
                originUrl == null ? "" : originUrl,
                keyword == null ? "" : keyword, 6, null);
        // Code 0 marks success, and the message extra carries record.toJson().
        returnResult(record, 0);
        finish();
    }

    @Override
    public void onPageLoaded(String url, TaskRecord record) {
        this.requestStarted = true;
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onFailure(int code, String tip, int createId) {
        // Mask 56 leaves the last three values at their defaults.
        SessionManager.updateWithDefaults(SessionManager.INSTANCE, false, String.valueOf(code), tip != null ? tip : "", null, null, null, 56, null);
        // The runner's failure code becomes the result code, with no message. PaintingActivity,
        // for example, reacts to 604 by showing a dialog.
        returnResult(null, code);
        finish();
    }

    public final void startCloseButtonTimer() {
        closeButton.setVisibility(View.GONE);
        // After 10000 ms the button appears and becomes clickable. Clicking it finishes without
        // setting any result.
        closeButton.postDelayed(() -> showCloseButton(), 10000);
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(v -> onCloseClicked());
    }

    private void onCloseClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Before the close button shows, back does nothing. After it shows, a started request
        // reports code -1 with a null message, and an unstarted one finishes with no result set,
        // which the caller receives as RESULT_CANCELED.
        if (closeButton.getVisibility() == View.VISIBLE) {
            if (requestStarted) {
                returnResult(null, -1);
            }
            super.onBackPressed();
        }
    }

    /**
     * The result is always RESULT_OK. Success and failure are told apart only by the code extra (0
     * on success) and by whether the message is null.
     */
    public final void returnResult(TaskRecord record, int code) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_CODE, code);
        intent.putExtra(EXTRA_RESULT_MESSAGE, record == null ? null : record.toJson());
        setResult(RESULT_OK, intent);
    }
}
