/*
 * Holds fourteen fixed view ID constants, inlined into callers at compile time, so a changed value
 * needs those callers recompiled.
 */
package app.ui.common;

public final class ViewIds {
    /**
     * Name order does not follow numeric order; VIEW_2, VIEW_4, VIEW_6 and VIEW_11 sit near
     * 0x7f0a015c, apart from the rest.
     */
    public static final int VIEW_1 = 0x7f0a0395;
    public static final int VIEW_2 = 0x7f0a015e;
    public static final int VIEW_3 = 0x7f0a039f;
    public static final int VIEW_4 = 0x7f0a015f;
    public static final int VIEW_5 = 0x7f0a03a7;
    public static final int VIEW_6 = 0x7f0a015c;
    public static final int VIEW_7 = 0x7f0a039a;
    public static final int VIEW_8 = 0x7f0a03a5;
    public static final int VIEW_9 = 0x7f0a03a3;
    public static final int VIEW_10 = 0x7f0a0397;
    public static final int VIEW_11 = 0x7f0a015d;
    public static final int VIEW_12 = 0x7f0a03a1;
    public static final int VIEW_13 = 0x7f0a03a0;
    public static final int VIEW_14 = 0x7f0a039b;
}
