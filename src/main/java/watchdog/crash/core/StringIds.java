/*
 * Declares thirteen public int compile-time constants. Each name ends in the last three digits of
 * its value. Java copies these values into the classes that use them, so a changed value reaches
 * those classes only when they are recompiled.
 */
package watchdog.crash.core;

public final class StringIds {

    public static final int string639 = 2131886639;

    public static final int string637 = 2131886637;

    public static final int string644 = 2131886644;

    public static final int string638 = 2131886638;

    public static final int string635 = 2131886635;

    public static final int string642 = 2131886642;

    public static final int string648 = 2131886648;

    public static final int string647 = 2131886647;

    public static final int string641 = 2131886641;

    public static final int string636 = 2131886636;

    public static final int string646 = 2131886646;

    public static final int string645 = 2131886645;

    public static final int string643 = 2131886643;

}
