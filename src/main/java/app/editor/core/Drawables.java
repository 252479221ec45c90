package app.editor.core;

import com.calnofen.mindgptcts.R;

/**
 * Drawables the editor's tools read.
 */
public final class Drawables {

    public static final int tilePattern = R.drawable.editor_swatch_bitmap;

    private Drawables() {
    }
}
