package sdk.modules.usertag.sync;

import android.os.Bundle;
import android.os.Handler;

import app.sdk.core.SdkFacade;
import sdk.core.base.concurrent.BackgroundExecutor;
import sdk.modules.remote.stats.StatsLogger;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.NetworkType;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.concurrent.TimeUnit;

import org.adoto.xut.core.AdotoUserTagWorker;

import framework.core.app.impl.StringDecoder;

public class UserTagScheduler {

    public static Handler handler = new Handler(BackgroundExecutor.getHandlerThread().getLooper());

    public static void enqueue(Data data, long delay) {
        // Delays under 15 minutes run on the handler thread instead of as scheduled work.
        if (delay < 900000) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new AdotoUserTagWorker.DelayedTask(StringDecoder.decode(""), data), delay);
            return;
        }

        androidx.work.Constraints.Builder cn = new androidx.work.Constraints.Builder();
        cn.setRequiredNetworkType(NetworkType.CONNECTED);
        cn.setRequiresBatteryNotLow(false);
        cn.setRequiresCharging(false);
        cn.setRequiresStorageNotLow(false);
        androidx.work.Constraints constraints = cn.build();
        try {
            WorkManager.getInstance(SdkFacade.getContext()).cancelUniqueWork(StringDecoder.decode(""));
            WorkRequest.Builder otwb = new OneTimeWorkRequest.Builder(AdotoUserTagWorker.class).setInputData(data).setConstraints(constraints).setInitialDelay(delay, TimeUnit.MILLISECONDS).setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
            OneTimeWorkRequest request = (OneTimeWorkRequest) otwb.build();
            WorkManager.getInstance(SdkFacade.getContext()).enqueueUniqueWork(StringDecoder.decode(""), ExistingWorkPolicy.KEEP, request);
        } catch (Exception e) {
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            b.putString(StringDecoder.decode(""), e.getMessage());
            StatsLogger.log(84037493, b, true);
        }
    }
}
