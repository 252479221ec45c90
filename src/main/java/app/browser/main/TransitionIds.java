package app.browser.main;

/**
 * Transitions of a screen opened from a web link.
 */
public final class TransitionIds {

    public static final int enter = android.R.anim.fade_in;
    public static final int exit = android.R.anim.fade_out;
}
