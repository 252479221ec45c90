/*
 * Creates an anonymous CachedDataModule under the key "styles" with a one-minute expiry, whose
 * load only calls touch. Separate instances over the same context are compared, showing that the
 * saved stamp outlives the instance that set it and that reset clears it for new instances.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.remote.data.loader.CachedDataModule;

@RunWith(RobolectricTestRunner.class)
public class CachedDataModuleTest {

    private static CachedDataModule module(Context context) {
        return new CachedDataModule(context) {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public String getKey() {
                return "styles";
            }

            @Override
            public long getExpiryMillis() {
                // 60 000 ms, one minute, well beyond the time this test takes, so a stamp set here
                // still counts as fresh.
                return 60_000L;
            }

            @Override
            public void requestLoad(LoadRequest request) {
                // touch marks the data as saved now; nothing is fetched.
                touch();
            }
        };
    }

    @Test
    public void dataSavedNowIsFreshInTheNextLifeAndStaleAfterAReset() {
        Context app = ApplicationProvider.getApplicationContext();
        // A brand new instance with nothing saved yet reads as expired.
        assertTrue(module(app).isExpired());
        CachedDataModule first = module(app);
        first.load(new CachedDataModule.LoadRequest(null));
        assertFalse(module(app).isExpired());
        // A reset through a fresh instance makes later instances see stale data, yet first, which
        // did the touch, still reads as fresh.
        module(app).reset();
        assertTrue(module(app).isExpired());
        assertFalse(first.isExpired());
    }
}
