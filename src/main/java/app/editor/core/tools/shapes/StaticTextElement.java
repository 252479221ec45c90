/*
 * Implements a movable text element whose text, style flags, font family and size live in fields
 * and in one Paint, while the box size sits in the inherited canvasWidth and canvasHeight. Panel
 * callbacks registered in the constructor change a value, re-measure the box and invalidate the
 * host. The style callbacks wrap that in saveSize and restoreSize, so the box keeps its earlier
 * size and position. draw stretches the text to whatever box it is given, and the Bundle hooks
 * save and restore the style. finishDrawing turns the current state into a text renderable and
 * publishes it.
 */
package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import app.feature.account.IdResourceIds;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.FontStyle;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.FontFamily;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.ToolListener;

import java.util.NoSuchElementException;

public final class StaticTextElement extends CanvasElement {

    public final Paint paint;
    public final Typeface customTypeface;
    public final Typeface altTypeface;

    public boolean underlined;
    public boolean italic;
    public boolean bold;

    public FontFamily fontFamily;
    public int textSize;
    public String text;

    public float savedWidth;
    public float savedHeight;
    public PointF savedPosition;
    public final ToolListener panel;

    public StaticTextElement(
            ToolListener panel,
            ToolContext res,
            EditSession history,
            PaintStyle colorSource,
            ImageSurface host,
            support.async.core.tasks.TaskRunner layoutOptions,
            ElementWriter resultEmitter,
            long startedAt
    ) {
        super(res, history, colorSource, host, layoutOptions, resultEmitter);
        this.panel = panel;
        text = "";

        fontFamily = FontFamily.SANS;
        textSize = 20;
        enabled = true;
        dragEnabled = true;
        // Both typefaces are loaded before initPaint, because applyTypeface puts them on the paint
        // for the CUSTOM and ALTERNATE families.
        customTypeface = res.getTypeface(IdResourceIds.CUSTOM_TYPEFACE);
        altTypeface = res.getTypeface(IdResourceIds.ALT_TYPEFACE);

        paint = new Paint();
        // Order matters here: measureContent needs the paint's size and typeface, and
        // centerPosition reads the canvasHeight that measureContent sets.
        initPaint();
        measureContent();
        centerPosition();

        panel.setToolCallback(new ToolListener.ToolCallback() {
            @Override
            public void onToolActive(boolean newUnderlined) {
                underlined = newUnderlined;
                paint.setUnderlineText(newUnderlined);
                // Because of the save, measure, restore bracket, the newly measured size only
                // lasts until restoreSize puts back the saved width, height and position.
                saveSize();
                measureContent();
                host.invalidate();
                restoreSize();
            }
            @Override
            public void onToolChange(FontFamily fontFamily1) {
                if (fontFamily1 == fontFamily) {
                    return;
                }
                fontFamily = fontFamily1;
                applyTypeface();
                saveSize();
                measureContent();
                host.invalidate();
                restoreSize();
            }

            @Override
            public void onToolEnabled(boolean newItalic) {
                italic = newItalic;
                if (newItalic) {
                    // saveSize(true) stores the width times 1.2 and restoreSize(true) divides it
                    // back out, so the width is unchanged: 200 is saved as 240 and restored as
                    // 200.
                    saveSize(true);
                } else {
                    saveSize();
                }
                applyTypeface();
                measureContent();
                host.invalidate();
                if (newItalic) {
                    restoreSize(true);
                } else {
                    restoreSize();
                }
            }

            @Override
            public void onToolName(String n) {
                text = n;
                // Text and size changes are not bracketed, so the box keeps the newly measured
                // size.
                measureContent();
                host.invalidate();
            }

            @Override
            public void onToolSize(int n) {
               textSize = n;
               // Panel sizes are multiplied by 3 for the paint, so a panel size of 30 gives 90px
               // text.
               paint.setTextSize(textSize * 3f);
                measureContent();
                host.invalidate();
            }

            @Override
            public void onToolVisible(boolean newBold) {
                bold = newBold;
                saveSize();
                paint.setFakeBoldText(bold);
                measureContent();
                host.invalidate();
                restoreSize();
            }
        });

        history.activate();
    }

    @Override
    public void onFrame(long frameTimeMillis) {
    }

    @Override
    public void draw(Canvas canvas,float w,float h) {
        // lineHeight becomes the height of all lines together, and height goes back to the height
        // of one line, which is the step between baselines.
        float lineHeight = paint.descent() - paint.ascent();
        lineHeight *= splitLines().length;
        float height = lineHeight / splitLines().length;
        String[] lines = splitLines();
        if (lines.length == 0) {
            throw new NoSuchElementException();
        }
        float max = paint.measureText(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            max = Math.max(max, paint.measureText(lines[i]));
        }

        if (italic) {
            max *= 1.2f;
        }

        canvas.save();
        // Subtracting 40 matches measureContent's padding, so a box fresh from measureContent
        // draws at scale 1: a widest line of 300 in a box 340 wide gives scaleX 1. A resized box
        // stretches the text to fit.
        float scaleX = (w - 40) / max;
        float scaleY = (h - 40) / lineHeight;
        canvas.scale(scaleX, scaleY);
        // The margins and the box size are converted into scaled units, so the 20px margins stay
        // 20 screen pixels after canvas.scale.
        float dx = 20 / scaleX;
        float dy = 20 / scaleY;
        w /= scaleX;
        h /= scaleY;

        // Positions are relative to the box centre. x starts at the left edge, -w/2, plus the
        // margin. The first baseline sits one ascent below the top margin, and each later line
        // moves down one line height.
        float y = -(paint.ascent());
        int index = 0;
        for (String line : splitLines()) {
            canvas.drawText(
                    line,
                    dx - (w / 2) / (italic ? 1.2f : 1f),
                    (- (h / 2)) + dy + y + (height * index),
                    paint
            );
            index++;
        }
        canvas.restore();
    }



    @Override
    public PointF mapPoint(PointF pos) {
        return pos;
    }

    @Override
    public void setColor2(int color) {
        super.setColor(color);
        applyColor();
    }

    public final String[] splitLines() {
        // A limit of -1 keeps trailing empty strings, so text ending in a newline counts an extra
        // empty line in the box height.
        Object[] linesObj = text.split("\n", -1);
        return (String[]) linesObj;
    }

    public final void centerPosition() {
        // The element is recentred only when the surface scale is at most 1. y uses this element's
        // canvasHeight, not the surface's, so a box 120 high gives y = 110.
        if (surface.getScale() <= 1f) {
            touch.x = surface.getWidth() / 2f;
            touch.y = canvasHeight / 2f + 50;
        }
    }

    public final void applyColor() {
        // The box size and touch position are snapshotted and written back around the colour
        // change, so recolouring leaves the element where it was and at the same size.
        float w = canvasWidth;
        float h = canvasHeight;
        PointF temp = new PointF(touch.x, touch.y);
        paint.setColor(paintStyle.getColor());
        touch.set(temp);
        canvasWidth = w;
        canvasHeight = h;
        surface.invalidate();
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.STATIC_TEXT;
    }

    public final void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(paintStyle.getColor());
        // 60px equals the default textSize of 20 times the factor of 3 used in onToolSize.
        paint.setTextSize(60f);
        paint.setUnderlineText(underlined);
        paint.setFakeBoldText(bold);

        applyTypeface();
    }

    public final void applyTypeface() {
        // Italic is applied both as an italic style on the built-in families and as a -0.25 skew
        // on the paint. CUSTOM and ALTERNATE get only the skew, because their preloaded typefaces
        // are set as they are.
        int style = italic ? Typeface.ITALIC : Typeface.NORMAL;
        float textSkewx = italic ? -0.25f : 0f;
        paint.setTextSkewX(textSkewx);

        switch (fontFamily) {
            case SANS -> paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
            case SERIF -> paint.setTypeface(Typeface.create(Typeface.SERIF, style));
            case MONOSPACE -> paint.setTypeface(Typeface.create(Typeface.MONOSPACE, style));
            case CUSTOM -> {
                try {
                    paint.setTypeface(customTypeface);
                } catch (Exception e) {
                    Log.e(framework.core.app.impl.StringDecoder.decode(""), framework.core.app.impl.StringDecoder.decode(""));

                }
            }
            case ALTERNATE -> {
                try {
                    paint.setTypeface(altTypeface);
                } catch (Exception e) {
                    Log.e(framework.core.app.impl.StringDecoder.decode(""), framework.core.app.impl.StringDecoder.decode(""));
                }
            }
        }

    }

    @Override
    public void onTap() {}

    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        if (bundle != null) {
            bundle.putBoolean(framework.core.app.impl.StringDecoder.decode(""), underlined);
            bundle.putBoolean(framework.core.app.impl.StringDecoder.decode(""), italic);
            bundle.putBoolean(framework.core.app.impl.StringDecoder.decode(""), bold);
            bundle.putString(framework.core.app.impl.StringDecoder.decode(""), text);
            bundle.putInt(framework.core.app.impl.StringDecoder.decode(""), textSize);
            // The font family is stored by enum name so that onRestoreState can rebuild it with
            // valueOf.
            bundle.putString(framework.core.app.impl.StringDecoder.decode(""), fontFamily.name());
        }

    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        if (bundle != null) {
            // Each read falls back to the current field, so a key missing from the bundle leaves
            // that value as it is.
            this.underlined = bundle.getBoolean(framework.core.app.impl.StringDecoder.decode(""), underlined);
            this.italic = bundle.getBoolean(framework.core.app.impl.StringDecoder.decode(""), italic);
            this.bold = bundle.getBoolean(framework.core.app.impl.StringDecoder.decode(""), bold);
            this.text = bundle.getString(framework.core.app.impl.StringDecoder.decode(""), text);
            this.textSize = bundle.getInt(framework.core.app.impl.StringDecoder.decode(""), textSize);
            this.fontFamily = FontFamily.valueOf(bundle.getString(framework.core.app.impl.StringDecoder.decode(""), fontFamily.name()));
        }

        // This runs even when the bundle is null. It pushes the current values to the panel and
        // reapplies underline, bold and typeface to the paint.
        this.panel.setTool(bold, italic, underlined, text, textSize, fontFamily);
        paint.setUnderlineText(underlined);
        paint.setFakeBoldText(bold);
        applyTypeface();
    }

    public final void saveSize(boolean italic) {
        // Italic text is drawn 1.2 times wider
        if(italic)
            canvasWidth *= 1.2f;

        savedWidth = canvasWidth;
        savedHeight = canvasHeight;
        // The position is copied, so later touch moves do not change the snapshot that restoreSize
        // writes back.
        savedPosition = new PointF(touch.x, touch.y);
    }

    private void saveSize() {
        saveSize(false);
    }

    public final void restoreSize(boolean italic) {
        canvasWidth = savedWidth / (italic ? 1.2f : 1f);
        canvasHeight = savedHeight;
        if (savedPosition != null) {
            touch.set(savedPosition);
        } else {
            centerPosition();
        }

    }

    private void restoreSize() {
        restoreSize(false);
    }

    public final void measureContent() {
        // The box is the widest line plus 40 by the line count times the line height plus 40. Two
        // lines, the widest 300, with a line height of 70 give a box of 340 by 180.
        float lineHeight = paint.descent() - paint.ascent();
        String[] lines = splitLines();
        if (lines.length == 0) {
            throw new NoSuchElementException();
        }
        float maxWidth = paint.measureText(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            maxWidth = Math.max(maxWidth, paint.measureText(lines[i]));
        }
        float totalHeight = lineHeight * splitLines().length;
        int padding = 40;
        canvasHeight = totalHeight + padding;
        canvasWidth = maxWidth + padding;
    }

    @Override
    public void finishDrawing() {
        commitChange();
        // The touch point is copied so the result does not share the element's mutable PointF.
        PointF posCopy = new PointF(touch.x, touch.y);
        // Size and skew are read from the paint, so the style records the pixel size and skew that
        // are actually drawn.
        FontStyle fontStyle = new FontStyle(
                fontFamily,
                bold,
                underlined,
                italic,
                paint.getTextSize(),
                paint.getTextSkewX()
        );
        // 20 is the per-side margin that draw also uses, passed along with the current box size,
        // position and rotation.
        Renderable result = renderFactory.createText(
                splitLines(), paint, 20, canvasWidth, canvasHeight, posCopy, rotation, fontStyle
        );
        resultHolder.publish(result);
    }
}
