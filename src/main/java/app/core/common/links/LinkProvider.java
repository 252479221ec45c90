/*
 * Supplies the privacy policy and terms of use addresses for a Context.
 */
package app.core.common.links;

import android.content.Context;

/**
 * 协议与隐私政策页面地址
 */
public interface LinkProvider {

    String getPrivacyPolicy(Context context);

    String getTermsOfUse(Context context);
}
