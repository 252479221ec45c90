/*
 * Declares two public int compile-time constants; Java copies their values into each class that
 * uses them.
 */
package watchdog.crash.core;

public final class ButtonIds {

    public static final int cancelButton = 2131362071;

    public static final int confirmButton = 2131362070;

}
