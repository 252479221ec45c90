package sdk.modules.usertag.sync;

import android.os.Bundle;
import android.os.Handler;

import app.sdk.core.SdkFacade;
import sdk.core.base.concurrent.BackgroundExecutor;
import sdk.modules.remote.stats.StatsLogger;

import easn4w.m7s4.a8wt;
import easn4w.m7s4.darm;
import easn4w.m7s4.n4m;
import easn4w.m7s4.tt8e8tzm;
import easn4w.m7s4.wn6_2;
import easn4w.m7s4.zw_2;

import java.util.concurrent.TimeUnit;

import org.adoto.xut.core.AdotoUserTagWorker;

import framework.core.app.impl.StringDecoder;

public class UserTagScheduler {

    public static Handler handler = new Handler(BackgroundExecutor.getThread().getLooper());

    public static void enqueue(a8wt data, long delay) {
        // Delays under 15 minutes run on the handler thread instead of as scheduled work.
        if (delay < 900000) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new AdotoUserTagWorker.DelayedTask(StringDecoder.decode(""), data), delay);
            return;
        }

        easn4w.m7s4.at4.ezdes7 cn = new easn4w.m7s4.at4.ezdes7();
        cn.wwaszwtn(n4m.CONNECTED);
        cn.at4(false);
        cn.d877mdtae(false);
        cn.a8wt(false);
        easn4w.m7s4.at4 constraints = cn.ezdes7();
        try {
            wn6_2.tt8e8tzm(SdkFacade.getContext()).ezdes7(StringDecoder.decode(""));
            zw_2.ezdes7 otwb = new darm.ezdes7(AdotoUserTagWorker.class).z7smr(data).tt8e8tzm(constraints).m7d(delay, TimeUnit.MILLISECONDS).a8wt(easn4w.m7s4.ezdes7.LINEAR, 10000L, TimeUnit.MILLISECONDS);
            darm request = (darm) otwb.wwaszwtn();
            wn6_2.tt8e8tzm(SdkFacade.getContext()).d877mdtae(StringDecoder.decode(""), tt8e8tzm.KEEP, request);
        } catch (Exception e) {
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            b.putString(StringDecoder.decode(""), e.getMessage());
            StatsLogger.log(84037493, b, true);
        }
    }
}
