/*
 * Shows a bubble popup attached to a view with three actions: edit, copy and delete. Each tap
 * calls the matching MenuListener method if one is set, then closes the popup. If no listener is
 * set, a tap only dismisses it. The listener must be set before the user taps.
 */
package trade.chatgpt.matrix.chat;

import android.content.Context;

import com.lxj.xpopup.core.BubbleAttachPopupView;

import app.core.base.module.LayoutIds;
import app.base.base.main.ResourceIds;

public class CustomAttachPopup extends BubbleAttachPopupView {
    public MenuListener menuListener;

    public CustomAttachPopup(Context context, boolean isLiked) {
        super(context);
        // A zero shadow size and zero arrow width draw a plain bubble with no shadow and no
        // pointer toward the anchor view.
        setBubbleShadowSize(0);
        setArrowWidth(0);
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.popupCustomAttach;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(ResourceIds.edit).setOnClickListener(v -> {
            if (menuListener != null) menuListener.onEdit();
            dismiss();
        });

        findViewById(ResourceIds.copy).setOnClickListener(v -> {
            if (menuListener != null) menuListener.onCopy();
            dismiss();
        });

        findViewById(ResourceIds.delete).setOnClickListener(v -> {
            if (menuListener != null) menuListener.onDelete();
            dismiss();
        });
    }

    public void setMenuClickListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public interface MenuListener {
        void onEdit();

        void onCopy();

        void onDelete();
    }
}
