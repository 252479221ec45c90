/*
 * Holds thirty-seven named attribute ID constants used by other UI code. Each is a static final
 * int with a constant initializer, so the compiler inlines its value into every caller; a changed
 * value here takes effect only once those callers are recompiled.
 */
package app.ui.common;

// @formatter:off
public final class AttrIds {
    /**
     * Names are numbered by position here, not by value: ATTR_13 (0x7f040000) is the smallest, so
     * do not rely on name order matching numeric order.
     */
    public static final int ATTR_1 = 0x7f040324;
    public static final int ATTR_2 = 0x7f04044b;
    public static final int ATTR_3 = 0x7f040466;
    public static final int ATTR_4 = 0x7f040455;
    public static final int ATTR_5 = 0x7f040453;
    public static final int ATTR_6 = 0x7f040007;
    public static final int ATTR_7 = 0x7f040349;
    public static final int ATTR_8 = 0x7f04000f;
    public static final int ATTR_9 = 0x7f040383;
    public static final int ATTR_10 = 0x7f04044a;
    public static final int ATTR_11 = 0x7f0403a9;
    public static final int ATTR_12 = 0x7f0404a3;
    public static final int ATTR_13 = 0x7f040000;
    public static final int ATTR_14 = 0x7f04033f;
    public static final int ATTR_15 = 0x7f040465;
    public static final int ATTR_16 = 0x7f040457;
    public static final int ATTR_17 = 0x7f0403aa;
    public static final int ATTR_18 = 0x7f040382;
    public static final int ATTR_19 = 0x7f040454;
    public static final int ATTR_20 = 0x7f040467;
    public static final int ATTR_21 = 0x7f040384;
    public static final int ATTR_22 = 0x7f040367;
    public static final int ATTR_23 = 0x7f040464;
    public static final int ATTR_24 = 0x7f040456;
    public static final int ATTR_25 = 0x7f040412;
    public static final int ATTR_26 = 0x7f040325;
    public static final int ATTR_27 = 0x7f04042b;
    public static final int ATTR_28 = 0x7f040393;
    public static final int ATTR_29 = 0x7f04043c;
    public static final int ATTR_30 = 0x7f040469;
    public static final int ATTR_31 = 0x7f040449;
    public static final int ATTR_32 = 0x7f040003;
    public static final int ATTR_33 = 0x7f040364;
    public static final int ATTR_34 = 0x7f04034b;
    public static final int ATTR_35 = 0x7f040347;
    public static final int ATTR_36 = 0x7f04038f;
    public static final int ATTR_37 = 0x7f040444;
}
