/*
 * Constant aliases for the settings screen's avatar drawables, signed in or out, and its two VIP
 * badge icons.
 */
package appkit.core.base.app;

import com.calnofen.mindgptcts.R;

public final class DrawableIds {
   public static final int avatarSignedIn = R.drawable.settings_avatar_signed_in;
   public static final int avatarSignedOut = R.drawable.settings_avatar_signed_out;
   public static final int iconVipTimed = R.drawable.settings_vip_timed;
   public static final int iconVipCredits = R.drawable.settings_vip_credits;
}
