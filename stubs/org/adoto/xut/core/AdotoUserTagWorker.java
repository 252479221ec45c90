package org.adoto.xut.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.ExecutorService;

import sdk.modules.usertag.sync.UserTagController;
import sdk.modules.usertag.sync.UserTagSyncTask;

/**
 * Stand-in for the closed user-tag SDK's worker: scheduled work and the short-delay task both run
 * one {@link UserTagSyncTask} with the request's data.
 */
public class AdotoUserTagWorker extends Worker {

    public AdotoUserTagWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Boolean.TRUE.equals(new UserTagSyncTask(getInputData()).doSync()) ? Result.success() : Result.retry();
    }

    /** The sync run on a handler when its delay is short; on the controller's executor when it has one. */
    public static class DelayedTask implements Runnable {
        public final String name;
        public final Data data;

        public DelayedTask(String name, Data data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public void run() {
            UserTagSyncTask task = new UserTagSyncTask(data);
            ExecutorService executor = UserTagController.getInstance().getExecutor();
            if (executor != null) {
                executor.submit(task);
            } else {
                task.doSync();
            }
        }
    }
}
