/*
 * Lays a default ProgressBar, centered, over its area. show and hide switch between VISIBLE and
 * GONE, and GONE also gives up the space the layout took.
 */
package chatgpt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A layer over a web page that shows a spinner while the page loads.
 */
public class OverlayLayout extends FrameLayout {

    public OverlayLayout(Context context) {
        // Delegates to the two-argument constructor, so both ways of building add the spinner.
        this(context, null);
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
