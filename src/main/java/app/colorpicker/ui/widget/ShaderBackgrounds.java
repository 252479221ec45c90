/*
 * Builds a colour cell's background as two layers: a rectangle painted with the given bitmap
 * shader, then a solid colour over it.
 */
package app.colorpicker.ui.widget;

import android.graphics.BitmapShader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * Background of a colour cell: the tiled bitmap below, the colour on top.
 */
public final class ShaderBackgrounds {

    public static final class Factory {
        public static final Factory INSTANCE = new Factory();

        public Drawable createDrawable(BitmapShader shader, int color) {
            ShapeDrawable tiles = new ShapeDrawable(new RectShape());
            tiles.getPaint().setShader(shader);
            // LayerDrawable draws its layers in array order, so the colour covers the tiles. A
            // translucent colour lets the tiles show through.
            return new LayerDrawable(new Drawable[]{tiles, new ColorDrawable(color)});
        }
    }
}
