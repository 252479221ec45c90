/*
 * Stores a ColorHistory as the size of its getColors list followed by each int in list order.
 * decode does not set the list directly: it starts from a new ColorHistory and replays each stored
 * int through addColor, so the result is whatever addColor builds from that sequence.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import java.util.ArrayList;

import app.colorpicker.ui.widget.ColorHistory;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class IntListSerializer extends ValueCodec<ColorHistory> {

    public IntListSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output target, ColorHistory value) {
        ArrayList<Integer> list = value.getColors();
        target.writeInt(list.size());
        for (Integer aList : list) {
            target.writeInt(aList);
        }
    }

    @Override
    public ColorHistory decode(Kryo context, Input source, Class<? extends ColorHistory> type) {
        // The leading count bounds the loop, so a zero count yields a new, untouched ColorHistory.
        int length = source.readInt();
        ColorHistory list = new ColorHistory();
        for (int i = 0; i < length; i++) {
            list.addColor(source.readInt());
        }
        return list;
    }

    @Override
    public ColorHistory read(Kryo context, Input source, Class<? extends ColorHistory> type) {
        return super.readByMode(this, context, source, type);
    }
}
