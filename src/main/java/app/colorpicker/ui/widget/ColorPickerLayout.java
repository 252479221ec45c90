/*
 * A layout built in code holds one SaturationValueView, sized to match the parent in both
 * directions and added as its only child. The getter exposes that view, and setSelectedColor
 * passes colors straight through to it.
 */
package app.colorpicker.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;


public final class ColorPickerLayout extends LinearLayoutCompat {
   
   /**
    * Created once in the constructor and never replaced, so the getter always returns the child
    * that was added.
    */
   public final SaturationValueView saturationValueView;
   
   public ColorPickerLayout(Context context) {
      super(context);
      
      SaturationValueView view = new SaturationValueView(getContext());
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      saturationValueView = view;
      addView(saturationValueView);
   }
   
   public final SaturationValueView getHsvColorPickerView() {
      return saturationValueView;
   }
   
   public final void setSelectedColor(int color) {
      saturationValueView.setSelectedColor(color);
   }
}
