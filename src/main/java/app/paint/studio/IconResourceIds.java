/*
 * Holds drawable ids for the shape panel's icons as constants: rectangle, oval, heart and star,
 * each as a filled icon (A) and an outlined one (B), with first to fourth in the same shape order
 * in both sets.
 */
package app.paint.studio;

import com.calnofen.mindgptcts.R;

/**
 * Icons of the shape panel: the four shapes filled (A) and outlined (B).
 */
public final class IconResourceIds {
    public static final int firstIconA = R.drawable.editor_tools_shape_rect_fill;
    public static final int secondIconA = R.drawable.editor_tools_shape_oval_fill;
    public static final int thirdIconA = R.drawable.editor_tools_shape_heart_fill;
    public static final int fourthIconA = R.drawable.editor_tools_shape_star_fill;
    public static final int firstIconB = R.drawable.editor_tools_shape_rect_outline;
    public static final int secondIconB = R.drawable.editor_tools_shape_oval_outline;
    public static final int thirdIconB = R.drawable.editor_tools_shape_heart_outline;
    public static final int fourthIconB = R.drawable.editor_tools_shape_star_outline;

    /**
     * Private, so the class is never instantiated and only its constants are used.
     */
    private IconResourceIds() {
    }
}
