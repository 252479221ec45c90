package app.base.common.ui;

import com.calnofen.mindgptcts.R;

public final class LayoutIds {
    public static final int listItem = R.layout.setting_list_item;
}
