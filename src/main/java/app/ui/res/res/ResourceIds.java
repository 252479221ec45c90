/*
 * Holds only constants for the resource layer, with no methods and no logic. It has 293 int fields
 * whose values run from 0 to 64 and 38 int arrays of much larger numbers. Every array is in
 * strictly ascending order, and several arrays share values with one another. Callers read these
 * fields directly, so nothing here needs to be set up or called in any order. The class has no
 * state that changes at run time, apart from what a caller might write into an array's elements.
 */
package app.ui.res.res;

/**
 * Every int field here is a compile-time constant, because it is static, final and set from a
 * literal, so Java copies its value into each class that reads it. After changing one, rebuild
 * every class that uses it, or those classes keep the old number. The arrays are not constants in
 * that sense: callers read them through the field at run time.
 */
public final class ResourceIds {
    /**
     * Values repeat freely across names, so a number cannot be mapped back to a single name. For
     * example, attrId004, attrId005, attrId020 and attrId042 are all 0, and attrId001, attrId025
     * and attrId032 are all 1. Any reverse lookup from value to name would have to handle
     * duplicates.
     */
    public static final int attrId001 = 1;
    public static final int attrId002 = 4;
    public static final int attrId003 = 2;
    public static final int attrId004 = 0;
    public static final int attrId005 = 0;
    public static final int attrId006 = 19;
    public static final int attrId007 = 6;
    public static final int attrId008 = 3;
    public static final int attrId009 = 3;
    public static final int attrId010 = 6;
    public static final int attrId011 = 2;
    public static final int attrId012 = 2;
    /**
     * Values are not bounded by the small ones nearby: attrId013 is 59 while its neighbours are 2
     * and 3. Code that reads these fields cannot assume any pattern from one name to the next.
     */
    public static final int attrId013 = 59;
    public static final int attrId014 = 3;
    public static final int attrId015 = 3;
    public static final int attrId016 = 3;
    public static final int attrId017 = 2;
    public static final int attrId018 = 14;
    public static final int attrId019 = 57;
    public static final int attrId020 = 0;
    public static final int attrId021 = 10;
    public static final int attrId022 = 29;
    public static final int attrId023 = 23;
    public static final int attrId024 = 3;
    public static final int attrId025 = 1;
    public static final int attrId026 = 32;
    public static final int attrId027 = 13;
    public static final int attrId028 = 52;
    public static final int attrId029 = 22;
    public static final int attrId030 = 4;
    public static final int attrId031 = 11;
    public static final int attrId032 = 1;
    public static final int attrId033 = 7;
    public static final int attrId034 = 2;
    public static final int attrId035 = 18;
    public static final int attrId036 = 6;
    public static final int attrId037 = 41;
    public static final int attrId038 = 10;
    public static final int attrId039 = 2;
    public static final int attrId040 = 6;
    public static final int attrId041 = 2;
    public static final int attrId042 = 0;
    public static final int attrId043 = 1;
    public static final int attrId044 = 26;
    public static final int attrId045 = 19;
    /**
     * The number in a name follows neither the declaration order nor the value. attrId072 is
     * declared here between attrId047 and attrId048, and some numbers in the sequence have no
     * field. Declaration order has no effect in Java for static final ints set from literals, so
     * fields can be reordered without changing behaviour.
     */
    public static final int attrId047 = 0;
    public static final int attrId072 = 10;
    public static final int attrId048 = 24;
    public static final int attrId049 = 13;
    public static final int attrId050 = 1;
    public static final int attrId051 = 9;
    public static final int attrId052 = 29;
    public static final int attrId053 = 0;
    public static final int attrId054 = 19;
    public static final int attrId055 = 15;
    public static final int attrId056 = 7;
    public static final int attrId057 = 35;
    public static final int attrId058 = 53;
    public static final int attrId059 = 16;
    public static final int attrId060 = 1;
    public static final int attrId061 = 43;
    public static final int attrId062 = 7;
    public static final int attrId063 = 8;
    public static final int attrId064 = 2;
    public static final int attrId065 = 51;
    public static final int attrId066 = 0;
    public static final int attrId067 = 14;
    public static final int attrId068 = 8;
    public static final int attrId069 = 5;
    public static final int attrId070 = 1;
    public static final int attrId071 = 15;
    /**
     * attrId087 sits between attrId071 and attrId073, and its value 2 also appears under
     * attrId003, attrId011, attrId012 and others. Look a field up by its exact name, never by its
     * position in this list or by the number in its name.
     */
    public static final int attrId087 = 2;
    public static final int attrId073 = 1;
    public static final int attrId074 = 5;
    public static final int attrId075 = 17;
    public static final int attrId076 = 2;
    public static final int attrId077 = 54;
    public static final int attrId078 = 23;
    public static final int attrId098 = 12;
    public static final int attrId080 = 1;
    public static final int attrId081 = 2;
    public static final int attrId110 = 9;
    public static final int attrId120 = 21;
    public static final int attrId084 = 12;
    public static final int attrId085 = 2;
    public static final int attrId086 = 1;
    public static final int attrId128 = 5;
    public static final int attrId088 = 30;
    public static final int attrId089 = 48;
    public static final int attrId090 = 25;
    public static final int attrId091 = 4;
    public static final int attrId092 = 34;
    public static final int attrId093 = 12;
    public static final int attrId094 = 5;
    public static final int attrId095 = 5;
    public static final int attrId096 = 8;
    public static final int attrId130 = 2;
    public static final int attrId131 = 4;
    public static final int attrId099 = 7;
    public static final int attrId100 = 1;
    public static final int attrId101 = 0;
    public static final int attrId102 = 7;
    public static final int attrId103 = 14;
    public static final int attrId104 = 15;
    public static final int attrId105 = 0;
    public static final int attrId106 = 6;
    public static final int attrId107 = 8;
    public static final int attrId108 = 1;
    public static final int attrId109 = 39;
    public static final int attrId138 = 0;
    public static final int attrId111 = 9;
    public static final int attrId112 = 1;
    public static final int attrId113 = 0;
    public static final int attrId114 = 16;
    public static final int attrId115 = 0;
    public static final int attrId116 = 3;
    public static final int attrId117 = 1;
    public static final int attrId118 = 5;
    public static final int attrId119 = 25;
    /**
     * attrId160 holds the largest value among the int fields, 64. styleableGroup37 has 65 entries,
     * so every int field here is a valid index into that array, since 64 is the last position.
     * Most of the other arrays are far shorter: styleableGroup03 has a single entry, so only 0 is
     * a valid index into it.
     */
    public static final int attrId160 = 64;
    public static final int attrId121 = 2;
    public static final int attrId122 = 17;
    public static final int attrId123 = 18;
    public static final int attrId124 = 0;
    public static final int attrId125 = 32;
    public static final int attrId162 = 28;
    public static final int attrId127 = 6;
    public static final int attrId170 = 46;
    public static final int attrId129 = 0;
    public static final int attrId172 = 0;
    public static final int attrId201 = 3;
    public static final int attrId221 = 14;
    public static final int attrId133 = 8;
    public static final int attrId222 = 1;
    public static final int attrId135 = 9;
    public static final int attrId136 = 27;
    public static final int attrId236 = 7;
    public static final int attrId241 = 6;
    public static final int attrId139 = 2;
    public static final int attrId140 = 33;
    public static final int attrId141 = 1;
    public static final int attrId142 = 12;
    public static final int attrId143 = 42;
    public static final int attrId144 = 4;
    public static final int attrId145 = 6;
    public static final int attrId146 = 7;
    public static final int attrId147 = 10;
    public static final int attrId148 = 11;
    public static final int attrId149 = 8;
    public static final int attrId150 = 9;
    public static final int attrId151 = 1;
    public static final int attrId247 = 0;
    public static final int attrId251 = 38;
    public static final int attrId154 = 18;
    public static final int attrId155 = 1;
    public static final int attrId156 = 2;
    public static final int attrId157 = 13;
    public static final int attrId158 = 11;
    public static final int attrId159 = 34;
    public static final int attrId254 = 14;
    public static final int attrId258 = 9;
    public static final int attrId272 = 20;
    public static final int attrId163 = 3;
    public static final int attrId164 = 9;
    public static final int attrId165 = 0;
    public static final int attrId166 = 36;
    public static final int attrId167 = 40;
    public static final int attrId168 = 4;
    public static final int attrId169 = 3;
    public static final int attrId278 = 1;
    public static final int attrId171 = 58;
    public static final int attrId280 = 16;
    public static final int attrId173 = 3;
    public static final int attrId174 = 35;
    public static final int attrId175 = 0;
    public static final int attrId176 = 0;
    public static final int attrId177 = 6;
    public static final int attrId178 = 1;
    public static final int attrId295 = 21;
    public static final int attrId180 = 0;
    public static final int attrId181 = 12;
    /**
     * attrId182 is 63, the second largest value. Like every other int field here, it is a plain
     * literal and does not depend on any array's length.
     */
    public static final int attrId182 = 63;
    public static final int attrId183 = 4;
    public static final int attrId184 = 0;
    public static final int attrId297 = 15;
    public static final int attrId186 = 40;
    public static final int attrId187 = 1;
    public static final int attrId188 = 1;
    public static final int attrId189 = 8;
    public static final int attrId190 = 27;
    public static final int attrId191 = 61;
    public static final int attrId192 = 16;
    public static final int attrId193 = 11;
    public static final int attrId194 = 37;
    public static final int attrId195 = 2;
    public static final int attrId196 = 0;
    public static final int attrId197 = 0;
    public static final int attrId198 = 3;
    public static final int attrId199 = 2;
    public static final int attrId200 = 5;
    public static final int attrId301 = 3;
    public static final int attrId202 = 6;
    public static final int attrId203 = 41;
    public static final int attrId204 = 1;
    public static final int attrId205 = 0;
    public static final int attrId206 = 3;
    public static final int attrId207 = 1;
    public static final int attrId208 = 2;
    public static final int attrId209 = 9;
    public static final int attrId210 = 50;
    public static final int attrId211 = 6;
    public static final int attrId212 = 14;
    public static final int attrId213 = 1;
    public static final int attrId214 = 2;
    public static final int attrId215 = 4;
    public static final int attrId216 = 13;
    public static final int attrId217 = 0;
    public static final int attrId218 = 5;
    public static final int attrId219 = 2;
    public static final int attrId220 = 44;
    public static final int attrId304 = 20;
    public static final int attrId305 = 0;
    public static final int attrId223 = 3;
    public static final int attrId224 = 33;
    public static final int attrId225 = 0;
    public static final int attrId226 = 5;
    public static final int attrId227 = 30;
    public static final int attrId228 = 5;
    public static final int attrId229 = 4;
    public static final int attrId230 = 10;
    public static final int attrId231 = 10;
    public static final int attrId232 = 0;
    public static final int attrId233 = 60;
    public static final int attrId234 = 22;
    public static final int attrId235 = 4;
    public static final int attrId308 = 39;
    public static final int attrId237 = 31;
    public static final int attrId238 = 6;
    public static final int attrId239 = 4;
    public static final int attrId240 = 36;
    public static final int attrId309 = 19;
    public static final int attrId242 = 1;
    public static final int attrId243 = 15;
    public static final int attrId244 = 37;
    public static final int attrId245 = 11;
    public static final int attrId246 = 0;
    public static final int attrId311 = 45;
    public static final int attrId248 = 5;
    public static final int attrId249 = 16;
    public static final int attrId250 = 1;
    public static final int attrId312 = 28;
    public static final int attrId252 = 6;
    public static final int attrId253 = 7;
    public static final int attrId313 = 0;
    public static final int attrId255 = 49;
    public static final int attrId256 = 47;
    public static final int attrId257 = 11;
    public static final int attrId314 = 3;
    public static final int attrId259 = 0;
    public static final int attrId260 = 20;
    public static final int attrId261 = 1;
    public static final int attrId262 = 0;
    public static final int attrId263 = 9;
    public static final int attrId264 = 4;
    public static final int attrId265 = 8;
    public static final int attrId266 = 4;
    public static final int attrId267 = 24;
    /**
     * View2 breaks the naming pattern of its neighbours, but it is an ordinary int constant like
     * the rest, with the value 0. Use it exactly as named.
     */
    public static final int View2 = 0;
    public static final int attrId269 = 8;
    public static final int attrId270 = 8;
    public static final int attrId271 = 13;
    public static final int attrId317 = 0;
    public static final int attrId273 = 12;
    public static final int attrId274 = 5;
    public static final int attrId275 = 10;
    public static final int attrId276 = 6;
    public static final int attrId277 = 26;
    public static final int attrId318 = 62;
    public static final int attrId279 = 4;
    public static final int attrId319 = 1;
    public static final int attrId281 = 17;
    public static final int attrId282 = 0;
    public static final int attrId283 = 5;
    public static final int attrId284 = 7;
    public static final int attrId320 = 2;
    public static final int attrId321 = 1;
    public static final int attrId287 = 31;
    public static final int attrId288 = 10;
    public static final int attrId289 = 0;
    public static final int attrId290 = 7;
    public static final int attrId291 = 7;
    public static final int attrId292 = 7;
    /**
     * attrId293, with the value 9, is the last of the 293 int fields. From here on every field is
     * an int array, and final fixes only the array reference, so any code holding one of these
     * arrays can still change its elements for every other reader.
     */
    public static final int attrId293 = 9;
    /**
     * The arrays start here. Each one lists its values in strictly ascending order, with no value
     * repeated inside one array. This group's eight entries climb from 16842964 to 2130969954. If
     * any code searches these arrays with java.util.Arrays.binarySearch, that method needs sorted
     * input, so a new value must go in its sorted place and not at the end.
     */
    public static final int[] styleableGroup01 = new int[] {
        16842964, 16843919, 16844096, 2130968932, 2130968956, 2130969173, 2130969174, 2130969954
    };
    /**
     * styleableGroup02 has two entries, so only positions 0 and 1 exist. Reading any higher index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableGroup02 = new int[] {
        2130969168, 2130969169
    };
    public static final int[] styleableGroup03 = new int[] {
        2130969070
    };
    /**
     * styleableGroup04 has 18 entries. Its last two, 2130969837 and 2130969840, also appear
     * together in styleableGroup06, 18, 22, 25 and 37, so the same value can belong to several
     * arrays at different positions.
     */
    public static final int[] styleableGroup04 = new int[] {
        16843039, 16843840, 2130968666, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681,
        2130968683, 2130968684, 2130968685, 2130969017, 2130969332, 2130969334, 2130969335, 2130969338,
        2130969837, 2130969840
    };
    public static final int[] styleableGroup05 = new int[] {
        16843071, 16843072, 2130968720, 2130968721, 2130968722, 2130968724, 2130968725, 2130968726,
        2130968853, 2130968854, 2130968856, 2130968857, 2130968859
    };
    /**
     * styleableGroup06 has 42 entries, and the seven smaller values come before all the larger
     * ones, which keeps the ascending order. A value's position here differs from its position in
     * any other array. In this array 2130969837 is at index 37, while in styleableGroup25 it is at
     * index 0.
     */
    public static final int[] styleableGroup06 = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968745,
        2130968746, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757,
        2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968767, 2130968768, 2130968769,
        2130968771, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791,
        2130968946, 2130969029, 2130969041, 2130969045, 2130969807, 2130969837, 2130969840, 2130969847,
        2130970036, 2130970045
    };
    public static final int[] styleableGroup07 = new int[] {
        2130968744, 2130968763, 2130968764, 2130968765, 2130969834, 2130969859, 2130969860
    };
    public static final int[] styleableGroup08 = new int[] {
        2130968781, 2130968784
    };
    public static final int[] styleableGroup09 = new int[] {
        2130968782, 2130969241, 2130969835
    };
    public static final int[] styleableGroup10 = new int[] {
        2130968812, 2130968813, 2130968860, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962,
        2130968963, 2130968964, 2130968967, 2130969013, 2130969252, 2130969825, 2130969827, 2130969955,
        2130970071, 2130970073, 2130970074, 2130970121
    };
    public static final int[] styleableGroup11 = new int[] {
        2130969106, 2130969107
    };
    public static final int[] styleableGroup12 = new int[] {
        2130968675, 2130968676
    };
    /**
     * styleableGroup13 holds one value, 2130968675, which is also the first entry of
     * styleableGroup12. The two arrays are still separate objects, so writing into one leaves the
     * other unchanged.
     */
    public static final int[] styleableGroup13 = new int[] {
        2130968675
    };
    public static final int[] styleableGroup14 = new int[] {
        2130969084, 2130969177
    };
    /**
     * styleableGroup15 has three entries, ending with 2130969014. That value does not appear among
     * the entries of styleableGroup04 or styleableGroup10, so closeness in value says nothing
     * about which arrays hold it.
     */
    public static final int[] styleableGroup15 = new int[] {
        16843017, 16843264, 2130969014
    };
    public static final int[] styleableGroup16 = new int[] {
        2130968659, 2130968660, 2130968661, 2130968662
    };
    public static final int[] styleableGroup17 = new int[] {
        16843296
    };
    public static final int[] styleableGroup18 = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667,
        2130968869, 2130968932, 2130969040, 2130969042, 2130969043, 2130969044, 2130969046, 2130969047,
        2130969807, 2130969837, 2130969840, 2130969956, 2130969957
    };
    public static final int[] styleableGroup19 = new int[] {
        2130968743, 2130969834, 2130969860
    };
    public static final int[] styleableGroup20 = new int[] {
        16843277, 2130968894, 2130968895, 2130968896, 2130968897, 2130969319, 2130969793, 2130970197,
        2130970198, 2130970199
    };
    public static final int[] styleableGroup21 = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130969068, 2130969077, 2130969078, 2130969085,
        2130969086, 2130969090
    };
    public static final int[] styleableGroup22 = new int[] {
        16843237, 2130968723, 2130968745, 2130968747, 2130968748, 2130968749, 2130969807, 2130969837,
        2130969840, 2130969950, 2130969956, 2130969957
    };
    /**
     * styleableGroup23 and styleableGroup24 hold the same two values in the same order but are
     * distinct array objects. Comparing them with == gives false, while java.util.Arrays.equals
     * gives true. Code that tells groups apart must compare references, not contents.
     */
    public static final int[] styleableGroup23 = new int[] {
        2130968718, 2130970168
    };
    public static final int[] styleableGroup24 = new int[] {
        2130968718, 2130970168
    };
    public static final int[] styleableGroup25 = new int[] {
        2130969837, 2130969840
    };
    /**
     * styleableGroup26 and styleableGroup27 differ only in their first entry, 16843958 against
     * 16842804, and share 16844159 and 2130969176. Because of the ascending rule, each array's
     * smaller first value must stay ahead of the shared pair.
     */
    public static final int[] styleableGroup26 = new int[] {
        16843958, 16844159, 2130969176
    };
    public static final int[] styleableGroup27 = new int[] {
        16842804, 16844159, 2130969176
    };
    public static final int[] styleableGroup28 = new int[] {
        2130969313, 2130969963, 2130970072
    };
    /**
     * styleableGroup29 has 11 entries. It ends with 2130969256, which also appears in no other
     * array shown. Its last valid index is therefore 10.
     */
    public static final int[] styleableGroup29 = new int[] {
        2130968666, 2130968932, 2130969067, 2130969072, 2130969073, 2130969076, 2130969088, 2130969089,
        2130969090, 2130969097, 2130969256
    };
    public static final int[] styleableGroup30 = new int[] {
        2130969241
    };
    public static final int[] styleableGroup31 = new int[] {
        2130968682
    };
    public static final int[] styleableGroup32 = new int[] {
        2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968870, 2130968871, 2130968872,
        2130968873, 2130968874
    };
    public static final int[] styleableGroup33 = new int[] {
        16843039, 2130968628, 2130968641, 2130968663, 2130968666, 2130968667, 2130968932, 2130969247
    };
    public static final int[] styleableGroup34 = new int[] {
        2130970168
    };
    /**
     * styleableGroup35 has 16 entries: twelve smaller values followed by four larger ones. Any
     * added value must keep that ascending sequence intact.
     */
    public static final int[] styleableGroup35 = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969002, 2130969011, 2130970006, 2130970040
    };
    public static final int[] styleableGroup36 = new int[] {
        2130970038
    };
    /**
     * styleableGroup37 is the longest array, with 65 entries. Its positions 0 through 64 therefore
     * cover the full range of the int constants above. It contains long consecutive runs such as
     * 2130968695 through 2130968705, and each run is kept in order like every other entry.
     */
    public static final int[] styleableGroup37 = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 2130968695, 2130968696, 2130968697,
        2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705,
        2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968938, 2130968939,
        2130968940, 2130968941, 2130968942, 2130968943, 2130968947, 2130968948, 2130968949, 2130968950,
        2130968951, 2130968952, 2130968953, 2130968957, 2130969024, 2130969025, 2130969026, 2130969027,
        2130969032, 2130969033, 2130969034, 2130969035, 2130969346, 2130969347, 2130969348, 2130969349,
        2130969350, 2130969359, 2130969360, 2130969361, 2130969368, 2130969369, 2130969370, 2130969837,
        2130969840, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969967, 2130969968,
        2130969969
    };
    /**
     * styleableGroup38, the last of the 38 arrays, has three entries. It starts with 16842804,
     * which is also the first entry of styleableGroup06 and styleableGroup27.
     */
    public static final int[] styleableGroup38 = new int[] {
        16842804, 2130968944, 2130968945
    };
}
