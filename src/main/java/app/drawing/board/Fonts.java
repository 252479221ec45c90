package app.drawing.board;

import com.calnofen.mindgptcts.R;

/**
 * The two font files the text tool offers besides the system families.
 */
public final class Fonts {

    public static final int CUSTOM_ONE_FONT = R.font.custom_one_font;
    public static final int CUSTOM_TWO_FONT = R.font.custom_two_font;

    private Fonts() {
    }
}
