/*
 * Pairs integer arrays with int fields that hold positions in them: each array is a list of
 * identifiers, and each field named arrayIndexN holds N, so array[arrayIndexN] picks one
 * identifier out of its array. Every non-empty array is sorted ascending. A shared identifier can
 * sit at different positions in different arrays, so an index field is only meaningful with the
 * array whose name it carries. Index fields exist for some positions only, and several arrays have
 * none. None of the fields are final, so they are read at run time and cannot be switch case
 * labels.
 */
package app.res;

/**
 * Enumeration of styleable resource identifiers.
 * Each array lists the attributes of one styleable; a field named
 * after an array with the suffix IndexN holds the position N of an
 * attribute within that array.
 */
public abstract class StyleableIds {
	/**
	 * Twenty-nine entries, positions 0 to 28; for example styleable01Index10 is 10, and
	 * styleable01[10] is 2130968969.
	 */
	public static int[] styleable01 = {
		2130968655,
		2130968662,
		2130968663,
		2130968902,
		2130968903,
		2130968904,
		2130968905,
		2130968906,
		2130968907,
		2130968946,
		2130968969,
		2130968970,
		2130969001,
		2130969124,
		2130969132,
		2130969138,
		2130969139,
		2130969143,
		2130969162,
		2130969184,
		2130969308,
		2130969462,
		2130969518,
		2130969526,
		2130969527,
		2130969696,
		2130969702,
		2130969837,
		2130969854
	};
	/**
	 * Has no initializer and so holds 0, the Java default for a static int; the same holds for
	 * every IndexN field in this class whose N is 0.
	 */
	public static int styleable01Index0;
	public static int styleable01Index1 = 1;
	public static int styleable01Index2 = 2;
	public static int styleable01Index3 = 3;
	public static int styleable01Index7 = 7;
	public static int styleable01Index9 = 9;
	public static int styleable01Index10 = 10;
	public static int styleable01Index12 = 12;
	public static int styleable01Index13 = 13;
	public static int styleable01Index14 = 14;
	public static int styleable01Index15 = 15;
	public static int styleable01Index17 = 17;
	public static int styleable01Index20 = 20;
	public static int styleable01Index22 = 22;
	public static int styleable01Index25 = 25;
	public static int styleable01Index26 = 26;
	public static int styleable01Index27 = 27;
	/**
	 * Position 28 is the last entry of styleable01, 2130969854.
	 */
	public static int styleable01Index28 = 28;
	
	/**
	 * One-entry arrays such as this one pair with a single Index0 field equal to 0, which picks
	 * their only value.
	 */
	public static int[] styleable02 = { 16842931 };
	public static int styleable02Index0;
	
	public static int[] styleable03 = { 16843071 };
	public static int styleable03Index0;
	
	/**
	 * Empty array with no index fields; any index into it throws ArrayIndexOutOfBoundsException,
	 * while its length of 0 makes a loop over it run no times.
	 */
	public static int[] styleable04 = { };
	
	/**
	 * Six entries; its first two values, 2130968655 and 2130968662, are also the first two of
	 * styleable01. 2130969124 sits at position 3 here but at 13 in styleable01, so
	 * styleable05Index3 and styleable01Index13 name the same identifier.
	 */
	public static int[] styleable05 = {
		2130968655,
		2130968662,
		2130968817,
		2130969124,
		2130969702,
		2130969854
	};
	public static int styleable05Index0;
	public static int styleable05Index2 = 2;
	public static int styleable05Index3 = 3;
	public static int styleable05Index4 = 4;
	public static int styleable05Index5 = 5;
	
	/**
	 * Two entries with no index fields alongside.
	 */
	public static int[] styleable06 = {
		2130969030,
		2130969168
	};
	
	/**
	 * Eight entries, each with its own index field from 0 to 7.
	 */
	public static int[] styleable07 = {
		16842994,
		2130968729,
		2130968732,
		2130969297,
		2130969298,
		2130969457,
		2130969633,
		2130969643
	};
	public static int styleable07Index0;
	public static int styleable07Index1 = 1;
	public static int styleable07Index2 = 2;
	public static int styleable07Index3 = 3;
	public static int styleable07Index4 = 4;
	public static int styleable07Index5 = 5;
	public static int styleable07Index6 = 6;
	public static int styleable07Index7 = 7;
	
	public static int[] styleable08 = { };
	
	/**
	 * Four entries with index fields for positions 1 to 3 only; position 0, holding 16843033, has
	 * none.
	 */
	public static int[] styleable09 = {
		16843033,
		2130969665,
		2130969834,
		2130969835
	};
	public static int styleable09Index1 = 1;
	public static int styleable09Index2 = 2;
	public static int styleable09Index3 = 3;
	
	/**
	 * The first entry, 16843074, sits at position 2 of styleable29, so styleable10Index0 does not
	 * apply there.
	 */
	public static int[] styleable10 = {
		16843074,
		2130969828,
		2130969829,
		2130969830
	};
	public static int styleable10Index0;
	public static int styleable10Index1 = 1;
	public static int styleable10Index2 = 2;
	public static int styleable10Index3 = 3;
	
	/**
	 * Seven entries, all with index fields 0 to 6; 16842804 at position 0 here is also position 0
	 * of styleable12 and styleable27.
	 */
	public static int[] styleable11 = {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};
	public static int styleable11Index0;
	public static int styleable11Index1 = 1;
	public static int styleable11Index2 = 2;
	public static int styleable11Index3 = 3;
	public static int styleable11Index4 = 4;
	public static int styleable11Index5 = 5;
	public static int styleable11Index6 = 6;
	
	/**
	 * Twenty-two entries; index fields exist for 1 to 15, 18 and 19, so positions 0, 16, 17, 20
	 * and 21 have none.
	 */
	public static int[] styleable12 = {
		16842804,
		2130968648,
		2130968649,
		2130968650,
		2130968651,
		2130968652,
		2130968982,
		2130968983,
		2130968984,
		2130968985,
		2130968987,
		2130968988,
		2130968989,
		2130968990,
		2130969005,
		2130969065,
		2130969101,
		2130969110,
		2130969210,
		2130969290,
		2130969747,
		2130969802
	};
	public static int styleable12Index1 = 1;
	public static int styleable12Index2 = 2;
	public static int styleable12Index3 = 3;
	public static int styleable12Index4 = 4;
	public static int styleable12Index5 = 5;
	public static int styleable12Index6 = 6;
	public static int styleable12Index7 = 7;
	public static int styleable12Index8 = 8;
	public static int styleable12Index9 = 9;
	public static int styleable12Index10 = 10;
	public static int styleable12Index11 = 11;
	public static int styleable12Index12 = 12;
	public static int styleable12Index13 = 13;
	public static int styleable12Index14 = 14;
	public static int styleable12Index15 = 15;
	/**
	 * styleable12[18] is 2130969210 and styleable12[19] is 2130969290.
	 */
	public static int styleable12Index18 = 18;
	public static int styleable12Index19 = 19;
	
	/**
	 * Largest array, with 127 entries at positions 0 to 126 and index fields for 0, 1, 86 and 116
	 * to 126 only. Every value in the second group of AttrIds is found here, for example
	 * 2130968581 at position 4.
	 */
	public static int[] styleable13 = {
		16842839,
		16842926,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968589,
		2130968590,
		2130968591,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968609,
		2130968610,
		2130968611,
		2130968616,
		2130968623,
		2130968624,
		2130968625,
		2130968626,
		2130968645,
		2130968701,
		2130968721,
		2130968722,
		2130968723,
		2130968724,
		2130968725,
		2130968734,
		2130968735,
		2130968763,
		2130968774,
		2130968830,
		2130968831,
		2130968832,
		2130968834,
		2130968835,
		2130968836,
		2130968837,
		2130968862,
		2130968864,
		2130968886,
		2130968917,
		2130968966,
		2130968967,
		2130968968,
		2130968972,
		2130968977,
		2130968994,
		2130968995,
		2130968998,
		2130968999,
		2130969000,
		2130969138,
		2130969156,
		2130969293,
		2130969294,
		2130969295,
		2130969296,
		2130969299,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969489,
		2130969490,
		2130969491,
		2130969517,
		2130969519,
		2130969561,
		2130969563,
		2130969564,
		2130969565,
		2130969604,
		2130969607,
		2130969608,
		2130969609,
		2130969653,
		2130969654,
		2130969710,
		2130969770,
		2130969772,
		2130969773,
		2130969774,
		2130969776,
		2130969777,
		2130969778,
		2130969779,
		2130969790,
		2130969791,
		2130969857,
		2130969858,
		2130969860,
		2130969861,
		2130969898,
		2130969912,
		2130969913,
		2130969914,
		2130969915,
		2130969916,
		2130969917,
		2130969918,
		2130969919,
		2130969920,
		2130969921
	};
	public static int styleable13Index0;
	public static int styleable13Index1 = 1;
	/**
	 * Position 86 holds 2130969489; the next entry, 2130969490, is the value of
	 * AttrIds.attr7f040392, one place later.
	 */
	public static int styleable13Index86 = 86;
	/**
	 * Positions 116 to 126 run 2130969898, then 2130969912 through 2130969921 in steps of one.
	 */
	public static int styleable13Index116 = 116;
	public static int styleable13Index117 = 117;
	public static int styleable13Index118 = 118;
	public static int styleable13Index119 = 119;
	public static int styleable13Index120 = 120;
	public static int styleable13Index121 = 121;
	public static int styleable13Index122 = 122;
	public static int styleable13Index123 = 123;
	public static int styleable13Index124 = 124;
	public static int styleable13Index125 = 125;
	public static int styleable13Index126 = 126;
	
	public static int[] styleable14 = {
		2130968627
	};
	public static int styleable14Index0;
	
	/**
	 * Four entries with index fields 0 to 3; its last three values are consecutive: 2130968760,
	 * 2130968761, 2130968762.
	 */
	public static int[] styleable15 = {
		16843016,
		2130968760,
		2130968761,
		2130968762
	};
	public static int styleable15Index0;
	public static int styleable15Index1 = 1;
	public static int styleable15Index2 = 2;
	public static int styleable15Index3 = 3;
	
	/**
	 * Same shape as styleable15: one smaller value first, then three larger ones, indexed 0 to 3.
	 */
	public static int[] styleable16 = {
		16843015,
		2130968726,
		2130968736,
		2130968737
	};
	public static int styleable16Index0;
	public static int styleable16Index1 = 1;
	public static int styleable16Index2 = 2;
	public static int styleable16Index3 = 3;
	
	/**
	 * Eight entries, all with index fields 0 to 7.
	 */
	public static int[] styleable17 = {
		2130968641,
		2130968642,
		2130968681,
		2130968829,
		2130968986,
		2130969116,
		2130969652,
		2130969813
	};
	public static int styleable17Index0;
	public static int styleable17Index1 = 1;
	public static int styleable17Index2 = 2;
	public static int styleable17Index3 = 3;
	public static int styleable17Index4 = 4;
	public static int styleable17Index5 = 5;
	public static int styleable17Index6 = 6;
	public static int styleable17Index7 = 7;
	
	/**
	 * Nine entries indexed 0 to 8; 2130968970 at position 5 here is at position 11 of styleable01.
	 */
	public static int[] styleable18 = {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130968970,
		2130968975,
		2130969391,
		2130969629
	};
	public static int styleable18Index0;
	public static int styleable18Index1 = 1;
	public static int styleable18Index2 = 2;
	public static int styleable18Index3 = 3;
	public static int styleable18Index4 = 4;
	public static int styleable18Index5 = 5;
	public static int styleable18Index6 = 6;
	public static int styleable18Index7 = 7;
	public static int styleable18Index8 = 8;
	
	/**
	 * Four entries and no index fields; 16842931 at position 0 is the only entry of styleable02.
	 */
	public static int[] styleable19 = {
		16842931,
		16842996,
		16842997,
		16843137
	};
	
	public static int[] styleable20 = {
		16843436,
		16843437
	};
	public static int styleable20Index0;
	public static int styleable20Index1 = 1;
	
	/**
	 * Six entries indexed 0 to 5; its values 16842766, 16842960, 16843156, 16843230 and 16843231
	 * are also in styleable22, at positions 1, 2, 4, 5 and 6.
	 */
	public static int[] styleable21 = {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232
	};
	public static int styleable21Index0;
	public static int styleable21Index1 = 1;
	public static int styleable21Index2 = 2;
	public static int styleable21Index3 = 3;
	public static int styleable21Index4 = 4;
	public static int styleable21Index5 = 5;
	
	/**
	 * Twenty-three entries, each of positions 0 to 22 with its own index field.
	 */
	public static int[] styleable22 = {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968592,
		2130968612,
		2130968614,
		2130968629,
		2130968901,
		2130969149,
		2130969150,
		2130969470,
		2130969627,
		2130969863
	};
	public static int styleable22Index0;
	public static int styleable22Index1 = 1;
	public static int styleable22Index2 = 2;
	public static int styleable22Index3 = 3;
	public static int styleable22Index4 = 4;
	public static int styleable22Index5 = 5;
	public static int styleable22Index6 = 6;
	public static int styleable22Index7 = 7;
	public static int styleable22Index8 = 8;
	public static int styleable22Index9 = 9;
	public static int styleable22Index10 = 10;
	public static int styleable22Index11 = 11;
	public static int styleable22Index12 = 12;
	public static int styleable22Index13 = 13;
	public static int styleable22Index14 = 14;
	public static int styleable22Index15 = 15;
	public static int styleable22Index16 = 16;
	public static int styleable22Index17 = 17;
	public static int styleable22Index18 = 18;
	public static int styleable22Index19 = 19;
	public static int styleable22Index20 = 20;
	public static int styleable22Index21 = 21;
	public static int styleable22Index22 = 22;
	
	/**
	 * Nine entries with index fields for 1, 5, 7 and 8 only; styleable23[7] is 2130969523.
	 */
	public static int[] styleable23 = {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969523,
		2130969690
	};
	public static int styleable23Index1 = 1;
	public static int styleable23Index5 = 5;
	public static int styleable23Index7 = 7;
	public static int styleable23Index8 = 8;
	
	/**
	 * Three entries; only positions 0 and 2 have index fields, so the middle value, 16843465, is
	 * not named by any field.
	 */
	public static int[] styleable24 = {
		16843126,
		16843465,
		2130969479
	};
	public static int styleable24Index0;
	public static int styleable24Index2 = 2;
	
	/**
	 * One entry and, unlike styleable02, no Index0 field.
	 */
	public static int[] styleable25 = {
		2130969676
	};
	
	public static int[] styleable26 = {
		2130969481,
		2130969487
	};
	public static int styleable26Index0;
	public static int styleable26Index1 = 1;
	
	/**
	 * Twenty-seven entries, positions 0 to 26; the index fields leave out 0, 3, 4, 7, 8, 9, 14,
	 * 15, 22 and 25.
	 */
	public static int[] styleable27 = {
		16842804,
		16842970,
		16843039,
		16843087,
		16843088,
		16843296,
		16843364,
		2130968633,
		2130968634,
		2130968647,
		2130968810,
		2130968891,
		2130968959,
		2130969118,
		2130969123,
		2130969131,
		2130969151,
		2130969213,
		2130969534,
		2130969535,
		2130969601,
		2130969602,
		2130969603,
		2130969695,
		2130969706,
		2130969893,
		2130969904
	};
	public static int styleable27Index1 = 1;
	public static int styleable27Index2 = 2;
	public static int styleable27Index5 = 5;
	public static int styleable27Index6 = 6;
	public static int styleable27Index10 = 10;
	public static int styleable27Index11 = 11;
	public static int styleable27Index12 = 12;
	public static int styleable27Index13 = 13;
	public static int styleable27Index16 = 16;
	public static int styleable27Index17 = 17;
	public static int styleable27Index18 = 18;
	public static int styleable27Index19 = 19;
	public static int styleable27Index20 = 20;
	public static int styleable27Index21 = 21;
	public static int styleable27Index23 = 23;
	public static int styleable27Index24 = 24;
	/**
	 * Position 26 is the last entry, 2130969904.
	 */
	public static int styleable27Index26 = 26;
	
	/**
	 * Five entries indexed 0 to 4; 2130969518 at position 4 is also at position 22 of styleable01
	 * and at position 17 of styleable31.
	 */
	public static int[] styleable28 = {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969518
	};
	public static int styleable28Index0;
	public static int styleable28Index1 = 1;
	public static int styleable28Index2 = 2;
	public static int styleable28Index3 = 3;
	public static int styleable28Index4 = 4;
	
	/**
	 * Fourteen entries and no index fields.
	 */
	public static int[] styleable29 = {
		16843044,
		16843045,
		16843074,
		2130969632,
		2130969659,
		2130969708,
		2130969709,
		2130969711,
		2130969822,
		2130969823,
		2130969824,
		2130969868,
		2130969878,
		2130969879
	};
	
	/**
	 * Sixteen entries; positions 12 to 15 hold 2130969101, 2130969110, 2130969747 and 2130969802,
	 * the same four values found at positions 16, 17, 20 and 21 of styleable12. Index fields cover
	 * 0 to 3 and 10 to 15.
	 */
	public static int[] styleable30 = {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130969101,
		2130969110,
		2130969747,
		2130969802
	};
	public static int styleable30Index0;
	public static int styleable30Index1 = 1;
	public static int styleable30Index2 = 2;
	public static int styleable30Index3 = 3;
	public static int styleable30Index10 = 10;
	public static int styleable30Index11 = 11;
	public static int styleable30Index12 = 12;
	public static int styleable30Index13 = 13;
	public static int styleable30Index14 = 14;
	public static int styleable30Index15 = 15;
	
	/**
	 * Thirty entries at positions 0 to 29, indexed at every position except 1; positions 5 to 10,
	 * holding 2130968902 to 2130968907, match positions 3 to 8 of styleable01.
	 */
	public static int[] styleable31 = {
		16842927,
		16843072,
		2130968727,
		2130968818,
		2130968819,
		2130968902,
		2130968903,
		2130968904,
		2130968905,
		2130968906,
		2130968907,
		2130969308,
		2130969310,
		2130969384,
		2130969392,
		2130969459,
		2130969460,
		2130969518,
		2130969696,
		2130969700,
		2130969701,
		2130969837,
		2130969842,
		2130969843,
		2130969844,
		2130969845,
		2130969846,
		2130969847,
		2130969851,
		2130969852
	};
	public static int styleable31Index0;
	public static int styleable31Index2 = 2;
	public static int styleable31Index3 = 3;
	public static int styleable31Index4 = 4;
	public static int styleable31Index5 = 5;
	public static int styleable31Index6 = 6;
	public static int styleable31Index7 = 7;
	public static int styleable31Index8 = 8;
	public static int styleable31Index9 = 9;
	public static int styleable31Index10 = 10;
	public static int styleable31Index11 = 11;
	public static int styleable31Index12 = 12;
	public static int styleable31Index13 = 13;
	public static int styleable31Index14 = 14;
	public static int styleable31Index15 = 15;
	public static int styleable31Index16 = 16;
	public static int styleable31Index17 = 17;
	public static int styleable31Index18 = 18;
	public static int styleable31Index19 = 19;
	public static int styleable31Index20 = 20;
	public static int styleable31Index21 = 21;
	public static int styleable31Index22 = 22;
	public static int styleable31Index23 = 23;
	public static int styleable31Index24 = 24;
	public static int styleable31Index25 = 25;
	public static int styleable31Index26 = 26;
	public static int styleable31Index27 = 27;
	public static int styleable31Index28 = 28;
	public static int styleable31Index29 = 29;
	
	/**
	 * Five entries with index fields at 0 and 4 only.
	 */
	public static int[] styleable32 = {
		16842752,
		16842970,
		2130969483,
		2130969486,
		2130969812
	};
	public static int styleable32Index0;
	public static int styleable32Index4 = 4;
	
	public static int[] styleable33 = {
		16842964,
		2130968664,
		2130968665
	};
	public static int styleable33Index0;
	public static int styleable33Index1 = 1;
	public static int styleable33Index2 = 2;
	
	/**
	 * Three entries indexed 0 to 2; 16842994 at position 1 is position 0 of styleable07.
	 */
	public static int[] styleable34 = {
		16842960,
		16842994,
		16842995
	};
	public static int styleable34Index0;
	public static int styleable34Index1 = 1;
	public static int styleable34Index2 = 2;
}
