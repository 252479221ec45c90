/*
 * Under Robolectric, starts an Alipay payment through PayHelper with a sample order string on a
 * fresh activity, and expects only the failure callback to fire.
 */
package app.client.core.feature.payment.alipay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

    @Test
    public void alipayPaymentThroughPayTaskEndsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean paid = new AtomicBoolean();
        AtomicBoolean failed = new AtomicBoolean();
        // The first and third callbacks both set paid, so either one firing fails the test.
        PayHelper.INSTANCE.payAsync(activity, "app_id=1&biz_content=vip",
                () -> { paid.set(true); return Unit.INSTANCE; },
                status -> { failed.set(true); return Unit.INSTANCE; },
                () -> { paid.set(true); return Unit.INSTANCE; });
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // time so callbacks posted to it can run.
        for (int i = 0; i < 500 && !failed.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure callback must have run within the polling window.
        assertTrue(failed.get());
        assertFalse(paid.get());
    }
}
