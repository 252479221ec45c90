/*
 * Holds view resource ids as compile-time constants under lettered names; as static final ints,
 * they are inlined wherever they are used.
 */
package app.platform.core.login;

public final class ViewIds {

    public static final int viewIdA = 2131362373;
    public static final int viewIdB = 2131362257;
    public static final int viewIdC = 2131362483;
    public static final int viewIdD = 2131362262;
    public static final int viewIdE = 2131361929;
    public static final int viewIdF = 2131362452;
    public static final int viewIdG = 2131362451;
    public static final int viewIdH = 2131362176;
    public static final int viewIdI = 2131363084;
    public static final int viewIdJ = 2131362453;
}
