/*
 * Layout ids from the app's R class for the container and web screens.
 */
package app.main.core.ui;

import com.calnofen.mindgptcts.R;

public final class LayoutIds {
   public static final int fragmentContainer = R.layout.vip_fragment_container;
   public static final int webPage = R.layout.vip_web_page;
   public static final int webView = R.layout.vip_web_view;
}
