package app.common.core.paint;

import com.calnofen.mindgptcts.R;

/** The painting styles offered on the style grid, each with its tile. */
public enum PaintType {
    FIRST(R.drawable.aipaint_style_first),
    SECOND(R.drawable.aipaint_style_second),
    THIRD(R.drawable.aipaint_style_third),
    FOURTH(R.drawable.aipaint_style_fourth),
    FIFTH(R.drawable.aipaint_style_fifth),
    SIXTH(R.drawable.aipaint_style_sixth),
    SEVENTH(R.drawable.aipaint_style_seventh),
    EIGHTH(R.drawable.aipaint_style_eighth),
    NINTH(R.drawable.aipaint_style_ninth);

    public final int icon;

    PaintType(int icon) {
        this.icon = icon;
    }
}
