/*
 * Callback contract that receives a single integer alpha value.
 */
package app.colorpicker.ui.widget;

public abstract interface AlphaChangeListener {

   void onAlphaChanged(int alpha);
   
}
