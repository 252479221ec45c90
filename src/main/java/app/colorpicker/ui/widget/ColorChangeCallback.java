/*
 * Declares a single-method callback that receives a colour as an int.
 */
package app.colorpicker.ui.widget;

public interface ColorChangeCallback {
    void onColorChanged(int color);
}
