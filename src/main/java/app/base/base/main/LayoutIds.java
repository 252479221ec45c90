/*
 * Gives the app's layout resource ids short constant names, so other code reaches dialogs, list
 * items, containers and chat rows through this class rather than through R.
 */
package app.base.base.main;

import com.calnofen.mindgptcts.R;

/**
 * 布局资源ID常量
 */
public final class LayoutIds {
    /**
     * The fully qualified R here is the same class as the import, so this resolves like the rest.
     */
    public static final int optionDialog = com.calnofen.mindgptcts.R.layout.chat_option_dialog;
    public static final int dialogConfirm = R.layout.shell_dialog_confirm;
    public static final int dialogMessage = R.layout.shell_dialog_message;
    public static final int dialogList = R.layout.shell_dialog_list;
    public static final int itemDialogList = R.layout.shell_item_dialog_list;
    public static final int dialogProgress = R.layout.shell_dialog_progress;
    /**
     * List item layouts; the four after them are the scroll form, linear list, image list and
     * single text containers.
     */
    public static final int item_text = R.layout.common_item_text;
    public static final int item_selectable_text = R.layout.common_item_selectable_text;
    public static final int item_ai_paint = R.layout.common_item_ai_paint;
    public static final int item_home_menu = R.layout.common_item_home_menu;
    public static final int scroll_form = R.layout.common_scroll_form;
    public static final int linear_recycler = R.layout.common_linear_recycler;
    public static final int image_recycler = R.layout.common_image_recycler;
    public static final int single_text = R.layout.common_single_text;
    /**
     * Chat record rows for sent, reply, plain and waiting entries.
     */
    public static final int itemChatSend = R.layout.chat_record_send;
    public static final int itemChatReply = R.layout.chat_record_reply;
    public static final int itemChatPlain = R.layout.chat_record_plain;
    public static final int itemChatWaiting = R.layout.chat_record_waiting;
}
