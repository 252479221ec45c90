/*
 * Holds color id constants; toolbarColor points at R.color.vip_toolbar.
 */
package sdk.feature.core.vip;

import com.calnofen.mindgptcts.R;

public final class ColorIds {
   public static final int primary = 2131099840;
   public static final int toolbarColor = R.color.vip_toolbar;
}
