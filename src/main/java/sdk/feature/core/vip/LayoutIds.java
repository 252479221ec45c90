/*
 * Holds five fixed integer layout ids as compile-time constants; no code here resolves or checks
 * them against a layout.
 */
package sdk.feature.core.vip;

public final class LayoutIds {
   public static final int dialogVipLayout = 2131559162;
   public static final int dialogPayLayout = 2131559158;
   public static final int dialogLoginLayout = 2131559161;
   public static final int dialogNoticeLayout = 2131559156;
   public static final int pageHomeLayout = 2131559157;
}
