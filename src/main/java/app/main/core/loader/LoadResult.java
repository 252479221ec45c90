package app.main.core.loader;

import android.graphics.Bitmap;

import app.colorpicker.ui.widget.ColorHistory;
import app.photo.editor.layer.LayerGroup;

/**
 * What opening a file gave: a drawing's layers and colours, or one image (and whether it was
 * scaled down to fit).
 */
public final class LoadResult {
    public final LayerGroup layers;
    public final ColorHistory colors;
    public final Bitmap bitmap;
    public final boolean scaled;

    public LoadResult(LayerGroup layers, ColorHistory colors) {
        this.layers = layers;
        this.colors = colors;
        this.bitmap = null;
        this.scaled = false;
    }

    public LoadResult(Bitmap bitmap, boolean scaled) {
        this.layers = null;
        this.colors = null;
        this.bitmap = bitmap;
        this.scaled = scaled;
    }
}
