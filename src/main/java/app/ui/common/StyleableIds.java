/*
 * Holds two kinds of fixed data: 113 small int constants with values from 0x0 to 0x21, and ten int
 * arrays of resource ID values. An index constant can select an entry only from an array longer
 * than its value, and entries are position-dependent, so editing an array changes what every
 * constant used with it picks out. The int constants are compile-time constants inlined into
 * callers; the arrays are created once when the class loads.
 */
package app.ui.common;

public final class StyleableIds {
    /**
     * Values repeat freely, with 0x0 alone occurring ten times, so equal numbers do not mean the
     * same entry. Which array a constant goes with is not recorded here, and a changed value needs
     * its callers recompiled because it is inlined.
     */
    public static final int STYLEABLE_1 = 0x1d;
    public static final int STYLEABLE_2 = 0x0;
    public static final int STYLEABLE_3 = 0x1c;
    public static final int STYLEABLE_4 = 0x7;
    public static final int STYLEABLE_5 = 0x0;
    public static final int STYLEABLE_6 = 0x10;
    public static final int STYLEABLE_7 = 0x8;
    public static final int STYLEABLE_8 = 0x8;
    public static final int STYLEABLE_9 = 0x18;
    public static final int STYLEABLE_10 = 0x3;
    public static final int STYLEABLE_11 = 0x7;
    public static final int STYLEABLE_12 = 0x13;
    public static final int STYLEABLE_13 = 0x11;
    public static final int STYLEABLE_14 = 0x1;
    public static final int STYLEABLE_15 = 0x3;
    public static final int STYLEABLE_16 = 0xe;
    public static final int STYLEABLE_17 = 0x9;
    public static final int STYLEABLE_18 = 0x4;
    public static final int STYLEABLE_19 = 0x1;
    public static final int STYLEABLE_20 = 0x5;
    public static final int STYLEABLE_21 = 0x4;
    public static final int STYLEABLE_22 = 0x1;
    public static final int STYLEABLE_23 = 0xf;
    public static final int STYLEABLE_24 = 0x4;
    public static final int STYLEABLE_25 = 0x4;
    public static final int STYLEABLE_26 = 0x0;
    public static final int STYLEABLE_27 = 0x10;
    public static final int STYLEABLE_28 = 0x2;
    public static final int STYLEABLE_29 = 0x4;
    public static final int STYLEABLE_30 = 0xf;
    public static final int STYLEABLE_31 = 0x1;
    public static final int STYLEABLE_32 = 0x8;
    public static final int STYLEABLE_33 = 0xa;
    public static final int STYLEABLE_34 = 0x3;
    public static final int STYLEABLE_35 = 0x8;
    public static final int STYLEABLE_36 = 0x15;
    public static final int STYLEABLE_37 = 0x1b;
    public static final int STYLEABLE_38 = 0x0;
    public static final int STYLEABLE_39 = 0xd;
    public static final int STYLEABLE_40 = 0x9;
    public static final int STYLEABLE_41 = 0x0;
    public static final int STYLEABLE_42 = 0x2;
    public static final int STYLEABLE_43 = 0x17;
    public static final int STYLEABLE_44 = 0xe;
    public static final int STYLEABLE_45 = 0x8;
    public static final int STYLEABLE_46 = 0x15;
    public static final int STYLEABLE_47 = 0x7;
    public static final int STYLEABLE_48 = 0x0;
    public static final int STYLEABLE_49 = 0x9;
    public static final int STYLEABLE_50 = 0x6;
    public static final int STYLEABLE_51 = 0x2;
    public static final int STYLEABLE_52 = 0x3;
    public static final int STYLEABLE_53 = 0x1;
    public static final int STYLEABLE_54 = 0xc;
    public static final int STYLEABLE_55 = 0x12;
    public static final int STYLEABLE_56 = 0x8;
    public static final int STYLEABLE_57 = 0x10;
    public static final int STYLEABLE_58 = 0x12;
    public static final int STYLEABLE_59 = 0xf;
    /**
     * 0x21 is 33, the largest value in the class, and only STYLEABLE_ARRAY_3, with 34 entries at
     * positions 0 to 33, is long enough for it; likewise every value from 0x16 (22) upward fits
     * that array alone.
     */
    public static final int STYLEABLE_60 = 0x21;
    public static final int STYLEABLE_61 = 0x14;
    public static final int STYLEABLE_62 = 0x0;
    public static final int STYLEABLE_63 = 0x4;
    public static final int STYLEABLE_64 = 0x5;
    public static final int STYLEABLE_65 = 0x19;
    public static final int STYLEABLE_66 = 0xa;
    public static final int STYLEABLE_67 = 0xb;
    public static final int STYLEABLE_68 = 0x5;
    public static final int STYLEABLE_69 = 0xa;
    public static final int STYLEABLE_70 = 0x6;
    public static final int STYLEABLE_71 = 0x2;
    public static final int STYLEABLE_72 = 0x9;
    public static final int STYLEABLE_73 = 0x1;
    public static final int STYLEABLE_74 = 0x2;
    public static final int STYLEABLE_75 = 0xb;
    public static final int STYLEABLE_76 = 0x11;
    public static final int STYLEABLE_77 = 0x2;
    public static final int STYLEABLE_78 = 0x16;
    public static final int STYLEABLE_79 = 0x5;
    public static final int STYLEABLE_80 = 0xb;
    public static final int STYLEABLE_81 = 0x20;
    public static final int STYLEABLE_82 = 0x2;
    public static final int STYLEABLE_83 = 0x6;
    public static final int STYLEABLE_84 = 0xd;
    public static final int STYLEABLE_85 = 0x7;
    public static final int STYLEABLE_86 = 0x14;
    public static final int STYLEABLE_87 = 0x5;
    public static final int STYLEABLE_88 = 0xa;
    public static final int STYLEABLE_89 = 0x5;
    public static final int STYLEABLE_90 = 0x1;
    public static final int STYLEABLE_91 = 0x7;
    public static final int STYLEABLE_92 = 0x1;
    public static final int STYLEABLE_93 = 0x0;
    public static final int STYLEABLE_94 = 0x1e;
    public static final int STYLEABLE_95 = 0x6;
    public static final int STYLEABLE_96 = 0xb;
    public static final int STYLEABLE_97 = 0x1;
    public static final int STYLEABLE_98 = 0x7;
    public static final int STYLEABLE_99 = 0x3;
    public static final int STYLEABLE_100 = 0xc;
    public static final int STYLEABLE_101 = 0xc;
    public static final int STYLEABLE_102 = 0x1a;
    public static final int STYLEABLE_103 = 0xe;
    public static final int STYLEABLE_104 = 0x0;
    public static final int STYLEABLE_105 = 0x1;
    public static final int STYLEABLE_106 = 0x0;
    public static final int STYLEABLE_107 = 0x3;
    public static final int STYLEABLE_108 = 0x6;
    public static final int STYLEABLE_109 = 0x1f;
    public static final int STYLEABLE_110 = 0x6;
    public static final int STYLEABLE_111 = 0x13;
    public static final int STYLEABLE_112 = 0x3;
    public static final int STYLEABLE_113 = 0xd;
    
    
    
    /**
     * Every array lists its entries in ascending numeric order, with values starting 0x0101 before
     * those starting 0x7f04; a trailing comma adds no element. Because entries are taken by
     * position, inserting one shifts every later position by one.
     */
    public static final int[] STYLEABLE_ARRAY_1 = { 0x7f0403b1, 0x7f0403b2, };
    public static final int[] STYLEABLE_ARRAY_2 = { 0x7f04034c, 0x7f040374, 0x7f040402, 0x7f04049d, };
    /**
     * The longest array, at 34 entries. The same value can sit at different positions in different
     * arrays: 0x7f0403e8 is position 21 here but position 4 in STYLEABLE_ARRAY_8, so a position
     * means something only together with its array.
     */
    public static final int[] STYLEABLE_ARRAY_3 = {
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x7f04032a,
            0x7f04032b,
            0x7f04032e,
            0x7f04032f,
            0x7f040330,
            0x7f040331,
            0x7f0403ab,
            0x7f0403b5,
            0x7f0403b6,
            0x7f0403b7,
            0x7f0403b8,
            0x7f0403c9,
            0x7f0403ca,
            0x7f0403cb,
            0x7f0403cc,
            0x7f0403cd,
            0x7f0403ce,
            0x7f0403e8,
            0x7f0403f0,
            0x7f0403f1,
            0x7f0403f2,
            0x7f0403f3,
            0x7f0403ff,
            0x7f040400,
            0x7f040401,
            0x7f04049f,
            0x7f0404a0,
            0x7f0404a1,
            0x7f0404a2,
            0x7f0404b7, };
    /**
     * Two entries here and in the next array, so only index values 0x0 and 0x1 fit either of them.
     */
    public static final int[] STYLEABLE_ARRAY_4 = { 0x010101a5, 0x7f0403bf, };
    public static final int[] STYLEABLE_ARRAY_5 = { 0x7f0403b3, 0x7f0403b4, };
    /**
     * Nine entries, positions 0 to 8; its first two values also open STYLEABLE_ARRAY_7, where they
     * are likewise positions 0 and 1.
     */
    public static final int[] STYLEABLE_ARRAY_6 = { 0x01010095, 0x01010098, 0x7f040329, 0x7f0403c2, 0x7f0403d8, 0x7f04047f, 0x7f040480, 0x7f0404b6, 0x7f0404b8, };
    /**
     * Twelve entries, positions 0 to 11, so only index values up to 0xb fit; 0x0101011f is
     * position 3 here but position 0 in STYLEABLE_ARRAY_3.
     */
    public static final int[] STYLEABLE_ARRAY_7 = {
            0x01010095,
            0x01010098,
            0x010100ab,
            0x0101011f,
            0x0101014f,
            0x01010153,
            0x0101015d,
            0x01010217,
            0x7f0403c4,
            0x7f0403c5,
            0x7f0403c6,
            0x7f04047d, };
    /**
     * Nine entries; 0x7f04032a and 0x7f04032b are positions 1 and 2 here but 4 and 5 in
     * STYLEABLE_ARRAY_3.
     */
    public static final int[] STYLEABLE_ARRAY_8 = {
            0x7f040328,
            0x7f04032a,
            0x7f04032b,
            0x7f0403ac,
            0x7f0403e8,
            0x7f0403e9,
            0x7f0403ea,
            0x7f0403eb,
            0x7f0403ec, };
    /**
     * 22 entries, positions 0 to 21, so 0x15 (21) is the largest index value that fits. It is made
     * of two ascending runs: 0x7f040403 to 0x7f040410 (14 entries) and 0x7f04046a to 0x7f040471 (8
     * entries).
     */
    public static final int[] STYLEABLE_ARRAY_9 = {
            0x7f040403,
            0x7f040404,
            0x7f040405,
            0x7f040406,
            0x7f040407,
            0x7f040408,
            0x7f040409,
            0x7f04040a,
            0x7f04040b,
            0x7f04040c,
            0x7f04040d,
            0x7f04040e,
            0x7f04040f,
            0x7f040410,
            0x7f04046a,
            0x7f04046b,
            0x7f04046c,
            0x7f04046d,
            0x7f04046e,
            0x7f04046f,
            0x7f040470,
            0x7f040471, };
    /**
     * 18 entries: one 0x0101 value at position 0, then 0x7f0404a4 to 0x7f0404b4 at positions 1 to
     * 17.
     */
    public static final int[] STYLEABLE_ARRAY_10 = {
            0x010100ab,
            0x7f0404a4,
            0x7f0404a5,
            0x7f0404a6,
            0x7f0404a7,
            0x7f0404a8,
            0x7f0404a9,
            0x7f0404aa,
            0x7f0404ab,
            0x7f0404ac,
            0x7f0404ad,
            0x7f0404ae,
            0x7f0404af,
            0x7f0404b0,
            0x7f0404b1,
            0x7f0404b2,
            0x7f0404b3,
            0x7f0404b4, };
    
}
