package sdk.feature.core.vip;

public final class ColorIds {
   public static final int primary = 2131099840;
}
