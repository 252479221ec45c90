package app.web.module;

/**
 * All layout ids for the module file.
 */
public final class LayoutIds {

    public static final int layoutIdOne = 2131559331;
    public static final int layoutIdSecond = 2131559333;

    public static final int loadingView = layoutIdOne;
    public static final int confirmDialog = layoutIdSecond;
}
