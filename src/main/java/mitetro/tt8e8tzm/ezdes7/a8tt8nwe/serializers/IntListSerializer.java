package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import java.util.ArrayList;

import app.drawing.editor.colors.ColorList;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Count-prefixed list of the ints from getColors. An empty list writes only the count 0.
 */
public final class IntListSerializer extends ValueCodec<ColorList> {

    public IntListSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn target, ColorList value) {
        ArrayList<Integer> list = value.getColors();
        target.a8tt8nwe(list.size());
        // Each element is unboxed, so a null entry throws NullPointerException here.
        for (Integer aList : list) {
            target.a8tt8nwe(aList);
        }
    }

    @Override
    public ColorList decode(at4 context, ezdes7 source, Class<? extends ColorList> type) {
        int length = source.readInt();
        ColorList list = new ColorList();
        for (int i = 0; i < length; i++) {
            list.add(source.readInt());
        }
        return list;
    }

    @Override
    public ColorList readTyped(at4 context, ezdes7 source, Class<? extends ColorList> type) {
        return read(this, context, source, type);
    }
}
