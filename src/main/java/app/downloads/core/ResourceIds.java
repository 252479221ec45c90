/*
 * Holds drawable resource ids for the small and large download icons, set when the class loads.
 */
package app.downloads.core;

import com.calnofen.mindgptcts.R;

public final class ResourceIds {
    public static final int iconLargeResId;
    public static final int iconResId;

    static {
        iconResId = R.drawable.download_icon;
        iconLargeResId = R.drawable.ic_big_download_icon;
    }
}
