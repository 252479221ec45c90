/*
 * Publishes integer id arrays and integer positions into them as public static final fields, all
 * filled by one static initializer. An index field is meaningful only as a position within an
 * array that has more entries than its value. Because every field is assigned in the initializer
 * and not at its declaration, none is a compile-time constant: other classes read them at run
 * time, which first runs this initializer, and they cannot serve as switch case labels. The index
 * fields are assigned before the arrays, though no array value depends on them.
 */
package app.resources;

// Attribute id arrays for styled views and the index constants into them.
public final class StyleableAttrs {
    /**
     * Each array name gives its length: attrs29 holds 29 ids and attrs1_1 holds one, while a
     * suffix such as _1 or _2 only separates arrays of equal length, so attrs4_1 through attrs4_4
     * each hold four. The final modifier fixes only the reference; elements stay writable, and
     * every reader shares the same array object, so a write to an element is seen by all of them.
     */
    public static final int[] attrs29,attrs1_1,attrs1_2,attrs6_1,attrs8,attrs4_1,attrs4_2,attrs7,attrs22,attrs127,attrs1_3,
            attrs4_3,attrs4_4,attrs9_1,attrs2_1,attrs6_2,attrs23,attrs9_2,attrs3_1,attrs2_2,attrs17,attrs5_1,attrs14,attrs16,
            attrs30,attrs5_2,attrs3_2,attrs3_3;
    /**
     * Each index name gives its value, with a suffix when several fields share it: index3_1
     * through index3_17 are all 3 and index0_1 through index0_25 are all 0, while a name without a
     * suffix, such as index29 or index125, is the only field holding that value.
     */
    public static final int index8_1,index16_1,index12_1,index3_1,index9_1,index16_2,index7_1,index17_1,index5_1,index1_1,
            index2_1,index3_2,index0_1,index3_3,index125,index12_2,index5_2,index7_2,index3_4,index1_2,index12_3,index1_3,
            index5_3,index11_1,index25_1,index1_4,index10_1,index18_1,index1_5,index4_1,index2_2,index2_3,index116,index4_2,
            index6_1,index0_2,index20_1,index4_3,index0_3,index0_4,index9_2,index9_3,index6_2,index2_4,index6_3,index3_5,
            index7_3,index10_2,index29,index26_1,index5_4,index126,index0_5,index2_5,index19_1,index4_4,index6_4,index27_1,
            index2_6,index4_5,index8_2,index13_1,index0_6,index21_1,index10_3,index3_6,index14_1,index6_5,index5_5,index0_7,
            index14_2,index14_3,index14_4,index9_4,index2_7,index1_6,index9_5,index5_6,index120,index10_4,index1_7,index12_4,
            index8_3,index0_8,index20_2,index11_2,index12_5,index3_7,index2_8,index17_2,index28_1,index15_1,index8_4,index8_5,
            index118,index4_6,index17_3,index123,index0_9,index11_3,index22_1,index4_7,index0_10,index20_3,index2_9,index0_11,
            index7_4,index9_6,index13_2,index1_8,index4_8,index3_8,index2_10,index6_6,index2_11,index27_2,index1_9,index0_12,
            index2_12,index5_7,index1_10,index28_2,index2_13,index3_9,index13_3,index4_9,index2_14,index2_15,index18_2,index23,
            index5_8,index22_2,index13_4,index15_2,index15_3,index15_4,index5_9,index16_3,index0_13,index1_11,index124,index1_12,
            index0_14,index0_15,index15_5,index3_10,index1_13,index11_4,index7_5,index1_14,index11_5,index15_6,index3_11,
            index1_15,index6_7,index3_12,index1_16,index0_16,index5_10,index119,index4_10,index5_11,index12_6,index117,index4_11,
            index4_12,index12_7,index1_17,index0_17,index19_2,index10_5,index14_5,index10_6,index24,index2_16,index3_13,index2_17,
            index7_6,index122,index1_18,index0_18,index2_18,index19_3,index3_14,index1_19,index0_19,index3_15,index26_2,index8_6,
            index0_20,index1_20,index3_16,index7_7,index3_17,index5_12,index6_8,index0_21,index0_22,index22_3,index8_7,index14_6,
            index7_8,index121,index13_5,index4_13,index13_6,index2_19,index10_7,index18_3,index13_7,index25_2,index2_20,index0_23,
            index0_24,index11_6,index1_21,index7_9,index86,index0_25,index21_2;
    static {
        // Values run from 0 to 126, and 126 is the last position of attrs127, so every index here
        // lies inside that array.
        index8_1=8;
        index16_1=16;
        index12_1=12;
        index3_1=3;
        index9_1=9;
        index16_2=16;
        index7_1=7;
        index17_1=17;
        index5_1=5;
        index1_1=1;
        index2_1=2;
        index3_2=3;
        index0_1=0;
        index3_3=3;
        // index125 and the other values from 116 to 126 fit only attrs127, the sole array with
        // more than 30 entries; used against any other array they fall past its end.
        index125=125;
        index12_2=12;
        index5_2=5;
        index7_2=7;
        index3_4=3;
        index1_2=1;
        index12_3=12;
        index1_3=1;
        index5_3=5;
        index11_1=11;
        index25_1=25;
        index1_4=1;
        index10_1=10;
        index18_1=18;
        index1_5=1;
        index4_1=4;
        index2_2=2;
        index2_3=2;
        index116=116;
        index4_2=4;
        index6_1=6;
        index0_2=0;
        index20_1=20;
        index4_3=4;
        index0_3=0;
        index0_4=0;
        index9_2=9;
        index9_3=9;
        index6_2=6;
        index2_4=2;
        index6_3=6;
        index3_5=3;
        index7_3=7;
        index10_2=10;
        // 29 fits only attrs30 and attrs127, since attrs29 itself ends at position 28.
        index29=29;
        index26_1=26;
        index5_4=5;
        index126=126;
        index0_5=0;
        index2_5=2;
        index19_1=19;
        index4_4=4;
        index6_4=6;
        index27_1=27;
        index2_6=2;
        index4_5=4;
        index8_2=8;
        index13_1=13;
        index0_6=0;
        index21_1=21;
        index10_3=10;
        index3_6=3;
        index14_1=14;
        index6_5=6;
        index5_5=5;
        index0_7=0;
        index14_2=14;
        index14_3=14;
        index14_4=14;
        index9_4=9;
        index2_7=2;
        index1_6=1;
        index9_5=9;
        index5_6=5;
        index120=120;
        index10_4=10;
        index1_7=1;
        index12_4=12;
        index8_3=8;
        index0_8=0;
        index20_2=20;
        index11_2=11;
        index12_5=12;
        index3_7=3;
        index2_8=2;
        index17_2=17;
        index28_1=28;
        index15_1=15;
        index8_4=8;
        index8_5=8;
        index118=118;
        index4_6=4;
        index17_3=17;
        index123=123;
        index0_9=0;
        index11_3=11;
        index22_1=22;
        index4_7=4;
        index0_10=0;
        index20_3=20;
        index2_9=2;
        index0_11=0;
        index7_4=7;
        index9_6=9;
        index13_2=13;
        index1_8=1;
        index4_8=4;
        index3_8=3;
        index2_10=2;
        index6_6=6;
        index2_11=2;
        index27_2=27;
        index1_9=1;
        index0_12=0;
        index2_12=2;
        index5_7=5;
        index1_10=1;
        index28_2=28;
        index2_13=2;
        index3_9=3;
        index13_3=13;
        index4_9=4;
        index2_14=2;
        index2_15=2;
        index18_2=18;
        index23=23;
        index5_8=5;
        index22_2=22;
        index13_4=13;
        index15_2=15;
        index15_3=15;
        index15_4=15;
        index5_9=5;
        index16_3=16;
        index0_13=0;
        index1_11=1;
        index124=124;
        index1_12=1;
        index0_14=0;
        index0_15=0;
        index15_5=15;
        index3_10=3;
        index1_13=1;
        index11_4=11;
        index7_5=7;
        index1_14=1;
        index11_5=11;
        index15_6=15;
        index3_11=3;
        index1_15=1;
        index6_7=6;
        index3_12=3;
        index1_16=1;
        index0_16=0;
        index5_10=5;
        index119=119;
        index4_10=4;
        index5_11=5;
        index12_6=12;
        index117=117;
        index4_11=4;
        index4_12=4;
        index12_7=12;
        index1_17=1;
        index0_17=0;
        index19_2=19;
        index10_5=10;
        index14_5=14;
        index10_6=10;
        index24=24;
        index2_16=2;
        index3_13=3;
        index2_17=2;
        index7_6=7;
        index122=122;
        index1_18=1;
        index0_18=0;
        index2_18=2;
        index19_3=19;
        index3_14=3;
        index1_19=1;
        index0_19=0;
        index3_15=3;
        index26_2=26;
        index8_6=8;
        index0_20=0;
        index1_20=1;
        index3_16=3;
        index7_7=7;
        index3_17=3;
        index5_12=5;
        index6_8=6;
        index0_21=0;
        index0_22=0;
        index22_3=22;
        index8_7=8;
        index14_6=14;
        index7_8=7;
        index121=121;
        index13_5=13;
        index4_13=4;
        index13_6=13;
        index2_19=2;
        index10_7=10;
        index18_3=18;
        index13_7=13;
        index25_2=25;
        index2_20=2;
        index0_23=0;
        index0_24=0;
        index11_6=11;
        index1_21=1;
        index7_9=7;
        // 86 is past the end of every array except attrs127.
        index86=86;
        index0_25=0;
        index21_2=21;
        // In this array and each one below, ids are listed in ascending order, with any ids under
        // 17000000 ahead of those from 2130968594 upward. A position index depends on that order,
        // so inserting or removing an id shifts every position after it, and any index field
        // pointing past that spot then reads a different id.
        attrs29=new int[]{2130968657,2130968664,2130968665,2130968847,2130968848,2130968849,2130968850,
                2130968851,2130968852,2130968890,2130968907,2130968908,2130968932,2130969023,2130969030,
                2130969036,2130969037,2130969040,2130969057,2130969075,2130969195,2130969314,2130969366,
                2130969373,2130969374,2130969962,2130969966,2130970071,2130970083};
        // attrs1_1 and attrs1_2 each hold a single id, so only a 0 index such as index0_1 reads
        // them without going out of bounds.
        attrs1_1=new int[]{16842931};
        attrs1_2=new int[]{16843071};
        // attrs6_1 shares five ids with attrs29 (2130968657, 2130968664, 2130969023, 2130969966
        // and 2130970083), yet at different positions, so the same index picks different ids:
        // position 1 is 2130968664 in both, but position 2 is 2130968792 here and 2130968665 in
        // attrs29.
        attrs6_1=new int[]{2130968657,2130968664,2130968792,2130969023,2130969966,2130970083};
        // 16842994 sits at position 0 here but at position 1 in attrs3_3, so an index tied to one
        // array does not carry over to the other.
        attrs8=new int[]{16842994,2130968714,2130968715,2130969183,2130969184,2130969304,2130969850,
                2130969858};
        attrs4_1=new int[]{16843033,2130969878,2130970069,2130970070};
        attrs4_2=new int[]{16843074,2130970064,2130970065,2130970066};
        attrs7=new int[]{16842804,16843117,16843118,16843119,16843120,16843666,16843667};
        // attrs22 and attrs16 share 2130969002, 2130969011, 2130970006 and 2130970040, at
        // positions 16, 17, 20 and 21 here but 12 to 15 in attrs16; 16842804 also opens attrs7 at
        // position 0.
        attrs22=new int[]{16842804,2130968651,2130968652,2130968653,2130968654,2130968655,2130968916,
                2130968917,2130968918,2130968919,2130968921,2130968922,2130968923,2130968924,2130968935,
                2130968980,2130969002,2130969011,2130969098,2130969176,2130970006,2130970040};
        // The longest array: two ids under 17000000 at positions 0 and 1, then 125 ids from
        // 2130968594 to 2130970194, giving positions 0 to 126, which is why only this array takes
        // indexes of 30 or more.
        attrs127=new int[]{16842839,16842926,2130968594,2130968595,2130968596,2130968597,2130968598,2130968599,
                2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968608,
                2130968609,2130968610,2130968611,2130968612,2130968613,2130968614,2130968615,2130968616,
                2130968617,2130968618,2130968619,2130968620,2130968621,2130968622,2130968623,2130968624,
                2130968625,2130968626,2130968630,2130968631,2130968632,2130968633,2130968634,2130968650,
                2130968690,2130968707,2130968708,2130968709,2130968710,2130968711,2130968716,2130968717,
                2130968742,2130968751,2130968816,2130968817,2130968818,2130968819,2130968820,2130968821,
                2130968822,2130968829,2130968830,2130968836,2130968862,2130968904,2130968905,2130968906,
                2130968909,2130968911,2130968926,2130968927,2130968929,2130968930,2130968931,2130969036,
                2130969051,2130969179,2130969180,2130969181,2130969182,2130969185,2130969186,2130969187,
                2130969188,2130969189,2130969190,2130969191,2130969192,2130969193,2130969343,2130969344,
                2130969345,2130969365,2130969367,2130969792,2130969794,2130969795,2130969796,2130969830,
                2130969831,2130969832,2130969833,2130969869,2130969870,2130969973,2130970017,2130970019,
                2130970020,2130970021,2130970023,2130970024,2130970025,2130970026,2130970034,2130970035,
                2130970122,2130970123,2130970124,2130970125,2130970171,2130970185,2130970186,2130970187,
                2130970188,2130970189,2130970190,2130970191,2130970192,2130970193,2130970194};
        attrs1_3=new int[]{2130968635};
        attrs4_3=new int[]{16843016,2130968739,2130968740,2130968741};
        attrs4_4=new int[]{16843015,2130968712,2130968718,2130968719};
        attrs9_1=new int[]{16842927,16842948,16843046,16843047,16843048,2130968908,2130968910,2130969255,
                2130969846};
        attrs2_1=new int[]{16843436,16843437};
        attrs6_2=new int[]{16842766,16842960,16843156,16843230,16843231,16843232};
        // attrs23 holds five of the six ids of attrs6_2 (all but 16843232), in the same relative
        // order but shifted: 16842766 is at position 1 here and position 0 there.
        attrs23=new int[]{16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,
                16843235,16843236,16843237,16843375,2130968607,2130968627,2130968629,2130968637,2130968846,
                2130969046,2130969047,2130969321,2130969844,2130970127};
        attrs9_2=new int[]{16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969371,2130969959};
        attrs3_1=new int[]{16843126,16843465,2130969329};
        attrs2_2=new int[]{2130969331,2130969337};
        attrs17=new int[]{16842970,16843039,16843296,16843364,2130968785,2130968837,2130968899,2130969018,
                2130969048,2130969099,2130969788,2130969789,2130969828,2130969829,2130969961,2130969970,
                2130970177};
        // 2130969366 is at position 4 here, position 22 in attrs29 and position 17 in attrs30, and
        // 16843126 is at position 1 here but 0 in attrs3_1, so a shared id does not mean a shared
        // index.
        attrs5_1=new int[]{16842930,16843126,16843131,16843362,2130969366};
        attrs14=new int[]{16843044,16843045,16843074,2130969849,2130969871,2130969971,2130969972,2130969974,
                2130970058,2130970059,2130970060,2130970131,2130970138,2130970139};
        // The first twelve ids, positions 0 to 11, are all under 17000000, so an index of 12 or
        // more is needed to reach the four larger ids that end this array.
        attrs16=new int[]{16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,
                16843108,16843692,16844165,2130969002,2130969011,2130970006,2130970040};
        // After attrs127 this is the longest array, with positions 0 to 29, so it is the only
        // other array that index29 reads in range.
        attrs30=new int[]{16842927,16843072,2130968713,2130968809,2130968810,2130968847,2130968848,2130968849,
                2130968850,2130968851,2130968852,2130969195,2130969196,2130969248,2130969256,2130969311,
                2130969312,2130969366,2130969962,2130969964,2130969965,2130970071,2130970075,2130970076,
                2130970077,2130970078,2130970079,2130970080,2130970081,2130970082};
        // 16842970 is at position 1 here and at position 0 in attrs17.
        attrs5_2=new int[]{16842752,16842970,2130969333,2130969336,2130970050};
        attrs3_2=new int[]{16842964,2130968666,2130968667};
        // Like attrs7, attrs6_2 and attrs2_1, attrs3_3 holds only ids under 17000000; its valid
        // positions are 0 to 2, so index fields with values 0, 1 or 2 fit it and any larger one
        // falls past its end.
        attrs3_3=new int[]{16842960,16842994,16842995};
    }
}
