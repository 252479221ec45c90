package app.chat.core.ui.binder;

import android.util.SparseArray;
import android.view.View;

import nrttw6azm.mm.at4.ezdes7;
import nrttw6azm.mm.d877mdtae.n4m;

public final class ViewCacheFactory extends n4m<SparseArray<View>> implements ezdes7<SparseArray<View> > {
    public static final ViewCacheFactory instance = new ViewCacheFactory();

    public ViewCacheFactory() {
        super(0);
    }

    @Override
    public final SparseArray<View> invoke() {
        return new SparseArray<View>();
    }
}
