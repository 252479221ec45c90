package sdk.feature.core.vip;

public final class StyleIds {
   public static final int themeDialog = 2131886609;
   public static final int themeButton = 2131886607;
   public static final int themeTitle = 2131886608;
   public static final int themeApp = 2131886129;
   public static final int themeToast = 2131886610;
   public static final int themeLoading = 2131886605;
}
