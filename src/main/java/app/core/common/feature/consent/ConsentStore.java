/*
 * Defines consent storage keyed by Context; Factory.create, reached through the factory constant,
 * returns the shared ConsentPreferences instance.
 */
package app.core.common.feature.consent;

import android.content.Context;

public interface ConsentStore {
    final class Factory {
        public static final Factory INSTANCE = new Factory();

        public ConsentStore create() {
            return ConsentPreferences.instance;
        }
    }

    Factory factory = Factory.INSTANCE;

    void setConsentGiven(Context context);

    void clearConsent(Context context);

    boolean hasConsent(Context context);
}
