package sdk.feature.core.vip;

public final class ViewIds {
   public static final int ivClose = 2131362340;
   public static final int btnBuy = 2131362122;
   public static final int tvTitle = 2131362923;
   public static final int btnCancel = 2131362172;
   public static final int tvPrice = 2131363070;
   public static final int ivIcon = 2131361964;
   public static final int btnConfirm = 2131362368;
   public static final int recyclerGoods = 2131363025;
   public static final int tvTip = 2131362990;
   public static final int btnRetry = 2131362362;
   public static final int imgLogo = 2131362001;
   public static final int layoutRoot = 2131362953;
   public static final int tvCount = 2131362924;
   public static final int btnSettings = 2131362919;
}
