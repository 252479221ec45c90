/*
 * Callback contract that receives one integer color.
 */
package app.colorpicker.ui.widget;

public abstract interface ColorChangeListener {
	
	void onColorChanged(int color);
	
}
