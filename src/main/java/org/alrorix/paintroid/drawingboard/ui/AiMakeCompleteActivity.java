/*
 * Shows a finished picture, its thumbnail and a title, all taken from string extras of the
 * launching intent, with a close button that finishes the activity. Each view is looked up on the
 * first call to its getter and cached by its Lazy afterwards. setUpViews must run after
 * setContentView, as onCreate does it, because a lookup before the layout is set would find no
 * view and that null would be cached. Images are loaded with Glide, and a missing extra leaves its
 * view as the layout defines it.
 */
package org.alrorix.paintroid.drawingboard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.bumptech.glide.Glide;

import framework.core.app.impl.StringDecoder;

public final class AiMakeCompleteActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final String EXTRA_PICTURE_URL = StringDecoder.decode("");
    public static final String EXTRA_THUMBNAIL_URL = StringDecoder.decode("");
    public static final String EXTRA_TITLE = StringDecoder.decode("");

    /**
     * findViewById runs inside the lambda rather than at construction, because the activity has no
     * layout when its fields are initialised.
     */
    public final Lazy<ImageView> pictureView = LazyKt.lazy(() -> findViewById(AppResourceIds.pictureImage));
    public final Lazy<ImageView> thumbnailView = LazyKt.lazy(() -> findViewById(AppResourceIds.thumbnailImage));
    public final Lazy<TextView> titleView = LazyKt.lazy(() -> findViewById(AppResourceIds.titleText));
    public final Lazy<TextView> actionButton = LazyKt.lazy(() -> findViewById(AppResourceIds.actionButton));
    public final Lazy<ImageView> closeButton = LazyKt.lazy(() -> findViewById(AppResourceIds.closeButton));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.aiMakeComplete);
        setUpViews();
    }

    public final void setUpViews() {
        getCloseButton().setOnClickListener(this::onCloseClicked);

        String pictureUrl = getIntent().getStringExtra(EXTRA_PICTURE_URL);
        // A null URL skips the Glide load, so the picture view keeps its layout content.
        if (pictureUrl != null) {
            Glide.with(this).load(pictureUrl).into(getPictureView());
        }

        String thumbnailUrl = getIntent().getStringExtra(EXTRA_THUMBNAIL_URL);
        if (thumbnailUrl != null) {
            Glide.with(this).load(thumbnailUrl).into(getThumbnailView());
        }

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            getTitleView().setText(title);
        }

        getActionButton().setOnClickListener(this::onActionClicked);
    }

    private void onCloseClicked(View ignored) {
        finish();
    }

    private void onActionClicked(View ignored) {

    }

    public final ImageView getPictureView() {
        // The first call resolves the view and later calls return the same instance. The cast
        // matches the Lazy's type parameter.
        return (ImageView) pictureView.getValue();
    }

    public final ImageView getThumbnailView() {
        return (ImageView) thumbnailView.getValue();
    }

    public final TextView getTitleView() {
        return (TextView) titleView.getValue();
    }

    public final TextView getActionButton() {
        return (TextView) actionButton.getValue();
    }

    public final ImageView getCloseButton() {
        return (ImageView) closeButton.getValue();
    }
}
