/*
 * Stores a ColorPickerElement as its threshold float, then its Point and its Paint, which are
 * written through Kryo's writeObject so their registered serializers lay them out. decode reads
 * the three back in the same order.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import android.graphics.Point;

import app.image.editor.render.ops.ColorPickerElement;
import app.ui.image.crop.bounds.FloodFillLocator;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class PaintedPointSerializer extends ValueCodec<ColorPickerElement> {

    public PaintedPointSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output writer, ColorPickerElement object) {
        writer.writeFloat(object.getThreshold());
        context.writeObject(writer, object.getPosition());
        context.writeObject(writer, object.getPaint());
    }

    @Override
    public ColorPickerElement decode(Kryo context, Input reader, Class<? extends ColorPickerElement> type) {
        float threshhold = reader.readFloat();
        Point position = context.readObject(reader, Point.class);
        Paint paint = context.readObject(reader, Paint.class);
        // No locator is stored, so each decoded element gets a new FloodFillLocator. The
        // constructor takes its arguments in a different order from the stream: locator, position,
        // paint, threshold.
        return new ColorPickerElement(new FloodFillLocator(), position, paint, threshhold);
    }

    @Override
    public ColorPickerElement read(Kryo context, Input reader, Class<? extends ColorPickerElement> type) {
        return super.readByMode(this, context, reader, type);
    }

}
