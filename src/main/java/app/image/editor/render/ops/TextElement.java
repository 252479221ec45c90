/*
 * Draws several lines of text stretched to fill a box, centred on position and rotated by rotation
 * degrees. The widest line and the stacked line heights are scaled independently, so the text
 * fills width by height less padding on each side.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.FontStyle;

import java.util.NoSuchElementException;

import kotlin.collections.ArraysKt;

public final class TextElement implements Renderable {
    public String[] lines;
    public Paint paint;
    public float padding;
    public float width;
    public float height;
    public PointF position;
    public float rotation;
    public FontStyle layout;

    public TextElement(String[] lines, Paint paint, float f, float f2, float f3, PointF pointF, float f4, FontStyle fontStyle) {
        // A shallow clone of the array, so replacing entries in the caller's array later does not
        // change the lines drawn.
        this.lines = (String[]) lines.clone();
        this.paint = paint;
        this.padding = f;
        this.width = f2;
        this.height = f3;
        this.position = pointF;
        this.rotation = f4;
        this.layout = fontStyle;
    }

    public final String[] getLines() {
        return this.lines;
    }

    public final float getPadding() {
        return this.padding;
    }

    public final FontStyle getLayout() {
        return this.layout;
    }

    public final float getWidth() {
        return this.width;
    }

    @Override
    public void draw(Canvas canvas, ItemList list) {
        // ascent is negative, so descent here holds the full line height. length is the height of
        // all lines, and length2 comes back to one line height.
        float ascent = this.paint.ascent();
        float descent = this.paint.descent() - ascent;
        float length = descent * this.lines.length;
        float length2 = length / this.lines.length;
        // An empty lines array throws here, before any measuring or canvas change.
        if (this.lines.length == 0) {
            throw new NoSuchElementException();
        }
        // Width of the widest line
        float measureText = getPaint().measureText(this.lines[0]);
        int lastIndex = ArraysKt.getLastIndex(this.lines);
        if (lastIndex >= 1) {
            int i = 1;
            while (true) {
                measureText = Math.max(measureText, getPaint().measureText(this.lines[i]));
                if (i == lastIndex) {
                    break;
                } else {
                    i++;
                }
            }
        }
        if (this.layout.isItalic()) {
            // Italic text is given 20% more width so slanted glyphs stay inside the box; the start
            // x below is divided by the same factor.
            measureText *= 1.2f;
        }
        canvas.save();
        canvas.translate(getPosition().x, getPosition().y);
        canvas.rotate(getRotation());
        float width = (getWidth() - (2 * getPadding())) / measureText;
        float height = (getHeight() - (2 * getPadding())) / length;
        canvas.scale(width, height);
        // Padding and box size are carried into the scaled space by dividing by the scale. padding
        // is the vertical padding and padding2 the horizontal one.
        float padding = getPadding() / height;
        float padding2 = getPadding() / width;
        float width2 = getWidth() / width;
        float height2 = getHeight() / height;
        int i2 = 0;
        for (String str : getLines()) {
            int i3 = i2 + 1;
            // Continuing the example: x = 10/2 - 100/2 = -45, which scales to -90, the left edge
            // plus padding. The first baseline sits at -50 + 10 - ascent, one ascent below the top
            // padding, and each later line moves down one line height.
            canvas.drawText(str, (padding2 - ((width2 / 2.0f) / (getLayout().isItalic() ? 1.2f : 1.0f))), ((-(height2 / 2.0f)) + padding) - ascent + (i2 * length2), getPaint());
            i2 = i3;
        }
        canvas.restore();
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final float getHeight() {
        return this.height;
    }

    public final PointF getPosition() {
        return this.position;
    }
}
