package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import android.graphics.Point;

import app.image.editor.render.ops.ColorPickerElement;
import app.drawing.editor.ui.anchor.Anchor;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Layout is the threshold, then position and paint, with the last two written through context.
 * decode must read them in the same order.
 */
public final class PaintedPointSerializer extends ValueCodec<ColorPickerElement> {

    public PaintedPointSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn writer, ColorPickerElement object) {
        writer.resrstt(object.getThreshold());
        context.ez(writer, object.getPosition());
        context.ez(writer, object.getPaint());
    }

    @Override
    public ColorPickerElement decode(at4 context, ezdes7 reader, Class<? extends ColorPickerElement> type) {
        float threshhold = reader.ez();
        Point position = context.dmaznaa(reader, Point.class);
        Paint paint = context.dmaznaa(reader, Paint.class);
        // The anchor is not stored, so each decode creates a fresh Anchor.
        return new ColorPickerElement(new Anchor(), position, paint, threshhold);
    }

    @Override
    public ColorPickerElement readTyped(at4 context, ezdes7 reader, Class<? extends ColorPickerElement> type) {
        return read(this, context, reader, type);
    }

}
