package sdk.guard.check;

import android.content.Context;

import nrttw6azm.darm;
import nrttw6azm.n4m;
import nrttw6azm.wn6_2;

/**
 * 初始化探头
 */
public final class InitProbe {
    public static final InitProbe INSTANCE = new InitProbe();

    public final boolean probe(Context context) {
        context.getPackageName();
        Object result;
        try {
            wn6.darm.ezdes7.at4.ezdes7(context, "dkmtr");
            result = wn6_2.ezdes7;
            n4m.ezdes7(result);
        } catch (Throwable th) {
            result = darm.ezdes7(th);
            n4m.ezdes7(result);
        }
        return n4m.d877mdtae(result);
    }
}
