/*
 * Drawable ids of the five slideshow page images, one constant per page from first to fifth.
 */
package assistant.app.core.ui;

import com.calnofen.mindgptcts.R;

public final class SlideImages {
    public static final int firstPage = R.drawable.shell_slide_first;
    public static final int secondPage = R.drawable.shell_slide_second;
    public static final int thirdPage = R.drawable.shell_slide_third;
    public static final int fourthPage = R.drawable.shell_slide_fourth;
    public static final int fifthPage = R.drawable.shell_slide_fifth;
}
