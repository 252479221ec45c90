package app.upload;

import android.os.Bundle;

import java.util.Collections;

import app.monitor.ExecutorHolder;
import app.sdk.core.SdkFacade;
import apm.report.core.model.EventCategory;
import appsdk.analytics.core.report.DelegatingProvider;
import event.model.data.LogEvent;

/**
 * Posts one event to the app's host at once, off the caller's thread, and tells its result code.
 */
public final class EventSender {

    /** The result of one send: 0 when the host took the event. */
    public interface SendCallback {
        void onResult(int resultCode);
    }

    private EventSender() {
    }

    public static void send(final Bundle extras, final DelegatingProvider provider, final SendCallback callback) {
        ExecutorHolder.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                LogEvent event = new LogEvent("sync_check", 0, extras, 0, EventCategory.URGENT.ordinal(),
                        System.currentTimeMillis(), "", "");
                UploadRequest request = new UploadRequest(Collections.singletonList(event), "sync", "", 1, provider);
                UploadClient.Result result = new UploadClient<>(SdkFacade.getContext(), request,
                        new UploadListener(), false, null, "sync").execute();
                if (callback != null) {
                    callback.onResult(result.code);
                }
            }
        });
    }
}
