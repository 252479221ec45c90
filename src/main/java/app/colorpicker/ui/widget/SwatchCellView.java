/*
 * Shows one colour swatch as an image button whose background combines a repeating bitmap tile
 * with that colour; the colour is kept for getColor.
 */
package app.colorpicker.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatImageButton;

public final class SwatchCellView extends AppCompatImageButton {
    public int color;

    public SwatchCellView(Context context, int color) {
        super(context, null, SwatchStyleRes.swatchStyleId);
        this.color = color;
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.swatchBitmapId);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.setBackground(ShaderBackgrounds.Factory.INSTANCE.createDrawable(shader, this.color));
    }

    public int getColor() {
        return this.color;
    }

    /**
     * Changes only the stored value that getColor returns; the background built in the constructor
     * is left as it was.
     */
    public void setColor(int color) {
        this.color = color;
    }
}
