package com.lxj.xpopup.enums;

/** Stand-in for XPopup's PopupPosition (com.lxj.xpopup). */
public enum PopupPosition {
    Top
}
