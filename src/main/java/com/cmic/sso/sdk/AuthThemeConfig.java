/*
 * Holds the authorization page's navigation bar and clause text style as public, mutable fields
 * with defaults, each also read through a getter. Changing a field changes what its getter
 * returns.
 */
package com.cmic.sso.sdk;

/**
 * 授权页样式：导航栏与条款文字。
 */
public class AuthThemeConfig {

    public int clauseColor = -16007674;
    public String clauseName = "";
    public String clauseName2 = "";
    public int navColor = -16742704;
    public int navTextColor = -1;
    public int navTextSize = 17;
    /**
     * The back image's width and height both default to 25.
     */
    public int navReturnImgWidth = 25;
    public int navReturnImgHeight = 25;

    public int getClauseColor() {
        return clauseColor;
    }

    public String getClauseName() {
        return clauseName;
    }

    public String getClauseName2() {
        return clauseName2;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public int getNavReturnImgWidth() {
        return navReturnImgWidth;
    }

    public int getNavReturnImgHeight() {
        return navReturnImgHeight;
    }
}
