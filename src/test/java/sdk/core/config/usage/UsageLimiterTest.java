/*
 * Drives the UsageLimiter singleton through a daily quota: first limited mode with a stored rule,
 * then a day change, then another strategy mode. SdkFacade.init is called before the limiter is
 * used.
 */
package sdk.core.config.usage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import app.sdk.core.SdkFacade;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.core.config.usage.rules.RuleRegistry;
import sdk.core.config.usage.storage.TimeSource;

@RunWith(RobolectricTestRunner.class)
public class UsageLimiterTest {

    @Test
    public void limitedStrategyRefusesOnceTheDailyQuotaIsUsedAndAllowsAgainNextDay() {
        SdkFacade.init(ApplicationProvider.getApplicationContext());
        UsageLimiter limiter = UsageLimiter.getInstance();
        // The rule stored under id 1 carries the number 2; the checks below show two uses allowed
        // and the third refused.
        RuleRegistry.getInstance().putRule(1, "{\"\":{\"\":2}}");
        limiter.setStrategyMode(1);

        assertTrue(limiter.isPrimaryAllowed());
        limiter.incrementPrimaryCount();
        assertTrue(limiter.isPrimaryAllowed());
        limiter.incrementPrimaryCount();
        assertFalse(limiter.isPrimaryAllowed());

        // Setting the cached timestamp just behind TimeSource.now() is how the test stands for a
        // new day; after it the check passes again.
        limiter.cachedTimestamp = TimeSource.now() - 1;
        assertTrue(limiter.isPrimaryAllowed());

        // Mode 2 refuses at once, whatever count is left.
        limiter.setStrategyMode(2);
        assertFalse(limiter.isPrimaryAllowed());
    }
}
