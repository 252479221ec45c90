package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup): shows the layout of {@link #getImplLayoutId()} over the
 * window's content, next to the view given to the builder, until dismissed.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    public void onCreate() {
    }

    /**
     * Unlike XPopup, this stub ignores the shadow and focus options and animates nothing: it just
     * adds itself to the window's content beside the anchor.
     */
    public BasePopupView show() {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null || getParent() != null) {
            return this;
        }
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            created = true;
            onCreate();
        }
        ViewGroup content = anchor.getRootView().findViewById(android.R.id.content);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = at[0];
        params.topMargin = popupInfo.popupPosition == PopupPosition.Top
                ? Math.max(0, at[1] - getMeasuredHeight()) : at[1] + anchor.getHeight();
        content.addView(this, params);
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
