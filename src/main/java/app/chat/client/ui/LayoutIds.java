package app.chat.client.ui;

import com.calnofen.mindgptcts.R;

/** 首页对话框的布局ID */
public final class LayoutIds {
    public static final int confirmDialog = R.layout.chat_dialog_confirm;
    public static final int pagerImageItem = R.layout.chat_item_pager_image;

    private LayoutIds() {
    }
}
