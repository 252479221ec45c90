package app.res;

import com.calnofen.mindgptcts.R;

/** Resources of the share actions. */
public final class StyleRes {
    public static final int chooserTitle = R.string.infra_share_chooser_title;
}
