/*
 * Exposes a PaintStyle and its element kind as the state a paint target reads. Each getter asks
 * the style at call time, so nothing is cached here and later style changes show through.
 */
package app.editor.core.drawing.support;

import android.graphics.MaskFilter;
import android.graphics.Paint;

import app.editor.core.drawing.PaintStyle;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.views.PaintTarget;

public final class PaintSnapshot implements PaintTarget.PaintTargetState {
    public final PaintStyle paint;
    public final ElementKind owner;

    public PaintSnapshot(PaintStyle paint, ElementKind owner) {
        this.paint = paint;
        this.owner = owner;
    }

    @Override
    public Paint.Cap getStrokeCap() {
        return paint.getStrokeCap();
    }

    @Override
    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public MaskFilter getMaskFilter() {
        // The mask filter is read from the stroke paint, not the primary paint.
        return paint.getStrokePaint().getMaskFilter();
    }

    @Override
    public ElementKind getOwner() {
        return owner;
    }
}
