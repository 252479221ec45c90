package app.client.core.adapter;

import java.util.ArrayList;

import nrttw6azm.dmaznaa.wen8rt_2;
import nrttw6azm.mm.at4.ezdes7;
import nrttw6azm.mm.d877mdtae.n4m;

public final class DefaultOrderInitializer extends n4m<ArrayList<Integer>> implements ezdes7<ArrayList<Integer>> {
    public static final DefaultOrderInitializer INSTANCE = new DefaultOrderInitializer();

    public DefaultOrderInitializer() {
        super(0);
    }

    // Value for each option view, by position
    @Override
    public final ArrayList<Integer> invoke() {
        return wen8rt_2.tt8e8tzm(new Integer[]{0, 3, 1, 2, 4});
    }
}
