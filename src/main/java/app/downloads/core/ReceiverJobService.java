/*
 * Each time its job starts, sends a broadcast to the ReceiverConfig.receiverClass class in this
 * package, with the action ConfigValues.appendSuffixTwo builds from the package name.
 */
package app.downloads.core;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import core.config.ReceiverConfig;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ReceiverJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent intent = new Intent(ConfigValues.appendSuffixTwo(this.getPackageName()));
        intent.setClassName(this.getPackageName(), ReceiverConfig.receiverClass().getName());
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
        // False means the work finished within this call; onStopJob's false asks for no
        // reschedule.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
