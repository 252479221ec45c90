/*
 * Holds the chat popup's custom attach layout id. The class cannot be instantiated.
 */
package app.core.base.module;

import com.calnofen.mindgptcts.R;

public final class LayoutIds {
    public static final int popupCustomAttach = R.layout.chat_popup_custom_attach;

    private LayoutIds() {
    }
}
