/*
 * Sends SyncReporter a check whose Bundle holds a fresh TimeRangeChecker. It then waits for the
 * local stats server to receive exactly one batch carrying exactly one event.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.range.TimeRangeParcel;
import app.sync.SyncReporter;
import app.sync.TimeRangeChecker;
import local.server.LocalServer;
import local.server.StatsRoutes;

@RunWith(RobolectricTestRunner.class)
public class SyncCheckTest {
    @Before
    public void startServer() throws Exception {
        // LocalServer.start runs before each test so that StatsRoutes can record the batches that
        // are posted.
        LocalServer.start();
    }

    @Test
    public void checkPastItsIntervalPostsOneEventToTheAppHost() throws Exception {
        StatsRoutes.RECEIVED.clear();
        // the check's range rule under the SDK's (blank) key, never run before
        Bundle check = new Bundle();
        check.putParcelable("", TimeRangeParcel.of(new TimeRangeChecker()));

        // The post happens in the background, so the loop below waits up to about three seconds
        // for the server to record it.
        new SyncReporter().runCheck(check, null);

        for (int i = 0; i < 60 && StatsRoutes.RECEIVED.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, StatsRoutes.RECEIVED.size());
        JSONObject batch = new JSONObject(StatsRoutes.RECEIVED.get(0).body);
        assertEquals(1, batch.getJSONArray("events").length());
    }
}
