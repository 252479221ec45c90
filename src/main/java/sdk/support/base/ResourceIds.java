package sdk.support.base;

import com.calnofen.mindgptcts.R;

/**
 * The resources the permission broker shows.
 */
public final class ResourceIds {
    public static final int toastMessage = R.string.permission_settings_hint;

    private ResourceIds() {
    }
}
