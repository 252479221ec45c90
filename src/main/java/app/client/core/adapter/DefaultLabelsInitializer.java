package app.client.core.adapter;

import java.util.ArrayList;

import framework.core.app.impl.StringDecoder;

import nrttw6azm.dmaznaa.wen8rt_2;
import nrttw6azm.mm.at4.ezdes7;
import nrttw6azm.mm.d877mdtae.n4m;

public final class DefaultLabelsInitializer extends n4m<ArrayList<String>> implements ezdes7<ArrayList<String>> {
    public static final DefaultLabelsInitializer INSTANCE = new DefaultLabelsInitializer();

    public DefaultLabelsInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        return wen8rt_2.tt8e8tzm(new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")});
    }
}
