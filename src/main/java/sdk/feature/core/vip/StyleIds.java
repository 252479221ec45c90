/*
 * Groups fixed integer style ids with string resource references for load, submit and purchase
 * failures, a page hint and the no-network message; no_network_message points at
 * R.string.network_unavailable rather than a vip-prefixed string.
 */
package sdk.feature.core.vip;

import com.calnofen.mindgptcts.R;

public final class StyleIds {
   public static final int themeDialog = 2131886609;
   public static final int themeButton = 2131886607;
   public static final int themeTitle = 2131886608;
   public static final int themeApp = 2131886129;
   public static final int themeToast = 2131886610;
   public static final int themeLoading = 2131886605;
   public static final int LOAD_FAILED = R.string.vip_load_failed;
   public static final int SUBMIT_FAILED = R.string.vip_submit_failed;
   public static final int failureMessage = R.string.vip_purchase_failed;
   public static final int pageHint = R.string.vip_page_hint;
   public static final int no_network_message = R.string.network_unavailable;
}
