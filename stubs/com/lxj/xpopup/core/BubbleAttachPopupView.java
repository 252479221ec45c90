package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's BubbleAttachPopupView (com.lxj.xpopup): a popup attached to a view, in a bubble. */
public abstract class BubbleAttachPopupView extends BasePopupView {
    public int bubbleShadowSize;
    public int arrowWidth;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        this.bubbleShadowSize = size;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        this.arrowWidth = width;
        return this;
    }
}
