package app.feature.account;

import app.drawing.engine.images.BitmapLoader;

/**
 * Settings of the image export: how stored bitmaps are loaded back.
 */
public final class ExportSettings {

    public static final BitmapLoader loader = new BitmapLoader();

    private ExportSettings() {
    }
}
