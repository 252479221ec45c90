/*
 * View id constants: five numbered ids, each given a dialog-related alias so callers can refer to
 * a view by its role rather than its number.
 */
package app.web.module;

/**
 * All view ids for the module file.
 */
public final class ViewIds {

    public static final int viewIdOne = 2131362809;
    public static final int viewIdTwo = 2131362807;
    public static final int viewIdThree = 2131362808;
    public static final int viewIdFour = 2131362805;
    public static final int viewIdFive = 2131362806;

    public static final int dialogContainer = viewIdOne;
    public static final int dialogTitle = viewIdTwo;
    public static final int dialogMessage = viewIdThree;
    public static final int dialogCancel = viewIdFour;
    public static final int dialogConfirm = viewIdFive;
}
