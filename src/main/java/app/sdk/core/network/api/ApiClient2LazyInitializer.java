package app.sdk.core.network.api;

import nrttw6azm.mm.at4.ezdes7;
import nrttw6azm.mm.d877mdtae.n4m;

public final class ApiClient2LazyInitializer extends n4m<ApiClient2> implements ezdes7<ApiClient2> {


    public static final ApiClient2LazyInitializer INSTANCE = new ApiClient2LazyInitializer();

    public ApiClient2LazyInitializer() {
        super(0);
    }

    @Override
    public final ApiClient2 invoke() {
        return new ApiClient2(null);
    }
}
