package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import java.util.ArrayList;

import framework.core.app.impl.StringDecoder;

public final class StringArrayAdapter extends ValueCodec<String[]> {
    public StringArrayAdapter(int i) {
        super(i);
    }

    @Override
    public void a8wt(wn6.sm.wwaszwtn.at4 registry, wn6.sm.wwaszwtn.z6rts.wwaszwtn parcelWriter, String[] strArr) {
        parcelWriter.a8tt8nwe(strArr.length);
        for (String str : strArr) {
            parcelWriter.an6t7(str);
        }
    }

    @Override
    public String[] m7d(wn6.sm.wwaszwtn.at4 registry, wn6.sm.wwaszwtn.z6rts.ezdes7 parcelReader, Class<? extends String[]> cls) {
        int readInt = parcelReader.readInt();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < readInt; i++) {
            arrayList.add(parcelReader.tse7r());
        }
        Object[] array = arrayList.toArray(new String[0]);
        if (array != null) {
            return (String[]) array;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    @Override
    public String[] readLegacy(wn6.sm.wwaszwtn.at4 registry, wn6.sm.wwaszwtn.z6rts.ezdes7 parcelReader, Class<? extends String[]> cls) {
        return super.defaultReadLegacy(this, registry, parcelReader, cls);
    }
}
