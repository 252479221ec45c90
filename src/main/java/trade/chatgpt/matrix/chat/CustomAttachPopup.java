package trade.chatgpt.matrix.chat;

import android.content.Context;

import com.lxj.xpopup.core.BubbleAttachPopupView;

import app.core.base.module.LayoutIds;
import app.base.base.main.ResourceIds;

public class CustomAttachPopup extends BubbleAttachPopupView {
    public MenuListener menuListener;

    public CustomAttachPopup(Context context, boolean isLiked) {
        super(context);
        dm(0);
        ra87atraa(0);
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.popupCustomAttach;
    }

    @Override
    public void resrstt() {
        super.resrstt();
        findViewById(ResourceIds.edit).setOnClickListener(v -> {
            if (menuListener != null) menuListener.onEdit();
            wdn();
        });

        findViewById(ResourceIds.copy).setOnClickListener(v -> {
            if (menuListener != null) menuListener.onCopy();
            wdn();
        });

        findViewById(ResourceIds.delete).setOnClickListener(v -> {
            if (menuListener != null) menuListener.onDelete();
            wdn();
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
