/*
 * Holds a table of int constants and int arrays with no methods and no fields that change, so all
 * it supplies is values that other code reads by name. The 368 resIdN fields are compile-time
 * constants whose values run from 0 to 123 and often repeat. javac copies such constants into each
 * class that reads them, so a changed value reaches a caller only after that caller is recompiled.
 * The thirteen arrays are allocated once, when the class is initialized, and each lists its values
 * in strictly ascending order. Several arrays share long runs of identical values, yet each is its
 * own literal, so editing a value in one leaves the others as they were.
 */
package app.RoundRectDrawable.res;

/**
 * Declared final, so it cannot be subclassed; every member is static, so callers read values
 * through the class name and gain nothing from an instance.
 */
public final class ResourceIds {
	/**
	 * The numeric suffix does not follow the value: resId1 is 72, resId2 is 98 and resId3 is 76.
	 * Neither the declaration order nor the name tells the value, so it has to be read from the
	 * initializer.
	 */
	public static final int resId1 = 72;

	public static final int resId2 = 98;

	public static final int resId3 = 76;

	public static final int resId4 = 95;

	/**
	 * Values are not unique: resId5, resId7, resId18, resId49, resId138, resId157, resId322 and
	 * resId325 all equal 3. A bare 3 therefore cannot be mapped back to one constant, and a switch
	 * that used two of these as case labels would fail to compile as a duplicate label.
	 */
	public static final int resId5 = 3;

	public static final int resId6 = 61;

	public static final int resId7 = 3;

	public static final int resId8 = 67;

	public static final int resId9 = 80;

	public static final int resId10 = 60;

	public static final int resId11 = 48;

	public static final int resId12 = 81;

	public static final int resId13 = 94;

	public static final int resId14 = 106;

	public static final int resId15 = 116;

	public static final int resId16 = 25;

	public static final int resId17 = 46;

	public static final int resId18 = 3;

	public static final int resId19 = 101;

	public static final int resId20 = 29;

	public static final int resId21 = 2;

	public static final int resId22 = 15;

	public static final int resId23 = 81;

	public static final int resId24 = 117;

	public static final int resId25 = 56;

	public static final int resId26 = 111;

	public static final int resId27 = 90;

	public static final int resId28 = 32;

	/**
	 * resId29 is 0, the lowest value in the table, and many others hold 0 too, among them resId67,
	 * resId69, resId83 and resId90, so an int compared with 0 matches every one of them.
	 */
	public static final int resId29 = 0;

	public static final int resId30 = 43;

	public static final int resId31 = 7;

	public static final int resId32 = 65;

	public static final int resId33 = 30;

	public static final int resId34 = 1;

	public static final int resId35 = 7;

	public static final int resId36 = 5;

	public static final int resId37 = 76;

	public static final int resId38 = 110;

	public static final int resId39 = 83;

	public static final int resId40 = 63;

	public static final int resId41 = 58;

	public static final int resId42 = 30;

	public static final int resId43 = 29;

	public static final int resId44 = 76;

	public static final int resId45 = 88;

	public static final int resId46 = 92;

	public static final int resId47 = 97;

	public static final int resId48 = 2;

	public static final int resId49 = 3;

	/**
	 * resId50, resId52, resId125 and resId288 all hold 68, so a test such as value == resId50 also
	 * succeeds for a value that was taken from resId52.
	 */
	public static final int resId50 = 68;

	public static final int resId51 = 100;

	public static final int resId52 = 68;

	public static final int resId53 = 5;

	public static final int resId54 = 84;

	public static final int resId55 = 36;

	public static final int resId56 = 16;

	/**
	 * resId57 and resId58 sit side by side and both equal 7, as do resId272 and resId273 with 22,
	 * so neighbours in declaration order are not guaranteed to differ.
	 */
	public static final int resId57 = 7;

	public static final int resId58 = 7;

	public static final int resId59 = 82;

	public static final int resId60 = 71;

	public static final int resId61 = 104;

	public static final int resId62 = 28;

	public static final int resId63 = 87;

	public static final int resId64 = 17;

	public static final int resId65 = 77;

	public static final int resId66 = 73;

	public static final int resId67 = 0;

	public static final int resId68 = 70;

	public static final int resId69 = 0;

	public static final int resId70 = 23;

	public static final int resId71 = 44;

	public static final int resId72 = 27;

	public static final int resId73 = 18;

	public static final int resId74 = 89;

	public static final int resId75 = 31;

	public static final int resId76 = 85;

	public static final int resId77 = 17;

	public static final int resId78 = 29;

	public static final int resId79 = 42;

	public static final int resId80 = 112;

	public static final int resId81 = 64;

	public static final int resId82 = 92;

	public static final int resId83 = 0;

	public static final int resId84 = 4;

	public static final int resId85 = 83;

	public static final int resId86 = 28;

	public static final int resId87 = 26;

	public static final int resId88 = 20;

	public static final int resId89 = 1;

	public static final int resId90 = 0;

	public static final int resId91 = 119;

	public static final int resId92 = 8;

	public static final int resId93 = 34;

	public static final int resId94 = 33;

	public static final int resId95 = 7;

	public static final int resId96 = 45;

	public static final int resId97 = 8;

	public static final int resId98 = 9;

	public static final int resId99 = 57;

	public static final int resId100 = 79;

	public static final int resId101 = 109;

	public static final int resId102 = 6;

	public static final int resId103 = 17;

	public static final int resId104 = 113;

	public static final int resId105 = 61;

	public static final int resId106 = 59;

	public static final int resId107 = 0;

	public static final int resId108 = 16;

	public static final int resId109 = 39;

	public static final int resId110 = 83;

	public static final int resId111 = 2;

	public static final int resId112 = 122;

	public static final int resId113 = 92;

	public static final int resId114 = 34;

	public static final int resId115 = 70;

	public static final int resId116 = 72;

	public static final int resId117 = 5;

	public static final int resId118 = 55;

	public static final int resId119 = 10;

	/**
	 * resId120 is 123, the largest value here, so every resId constant lies in 0 to 123; a cast of
	 * any of them to byte therefore keeps the value unchanged.
	 */
	public static final int resId120 = 123;

	public static final int resId121 = 108;

	public static final int resId122 = 5;

	public static final int resId123 = 60;

	public static final int resId124 = 105;

	public static final int resId125 = 68;

	public static final int resId126 = 24;

	public static final int resId127 = 20;

	public static final int resId128 = 107;

	public static final int resId129 = 21;

	public static final int resId130 = 35;

	public static final int resId131 = 56;

	public static final int resId132 = 84;

	public static final int resId133 = 69;

	public static final int resId134 = 55;

	public static final int resId135 = 96;

	public static final int resId136 = 24;

	public static final int resId137 = 90;

	public static final int resId138 = 3;

	public static final int resId139 = 0;

	public static final int resId140 = 18;

	public static final int resId141 = 32;

	public static final int resId142 = 67;

	public static final int resId143 = 94;

	public static final int resId144 = 4;

	public static final int resId145 = 75;

	public static final int resId146 = 21;

	public static final int resId147 = 79;

	public static final int resId148 = 66;

	public static final int resId149 = 16;

	public static final int resId150 = 10;

	public static final int resId151 = 53;

	public static final int resId152 = 67;

	public static final int resId153 = 102;

	public static final int resId154 = 75;

	public static final int resId155 = 15;

	public static final int resId156 = 108;

	public static final int resId157 = 3;

	public static final int resId158 = 55;

	public static final int resId159 = 69;

	public static final int resId160 = 18;

	public static final int resId161 = 0;

	public static final int resId162 = 13;

	public static final int resId163 = 1;

	public static final int resId164 = 75;

	public static final int resId165 = 34;

	public static final int resId166 = 1;

	public static final int resId167 = 23;

	public static final int resId168 = 27;

	public static final int resId169 = 80;

	public static final int resId170 = 22;

	public static final int resId171 = 61;

	public static final int resId172 = 66;

	public static final int resId173 = 78;

	public static final int resId174 = 57;

	public static final int resId175 = 14;

	public static final int resId176 = 12;

	public static final int resId177 = 98;

	public static final int resId178 = 106;

	public static final int resId179 = 73;

	public static final int resId180 = 91;

	public static final int resId181 = 65;

	public static final int resId182 = 31;

	public static final int resId183 = 11;

	public static final int resId184 = 30;

	public static final int resId185 = 1;

	public static final int resId186 = 7;

	public static final int resId187 = 65;

	public static final int resId188 = 14;

	public static final int resId189 = 16;

	public static final int resId190 = 87;

	public static final int resId191 = 67;

	public static final int resId192 = 64;

	public static final int resId193 = 28;

	public static final int resId194 = 23;

	public static final int resId195 = 26;

	public static final int resId196 = 25;

	public static final int resId197 = 35;

	public static final int resId198 = 56;

	public static final int resId199 = 60;

	public static final int resId200 = 10;

	public static final int resId201 = 89;

	public static final int resId202 = 22;

	public static final int resId203 = 72;

	public static final int resId204 = 1;

	public static final int resId205 = 88;

	public static final int resId206 = 78;

	public static final int resId207 = 8;

	public static final int resId208 = 6;

	public static final int resId209 = 1;

	public static final int resId210 = 77;

	public static final int resId211 = 57;

	public static final int resId212 = 66;

	public static final int resId213 = 59;

	public static final int resId214 = 94;

	public static final int resId215 = 28;

	public static final int resId216 = 81;

	public static final int resId217 = 104;

	public static final int resId218 = 17;

	public static final int resId219 = 21;

	public static final int resId220 = 47;

	public static final int resId221 = 1;

	public static final int resId222 = 0;

	public static final int resId223 = 93;

	public static final int resId224 = 66;

	public static final int resId225 = 71;

	public static final int resId226 = 54;

	public static final int resId227 = 73;

	public static final int resId228 = 13;

	public static final int resId229 = 0;

	public static final int resId230 = 74;

	public static final int resId231 = 4;

	public static final int resId232 = 79;

	public static final int resId233 = 109;

	public static final int resId234 = 20;

	public static final int resId235 = 1;

	public static final int resId236 = 52;

	public static final int resId237 = 1;

	public static final int resId238 = 118;

	public static final int resId239 = 93;

	public static final int resId240 = 97;

	public static final int resId241 = 14;

	public static final int resId242 = 60;

	public static final int resId243 = 97;

	public static final int resId244 = 6;

	public static final int resId245 = 19;

	public static final int resId246 = 85;

	public static final int resId247 = 50;

	public static final int resId248 = 54;

	public static final int resId249 = 8;

	public static final int resId250 = 25;

	public static final int resId251 = 105;

	public static final int resId252 = 113;

	public static final int resId253 = 31;

	public static final int resId254 = 114;

	public static final int resId255 = 120;

	public static final int resId256 = 96;

	public static final int resId257 = 64;

	public static final int resId258 = 2;

	public static final int resId259 = 64;

	public static final int resId260 = 98;

	public static final int resId261 = 114;

	public static final int resId262 = 62;

	public static final int resId263 = 104;

	public static final int resId264 = 59;

	public static final int resId265 = 69;

	public static final int resId266 = 70;

	public static final int resId267 = 41;

	public static final int resId268 = 15;

	public static final int resId269 = 33;

	public static final int resId270 = 101;

	public static final int resId271 = 103;

	public static final int resId272 = 22;

	public static final int resId273 = 22;

	public static final int resId274 = 111;

	public static final int resId275 = 100;

	public static final int resId276 = 32;

	public static final int resId277 = 96;

	public static final int resId278 = 6;

	public static final int resId279 = 77;

	public static final int resId280 = 74;

	public static final int resId281 = 19;

	public static final int resId282 = 78;

	public static final int resId283 = 2;

	public static final int resId284 = 88;

	public static final int resId285 = 82;

	public static final int resId286 = 62;

	public static final int resId287 = 107;

	public static final int resId288 = 68;

	public static final int resId289 = 19;

	public static final int resId290 = 58;

	public static final int resId291 = 49;

	public static final int resId292 = 6;

	public static final int resId293 = 80;

	public static final int resId294 = 4;

	public static final int resId295 = 27;

	public static final int resId296 = 17;

	public static final int resId297 = 107;

	public static final int resId298 = 62;

	public static final int resId299 = 24;

	public static final int resId300 = 4;

	public static final int resId301 = 99;

	public static final int resId302 = 102;

	public static final int resId303 = 0;

	public static final int resId304 = 95;

	public static final int resId305 = 1;

	public static final int resId306 = 8;

	public static final int resId307 = 69;

	public static final int resId308 = 103;

	public static final int resId309 = 55;

	public static final int resId310 = 33;

	public static final int resId311 = 4;

	public static final int resId312 = 54;

	public static final int resId313 = 23;

	public static final int resId314 = 74;

	public static final int resId315 = 19;

	public static final int resId316 = 86;

	public static final int resId317 = 100;

	public static final int resId318 = 24;

	public static final int resId319 = 26;

	public static final int resId320 = 40;

	public static final int resId321 = 38;

	public static final int resId322 = 3;

	public static final int resId323 = 15;

	public static final int resId324 = 121;

	public static final int resId325 = 3;

	public static final int resId326 = 5;

	public static final int resId327 = 102;

	public static final int resId328 = 58;

	public static final int resId329 = 87;

	public static final int resId330 = 105;

	public static final int resId331 = 26;

	public static final int resId332 = 95;

	public static final int resId333 = 9;

	public static final int resId334 = 0;

	public static final int resId335 = 86;

	public static final int resId336 = 5;

	public static final int resId337 = 91;

	public static final int resId338 = 13;

	public static final int resId339 = 65;

	public static final int resId340 = 90;

	public static final int resId341 = 106;

	public static final int resId342 = 9;

	public static final int resId343 = 8;

	public static final int resId344 = 2;

	public static final int resId345 = 71;

	public static final int resId346 = 101;

	public static final int resId347 = 6;

	public static final int resId348 = 9;

	public static final int resId349 = 11;

	public static final int resId350 = 51;

	public static final int resId351 = 82;

	public static final int resId352 = 112;

	public static final int resId353 = 2;

	public static final int resId354 = 18;

	public static final int resId355 = 63;

	public static final int resId356 = 22;

	public static final int resId357 = 4;

	public static final int resId358 = 56;

	public static final int resId359 = 91;

	public static final int resId360 = 4;

	public static final int resId361 = 89;

	public static final int resId362 = 15;

	public static final int resId363 = 71;

	public static final int resId364 = 99;

	public static final int resId365 = 25;

	public static final int resId366 = 16;

	public static final int resId367 = 85;

	/**
	 * The suffixes run from resId1 to resId368 with none skipped; this last value, 6, is shared
	 * with resId102, resId208, resId244, resId278, resId292 and resId347.
	 */
	public static final int resId368 = 6;

	/**
	 * final fixes only the reference: a write such as attrIdsBlock[0] = x still compiles and
	 * changes the value every reader sees, because all readers share this one array, and the same
	 * holds for each array below. Its five entries all lie in the upper band. The first,
	 * 2130968844, is also the second entry of attrIdsPairAlt, and the two arrays share no other
	 * value.
	 */
	public static final int[] attrIdsBlock = new int[] { 2130968844, 2130969802, 2130969803, 2130969804, 2130969805 };

	/**
	 * The values fall into two bands: the first 27 lie between 16842948 and 16843840, and the rest
	 * run from 2130968639 upward, with ascending order keeping each band contiguous. Compared with
	 * attrIdsOne it lacks values such as 2130968843 and 2130969111 to 2130969113, but it holds
	 * 2130969300, which attrIdsOne lacks, so neither array contains the other.
	 */
	public static final int[] attrIdsExtended = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639,
			2130968640, 2130968672, 2130968673, 2130968674, 2130968738, 2130968842, 2130968915, 2130968982, 2130968983,
			2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992,
			2130968993, 2130968994, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969019, 2130969108,
			2130969109, 2130969110, 2130969114, 2130969118, 2130969119, 2130969120, 2130969123, 2130969124, 2130969125,
			2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
			2130969137, 2130969142, 2130969143, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
			2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
			2130969162, 2130969163, 2130969166, 2130969172, 2130969298, 2130969299, 2130969300, 2130969351, 2130969358,
			2130969363, 2130969785, 2130969786, 2130969787, 2130970140, 2130970142, 2130970144, 2130970176 };

	/**
	 * Each of its five entries also appears in attrIdsExtended and attrIdsOne, but at other
	 * positions. 16842972 is index 0 here and index 2 in attrIdsExtended, so an index into one
	 * array cannot be reused to reach the same value in another.
	 */
	public static final int[] attrIdsFive = new int[] { 16842972, 16843551, 2130969142, 2130969298, 2130970176 };

	/**
	 * Has the same 27-entry low band as attrIdsExtended, then a longer upper band that fills in
	 * runs such as 2130969111 to 2130969113 and 2130969135 to 2130969141. Any index past the point
	 * where the two arrays first differ therefore points at different values in each.
	 */
	public static final int[] attrIdsOne = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639,
			2130968640, 2130968672, 2130968673, 2130968674, 2130968738, 2130968842, 2130968843, 2130968915, 2130968982,
			2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991,
			2130968992, 2130968993, 2130968994, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969019,
			2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
			2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
			2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
			2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
			2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
			2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
			2130969163, 2130969166, 2130969172, 2130969298, 2130969299, 2130969351, 2130969358, 2130969363, 2130969785,
			2130969786, 2130969787, 2130970140, 2130970142, 2130970144, 2130970176 };

	/**
	 * Holds two entries, so only indices 0 and 1 are valid; neither 2130968845 nor 2130969362
	 * appears in any other array here.
	 */
	public static final int[] attrIdsPair = new int[] { 2130968845, 2130969362 };

	/**
	 * Mixes one low-band value, 16842960, with one upper-band value, 2130968844, and ascending
	 * order puts the low one at index 0. The same 16842960 sits at index 1 of attrIdsExtended.
	 */
	public static final int[] attrIdsPairAlt = new int[] { 16842960, 2130968844 };

	/**
	 * Its low band differs from the one in attrIdsExtended. It adds the run 16842965 to 16842969
	 * and the values 16842998, 16843699, 16843700, 16844091 and 16844092, and it leaves out
	 * 16842960 and the run 16843551 to 16843560. Its upper band stops at 2130969172, with nothing
	 * from 2130969298 up.
	 */
	public static final int[] attrIdsSecondary = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
			16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
			16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968672, 2130968673,
			2130968674, 2130968738, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968839, 2130968842,
			2130968843, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
			2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968996, 2130968997, 2130968998, 2130968999,
			2130969000, 2130969019, 2130969100, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
			2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
			2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
			2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
			2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
			2130969150, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
			2130969160, 2130969161, 2130969162, 2130969163, 2130969166, 2130969167, 2130969172 };

	/**
	 * Has the shortest low band, nine values from 16842948 to 16843702. It skips 2130969142 inside
	 * an otherwise complete run. It ends with 2130969250, 2130969254, 2130969264 and 2130969268,
	 * which appear in no other array here.
	 */
	public static final int[] attrIdsSix = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843701, 16843702, 2130968672, 2130968673, 2130968674, 2130968738, 2130968842, 2130968843,
			2130969019, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
			2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
			2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
			2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969143,
			2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
			2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
			2130969163, 2130969166, 2130969172, 2130969250, 2130969254, 2130969264, 2130969268 };

	/**
	 * All eleven entries lie in the upper band. The run 2130968884 to 2130968893 lacks 2130968890,
	 * so index 6 holds 2130968889 and index 7 holds 2130968891 rather than a value one higher.
	 */
	public static final int[] attrIdsSmall = new int[] { 2130968648, 2130968884, 2130968885, 2130968886, 2130968887,
			2130968888, 2130968889, 2130968891, 2130968892, 2130968893, 2130969258 };

	/**
	 * Of its ten entries, 2130969297 appears in no other array, while each of the remaining nine
	 * also appears in attrIdsExtended.
	 */
	public static final int[] attrIdsTen = new int[] { 2130968639, 2130968640, 2130968915, 2130969297, 2130969299,
			2130969351, 2130969785, 2130969786, 2130969787, 2130970142 };

	/**
	 * Its low band adds 16843189 and 16843190. Its upper band adds 2130968838 and 2130968903 but
	 * skips 2130969126 and 2130969149. The tail stops at 2130970144 and holds neither 2130970140
	 * nor 2130970176.
	 */
	public static final int[] attrIdsTertiary = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
			16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
			16843840, 2130968639, 2130968640, 2130968672, 2130968673, 2130968674, 2130968738, 2130968838, 2130968842,
			2130968843, 2130968903, 2130968915, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987,
			2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968996, 2130968997,
			2130968998, 2130968999, 2130969000, 2130969019, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
			2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
			2130969122, 2130969123, 2130969124, 2130969125, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
			2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
			2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969150,
			2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
			2130969161, 2130969162, 2130969163, 2130969166, 2130969172, 2130969298, 2130969299, 2130969351, 2130969358,
			2130969363, 2130969787, 2130970142, 2130970144 };

	/**
	 * Each of its twelve entries is also present in both attrIdsExtended and attrIdsOne. The first
	 * nine form the run 16843552 to 16843560, so for k from 0 to 8 index k holds 16843552 + k;
	 * index 4, for example, holds 16843556.
	 */
	public static final int[] attrIdsTwelve = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130970140 };

	/**
	 * Holds two entries three apart, 2130969323 and 2130969326, and neither appears in another
	 * array here.
	 */
	public static final int[] attrIdsTwo = new int[] { 2130969323, 2130969326 };

}
