/*
 * Constant aliases for view ids in the settings layout; ActivitySettingsBinding.inflate passes
 * them to findViewById to fill its fields, so changing an alias changes which view each field
 * holds.
 */
package appkit.core.base.app;

import com.calnofen.mindgptcts.R;

public final class ViewIds {
   public static final int titleBar = R.id.settings_title_bar;
   public static final int btnBack = R.id.settings_back;
   public static final int layoutVip = R.id.settings_vip;
   public static final int itemUserAgreement = R.id.settings_user_agreement;
   public static final int itemPrivacyPolicy = R.id.settings_privacy_policy;
   public static final int itemAccount = R.id.settings_account;
   public static final int itemSetting = R.id.settings_setting;
   public static final int ivAvatar = R.id.settings_avatar;
   public static final int tvNickname = R.id.settings_nickname;
   public static final int ivVipBadge = R.id.settings_vip_badge;
   public static final int tvVipInfo = R.id.settings_vip_info;
}
