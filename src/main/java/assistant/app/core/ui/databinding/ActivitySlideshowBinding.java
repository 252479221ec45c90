/*
 * Holds the slideshow screen's root FrameLayout, its ViewPager and the next button, found by id
 * after inflating shell_slideshow.
 */
package assistant.app.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnofen.mindgptcts.R;

public final class ActivitySlideshowBinding implements ViewBinding {
    public final FrameLayout root;

    public final ViewPager pager;

    public final Button nextButton;

    public ActivitySlideshowBinding(FrameLayout root, ViewPager pager, Button nextButton) {
        this.root = root;
        this.pager = pager;
        this.nextButton = nextButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivitySlideshowBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root, for instance through
        // setContentView.
        View root = inflater.inflate(R.layout.shell_slideshow, null, false);
        // The root must be a FrameLayout or the cast throws; an absent id leaves its field null.
        return new ActivitySlideshowBinding((FrameLayout) root, root.findViewById(R.id.slideshow_pager),
                root.findViewById(R.id.slideshow_next));
    }
}
