package app.imaging.editor;

/**
 * Animations of the editor's fragment transactions.
 */
public final class AnimRes {
    public static final int ENTER = android.R.anim.fade_in;
    public static final int EXIT = android.R.anim.fade_out;
}
