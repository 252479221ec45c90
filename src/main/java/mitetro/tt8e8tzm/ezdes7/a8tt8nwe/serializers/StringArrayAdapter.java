/*
 * Kryo codec for string arrays that writes the element count followed by each string, and decodes
 * by reading the count and then that many strings; read delegates to readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import java.util.ArrayList;

import framework.core.app.impl.StringDecoder;

public final class StringArrayAdapter extends ValueCodec<String[]> {
    public StringArrayAdapter(int i) {
        super(i);
    }

    @Override
    public void write(com.esotericsoftware.kryo.Kryo registry, com.esotericsoftware.kryo.io.Output parcelWriter, String[] strArr) {
        // The count comes first so decode knows how many strings to read; a zero-length array
        // writes only the count and decodes to an empty array.
        parcelWriter.writeInt(strArr.length);
        for (String str : strArr) {
            parcelWriter.writeString(str);
        }
    }

    @Override
    public String[] decode(com.esotericsoftware.kryo.Kryo registry, com.esotericsoftware.kryo.io.Input parcelReader, Class<? extends String[]> cls) {
        int readInt = parcelReader.readInt();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < readInt; i++) {
            arrayList.add(parcelReader.readString());
        }
        // Passing a zero-length String array lets toArray allocate a String[] of the exact size,
        // which makes the cast below valid.
        Object[] array = arrayList.toArray(new String[0]);
        if (array != null) {
            return (String[]) array;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    @Override
    public String[] read(com.esotericsoftware.kryo.Kryo registry, com.esotericsoftware.kryo.io.Input parcelReader, Class<? extends String[]> cls) {
        return super.readByMode(this, registry, parcelReader, cls);
    }
}
