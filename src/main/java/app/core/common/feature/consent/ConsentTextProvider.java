/*
 * Supplies the privacy-policy and terms-of-use URLs from string resources, so they follow the
 * Context's locale and configuration; the dialog's link handlers read them through the shared
 * instance.
 */
package app.core.common.feature.consent;

import android.content.Context;

import app.core.common.links.LinkProvider;

import com.calnofen.mindgptcts.R;

public final class ConsentTextProvider implements LinkProvider {
    public static final ConsentTextProvider instance = new ConsentTextProvider();

    @Override
    public String getPrivacyPolicy(Context context) {
        String string = context.getString(R.string.privacy_policy_url);
        return string;
    }

    @Override
    public String getTermsOfUse(Context context) {
        String string = context.getString(R.string.terms_of_use_url);
        return string;
    }
}
