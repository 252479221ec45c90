/*
 * Adapts an ElementRef to the StyleSetter callbacks of a paint target: an integer value becomes a
 * stroke width change, and a cap change is passed on unchanged.
 */
package app.editor.core.drawing.support;

import android.graphics.Paint;

import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.views.PaintTarget;

public final class ElementStyleSetter implements PaintTarget.StyleSetter {
    public final ElementRef ref;

    public ElementStyleSetter(ElementRef ref) {
        this.ref = ref;
    }

    @Override
    public void setValue(int value) {
        ref.changeStrokeWidth(value);
    }

    @Override
    public void setCap(Paint.Cap cap) {
        ref.onCapChanged(cap);
    }
}
