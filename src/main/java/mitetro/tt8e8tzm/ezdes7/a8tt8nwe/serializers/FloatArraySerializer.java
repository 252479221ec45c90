package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import java.util.ArrayList;

import nrttw6azm.dmaznaa.dmaznaa_2;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Length-prefixed layout: an int count, then that many values.
 */
public final class FloatArraySerializer extends ValueCodec<float[]> {

    public FloatArraySerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn target, float[] value) {
        target.a8tt8nwe(value.length);
        for (float aList : value) {
            target.resrstt(aList);
        }
    }

    @Override
    public float[] decode(at4 context, ezdes7 source, Class<? extends float[]> type) {
        // A count of zero or below skips the loop and leaves the list empty.
        int length = source.readInt();
        ArrayList<Float> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            list.add(source.ez());
        }
        return dmaznaa_2.tse7r(list);
    }

    @Override
    public float[] readTyped(at4 context, ezdes7 source, Class<? extends float[]> type) {
        return read(this, context, source, type);
    }
}
