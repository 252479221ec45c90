package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/** Stand-in for XPopup's PopupInfo (com.lxj.xpopup): the options a builder collects. */
public class PopupInfo {
    public Boolean hasShadowBg = Boolean.TRUE;
    public boolean isRequestFocus = true;
    public View atView;
    public PopupPosition popupPosition;
}
