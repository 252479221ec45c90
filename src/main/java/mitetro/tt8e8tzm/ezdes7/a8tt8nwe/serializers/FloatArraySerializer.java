/*
 * Writes a float array as its length followed by each element, and reads it back the same way. For
 * example, {1.5f, 2f} becomes the int 2, then 1.5 and 2.0; a zero length writes only the count and
 * decodes to an empty array.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class FloatArraySerializer extends ValueCodec<float[]> {

    public FloatArraySerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output target, float[] value) {
        target.writeInt(value.length);
        for (float aList : value) {
            target.writeFloat(aList);
        }
    }

    @Override
    public float[] decode(Kryo context, Input source, Class<? extends float[]> type) {
        int length = source.readInt();
        // Values are boxed into a list first, then unboxed into a new float array by Kotlin's
        // toFloatArray.
        ArrayList<Float> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            list.add(source.readFloat());
        }
        return CollectionsKt.toFloatArray(list);
    }

    @Override
    public float[] read(Kryo context, Input source, Class<? extends float[]> type) {
        return super.readByMode(this, context, source, type);
    }
}
