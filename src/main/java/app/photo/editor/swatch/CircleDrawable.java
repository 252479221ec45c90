/*
 * A ShapeDrawable filling an oval with one color; it draws a circle when its bounds are square.
 */
package app.photo.editor.swatch;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public final class CircleDrawable extends ShapeDrawable {
    public CircleDrawable(int color) {
        super(new OvalShape());
        getPaint().setColor(color);
    }
}
