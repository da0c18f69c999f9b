/*
 * Holds integer id lists as public static int arrays, and positions inside some of those lists as
 * public static int fields. The static initializer fills all of them once, when the class is first
 * initialized. A reader pairs a list with a position: attrsNIndexK holds K, so
 * attrsN[attrsNIndexK] picks one entry of list N. No method here reads or writes the fields, and
 * class initialization finishes the static block before any outside read sees them, so no other
 * call order matters. Positions are hard-coded numbers, so any change to a list's contents must
 * come with matching changes to that list's position fields.
 */
package app.resources;

/**
 * Sets of attribute resource ids, and the positions of single attributes within those sets
 * (attrsNIndexK is position K within attrsN).
 */
abstract public class ResourceIds {
    /**
     * Position fields are plain static ints, not final, so they are not compile-time constants.
     * Each read fetches the value from this class after its static block has run. Each value
     * equals the K in the field's name. For example, attrs20Index6 is set to 6, and attrs20[6] is
     * 16843000, the seventh id of that 124-entry list.
     */
    public static int attrs20Index6;
    public static int attrs20Index82;
    /**
     * Declarations cycle through sets 20, 21, 24, 41, 57 and 73 in rounds, and later rounds bring
     * in other sets. The order carries no meaning, because each field is assigned on its own. A
     * new field can go anywhere, as long as its assignment is added to the static block. Here
     * attrs21[19] is 16843700.
     */
    public static int attrs21Index19;
    public static int attrs21Index81;
    /**
     * The same position can name the same id in two sets. attrs24[17] and attrs20[17] are both
     * 16843555, because the first 34 entries (positions 0 to 33) of those two lists are identical.
     */
    public static int attrs24Index17;
    public static int attrs24Index95;
    /**
     * This field is never assigned in the static block, so it keeps the Java int default of 0,
     * which matches the position in its name. attrs41[attrs41Index0] is therefore the first entry,
     * 16842948. Every Index0 field here works the same way.
     */
    public static int attrs41Index0;
    public static int attrs41Index61;
    /**
     * attrs57 has 19 entries, and the fields from attrs57Index0 through attrs57Index18 cover every
     * slot. Here attrs57[5] is 2130969382.
     */
    public static int attrs57Index5;
    /**
     * attrs73 has 11 entries, and its fields cover positions 0 through 10, so each entry has a
     * named position. For example, attrs73[3] is 2130968896.
     */
    public static int attrs73Index3;
    public static int attrs20Index7;
    public static int attrs20Index83;
    public static int attrs21Index22;
    public static int attrs21Index82;
    public static int attrs24Index18;
    public static int attrs24Index96;
    public static int attrs41Index1;
    public static int attrs41Index62;
    public static int attrs57Index6;
    public static int attrs73Index4;
    public static int attrs20Index8;
    public static int attrs20Index84;
    public static int attrs21Index25;
    public static int attrs21Index83;
    public static int attrs24Index19;
    public static int attrs24Index97;
    public static int attrs41Index2;
    public static int attrs41Index64;
    public static int attrs57Index7;
    public static int attrs73Index5;
    public static int attrs20Index13;
    public static int attrs20Index85;
    public static int attrs21Index26;
    public static int attrs21Index84;
    public static int attrs24Index20;
    public static int attrs24Index98;
    public static int attrs41Index3;
    public static int attrs41Index65;
    public static int attrs57Index8;
    public static int attrs73Index6;
    public static int attrs20Index14;
    public static int attrs20Index86;
    public static int attrs21Index27;
    public static int attrs21Index85;
    public static int attrs24Index21;
    /**
     * attrs24 has 108 entries, so the highest field for that set, attrs24Index107, points at its
     * last id. This one points at attrs24[100], which is 2130969510.
     */
    public static int attrs24Index100;
    public static int attrs41Index4;
    public static int attrs41Index66;
    public static int attrs57Index9;
    public static int attrs73Index7;
    public static int attrs20Index15;
    public static int attrs20Index87;
    public static int attrs21Index34;
    public static int attrs21Index86;
    public static int attrs24Index22;
    public static int attrs24Index101;
    public static int attrs41Index5;
    public static int attrs41Index67;
    public static int attrs57Index10;
    public static int attrs73Index8;
    public static int attrs20Index16;
    public static int attrs20Index88;
    public static int attrs21Index35;
    public static int attrs21Index87;
    public static int attrs24Index23;
    public static int attrs24Index102;
    public static int attrs41Index6;
    public static int attrs41Index68;
    public static int attrs57Index11;
    public static int attrs73Index9;
    public static int attrs20Index17;
    public static int attrs20Index89;
    public static int attrs21Index36;
    public static int attrs21Index88;
    public static int attrs24Index24;
    public static int attrs24Index103;
    public static int attrs41Index7;
    public static int attrs41Index69;
    public static int attrs57Index12;
    public static int attrs73Index10;
    public static int attrs20Index18;
    public static int attrs20Index90;
    public static int attrs21Index37;
    public static int attrs21Index89;
    public static int attrs24Index25;
    public static int attrs24Index104;
    public static int attrs41Index8;
    public static int attrs41Index71;
    public static int attrs57Index13;
    public static int attrs20Index19;
    public static int attrs20Index91;
    public static int attrs21Index38;
    public static int attrs21Index90;
    public static int attrs24Index26;
    public static int attrs24Index105;
    public static int attrs41Index9;
    public static int attrs57Index14;
    /**
     * attrs74Index0 keeps the default 0, and attrs74[0] is 2130968899. The same id is attrs64[1],
     * so one id can have different positions in different sets, and each set needs its own fields.
     */
    public static int attrs74Index0;
    public static int attrs20Index20;
    public static int attrs20Index92;
    public static int attrs21Index39;
    public static int attrs21Index91;
    public static int attrs24Index28;
    public static int attrs24Index106;
    public static int attrs41Index10;
    public static int attrs57Index15;
    public static int attrs74Index1;
    public static int attrs20Index21;
    public static int attrs20Index93;
    public static int attrs21Index40;
    public static int attrs21Index92;
    public static int attrs24Index29;
    public static int attrs24Index107;
    public static int attrs41Index11;
    public static int attrs57Index16;
    public static int attrs74Index2;
    public static int attrs20Index22;
    public static int attrs20Index94;
    public static int attrs21Index41;
    public static int attrs21Index93;
    public static int attrs24Index30;
    public static int attrs41Index12;
    public static int attrs57Index17;
    public static int attrs74Index3;
    public static int attrs20Index23;
    public static int attrs20Index95;
    public static int attrs21Index42;
    public static int attrs21Index94;
    public static int attrs24Index31;
    /**
     * attrs25 places 16843189 and 16843190 at positions 13 and 14, where attrs20 does not. Later
     * ids therefore sit two places higher: 16843551 is attrs25[15] but attrs20[13]. Mixing a field
     * of one set with the array of another gives the wrong entry.
     */
    public static int attrs25Index15;
    public static int attrs41Index13;
    public static int attrs57Index18;
    public static int attrs74Index4;
    public static int attrs20Index24;
    public static int attrs20Index96;
    public static int attrs21Index43;
    public static int attrs21Index95;
    public static int attrs24Index32;
    public static int attrs25Index16;
    public static int attrs41Index15;
    public static int attrs20Index25;
    public static int attrs20Index97;
    public static int attrs21Index44;
    public static int attrs21Index96;
    public static int attrs24Index33;
    public static int attrs25Index17;
    public static int attrs41Index16;
    public static int attrs20Index26;
    public static int attrs20Index98;
    public static int attrs21Index45;
    public static int attrs21Index97;
    public static int attrs24Index34;
    public static int attrs25Index18;
    public static int attrs41Index17;
    public static int attrs20Index28;
    public static int attrs20Index99;
    public static int attrs21Index46;
    public static int attrs21Index98;
    /**
     * attrs24 leaves out 2130968898, which attrs20 holds at position 34, so from there on attrs24
     * runs one place lower. 2130969222 is attrs24[54], attrs20[55] and attrs41[16].
     */
    public static int attrs24Index54;
    public static int attrs25Index19;
    public static int attrs41Index18;
    /**
     * attrs49 has ten entries, and its fields cover positions 0 through 9. attrs49Index0 relies on
     * the default 0 and selects 2130968632, which is also attrs20[27].
     */
    public static int attrs49Index0;
    /**
     * attrs60Index0 keeps the default 0 and picks 16842972. There are fields for positions 0, 1, 3
     * and 4 of attrs60, but none for position 2, whose entry is 2130969256.
     */
    public static int attrs60Index0;
    public static int attrs20Index29;
    public static int attrs20Index100;
    public static int attrs21Index47;
    public static int attrs21Index99;
    public static int attrs24Index55;
    public static int attrs25Index20;
    public static int attrs41Index19;
    public static int attrs49Index1;
    public static int attrs60Index1;
    /**
     * attrs78 has 15 entries with fields for positions 0 through 14. Position 0 holds 16842960,
     * reached here through the default value of this unassigned field.
     */
    public static int attrs78Index0;
    public static int attrs20Index30;
    public static int attrs20Index101;
    public static int attrs21Index48;
    public static int attrs21Index100;
    public static int attrs24Index56;
    public static int attrs25Index21;
    public static int attrs41Index22;
    public static int attrs49Index2;
    /**
     * attrs60[3] is 2130969451. The same id is attrs53[4] and attrs20[112], three different
     * positions for one id.
     */
    public static int attrs60Index3;
    public static int attrs78Index1;
    public static int attrs20Index31;
    public static int attrs20Index102;
    public static int attrs21Index49;
    public static int attrs21Index101;
    public static int attrs24Index57;
    public static int attrs25Index22;
    public static int attrs41Index23;
    public static int attrs49Index3;
    public static int attrs60Index4;
    public static int attrs78Index2;
    public static int attrs20Index32;
    public static int attrs20Index104;
    public static int attrs21Index50;
    public static int attrs21Index102;
    public static int attrs24Index58;
    public static int attrs25Index23;
    public static int attrs41Index24;
    public static int attrs49Index4;
    public static int attrs78Index3;
    public static int attrs20Index33;
    public static int attrs20Index105;
    public static int attrs21Index51;
    public static int attrs21Index103;
    public static int attrs24Index59;
    public static int attrs25Index24;
    public static int attrs41Index25;
    public static int attrs49Index5;
    public static int attrs78Index4;
    public static int attrs20Index35;
    public static int attrs20Index106;
    public static int attrs21Index52;
    public static int attrs21Index104;
    public static int attrs24Index60;
    public static int attrs25Index27;
    public static int attrs41Index26;
    public static int attrs49Index6;
    public static int attrs78Index5;
    public static int attrs20Index54;
    public static int attrs20Index107;
    public static int attrs21Index53;
    public static int attrs21Index105;
    public static int attrs24Index64;
    public static int attrs25Index28;
    public static int attrs41Index27;
    public static int attrs49Index7;
    public static int attrs78Index6;
    public static int attrs20Index55;
    public static int attrs20Index108;
    public static int attrs21Index54;
    public static int attrs21Index106;
    public static int attrs24Index65;
    public static int attrs41Index28;
    public static int attrs49Index8;
    /**
     * attrs64 has two entries. This unassigned field reads 0 and picks 16842960, while
     * attrs64Index1 picks 2130968899.
     */
    public static int attrs64Index0;
    public static int attrs78Index7;
    public static int attrs20Index56;
    public static int attrs20Index109;
    public static int attrs21Index55;
    public static int attrs21Index107;
    public static int attrs24Index66;
    /**
     * attrs26 has 11 entries, and fields cover positions 0 through 10. This field relies on the
     * default 0 and selects 2130968643.
     */
    public static int attrs26Index0;
    public static int attrs41Index29;
    public static int attrs49Index9;
    public static int attrs64Index1;
    public static int attrs78Index8;
    public static int attrs20Index57;
    public static int attrs20Index111;
    public static int attrs21Index56;
    public static int attrs21Index108;
    public static int attrs24Index67;
    public static int attrs26Index1;
    public static int attrs41Index30;
    public static int attrs78Index9;
    public static int attrs20Index58;
    public static int attrs20Index112;
    public static int attrs21Index57;
    public static int attrs21Index109;
    public static int attrs24Index68;
    public static int attrs26Index2;
    public static int attrs41Index31;
    public static int attrs78Index10;
    public static int attrs20Index59;
    public static int attrs20Index113;
    public static int attrs21Index58;
    public static int attrs21Index110;
    public static int attrs24Index69;
    public static int attrs26Index3;
    public static int attrs41Index32;
    /**
     * attrs51 holds two ids, 2130969473 and 2130969476. This field reads 0 and selects the first
     * of them.
     */
    public static int attrs51Index0;
    public static int attrs78Index11;
    public static int attrs20Index60;
    public static int attrs20Index114;
    public static int attrs21Index59;
    public static int attrs21Index111;
    public static int attrs24Index70;
    public static int attrs26Index4;
    public static int attrs41Index33;
    public static int attrs51Index1;
    /**
     * attrs67 has a single entry, 2130968961. This field is its only position, and it stays 0
     * because the static block never assigns it.
     */
    public static int attrs67Index0;
    public static int attrs78Index12;
    public static int attrs20Index61;
    public static int attrs20Index116;
    public static int attrs21Index60;
    public static int attrs21Index112;
    public static int attrs24Index71;
    public static int attrs26Index5;
    public static int attrs41Index34;
    public static int attrs78Index13;
    public static int attrs20Index62;
    public static int attrs20Index117;
    public static int attrs21Index61;
    public static int attrs21Index113;
    public static int attrs24Index72;
    public static int attrs26Index6;
    public static int attrs41Index38;
    public static int attrs78Index14;
    public static int attrs20Index63;
    public static int attrs20Index118;
    public static int attrs21Index62;
    public static int attrs21Index114;
    public static int attrs24Index73;
    public static int attrs26Index7;
    public static int attrs41Index39;
    /**
     * attrs53 has six entries with fields for every slot, positions 0 through 5. Position 0 is
     * 2130968638.
     */
    public static int attrs53Index0;
    public static int attrs20Index64;
    public static int attrs20Index119;
    public static int attrs21Index63;
    public static int attrs24Index74;
    public static int attrs26Index8;
    public static int attrs41Index40;
    public static int attrs53Index1;
    /**
     * attrs79 has one entry, 2130968894. This field reads 0 by default. The same id is
     * attrs21[34], reached through attrs21Index34.
     */
    public static int attrs79Index0;
    public static int attrs20Index65;
    public static int attrs20Index120;
    public static int attrs21Index64;
    public static int attrs24Index75;
    public static int attrs26Index9;
    public static int attrs41Index41;
    public static int attrs53Index2;
    public static int attrs20Index66;
    public static int attrs20Index121;
    public static int attrs21Index65;
    /**
     * attrs23 has two entries. This field selects 2130968900, and attrs23Index1 selects
     * 2130969509.
     */
    public static int attrs23Index0;
    public static int attrs24Index76;
    public static int attrs26Index10;
    public static int attrs41Index42;
    public static int attrs53Index3;
    /**
     * attrs72 has 12 entries with fields for positions 0 through 11. Position 0 is 16843552, the
     * same id as attrs20[14].
     */
    public static int attrs72Index0;
    public static int attrs20Index67;
    public static int attrs20Index122;
    public static int attrs21Index66;
    public static int attrs23Index1;
    public static int attrs24Index77;
    public static int attrs41Index43;
    public static int attrs53Index4;
    public static int attrs72Index1;
    public static int attrs20Index68;
    public static int attrs20Index123;
    public static int attrs21Index67;
    public static int attrs24Index78;
    public static int attrs41Index44;
    public static int attrs53Index5;
    public static int attrs72Index2;
    public static int attrs20Index69;
    public static int attrs21Index68;
    /**
     * attrs24Index0 is never assigned, so attrs24[attrs24Index0] is 16842948, the first id that
     * attrs20, attrs21, attrs24, attrs25 and attrs41 all share.
     */
    public static int attrs24Index0;
    public static int attrs24Index79;
    public static int attrs41Index45;
    public static int attrs72Index3;
    public static int attrs20Index70;
    /**
     * attrs21Index0 also relies on the default 0. attrs21 has 115 entries, and the highest field
     * for it, attrs21Index114, selects its last id, 2130969285.
     */
    public static int attrs21Index0;
    public static int attrs21Index69;
    public static int attrs24Index1;
    public static int attrs24Index80;
    public static int attrs41Index46;
    /**
     * attrs54 has two ids, 2130968956 and 2130969215. The second is also attrs73[5], so the same
     * id sits at position 1 in one set and position 5 in another.
     */
    public static int attrs54Index0;
    public static int attrs72Index4;
    public static int attrs20Index71;
    public static int attrs21Index1;
    public static int attrs21Index70;
    public static int attrs24Index2;
    public static int attrs24Index81;
    public static int attrs41Index47;
    public static int attrs54Index1;
    public static int attrs72Index5;
    public static int attrs20Index72;
    public static int attrs21Index2;
    public static int attrs21Index71;
    public static int attrs24Index3;
    public static int attrs24Index82;
    public static int attrs41Index48;
    public static int attrs72Index6;
    public static int attrs20Index73;
    public static int attrs21Index3;
    public static int attrs21Index72;
    public static int attrs24Index4;
    public static int attrs24Index83;
    public static int attrs41Index49;
    public static int attrs72Index7;
    public static int attrs20Index74;
    public static int attrs21Index4;
    public static int attrs21Index73;
    public static int attrs24Index5;
    public static int attrs24Index85;
    public static int attrs41Index50;
    /**
     * attrs56 holds two ids. This unassigned field selects 2130968805, and attrs56Index1 selects
     * 2130969742.
     */
    public static int attrs56Index0;
    public static int attrs72Index8;
    public static int attrs20Index75;
    public static int attrs21Index5;
    public static int attrs21Index74;
    public static int attrs24Index6;
    public static int attrs24Index87;
    public static int attrs41Index51;
    public static int attrs56Index1;
    public static int attrs72Index9;
    /**
     * attrs20Index0 keeps the default 0 and selects 16842948. Fields for attrs20 run up to 123,
     * which is the last slot of its 124 entries.
     */
    public static int attrs20Index0;
    public static int attrs20Index76;
    public static int attrs21Index6;
    public static int attrs21Index75;
    public static int attrs24Index7;
    public static int attrs24Index88;
    public static int attrs41Index52;
    public static int attrs72Index10;
    public static int attrs20Index1;
    public static int attrs20Index77;
    public static int attrs21Index14;
    public static int attrs21Index76;
    public static int attrs24Index8;
    public static int attrs24Index89;
    public static int attrs41Index53;
    /**
     * attrs57Index0 reads 0 and selects 2130968644, the smallest id in that list.
     */
    public static int attrs57Index0;
    public static int attrs72Index11;
    public static int attrs20Index2;
    public static int attrs20Index78;
    public static int attrs21Index15;
    public static int attrs21Index77;
    public static int attrs24Index13;
    public static int attrs24Index90;
    public static int attrs41Index54;
    public static int attrs57Index1;
    public static int attrs20Index3;
    public static int attrs20Index79;
    public static int attrs21Index16;
    public static int attrs21Index78;
    public static int attrs24Index14;
    public static int attrs24Index91;
    public static int attrs41Index55;
    public static int attrs57Index2;
    /**
     * attrs73Index0 reads 0 and selects 16842960. attrs73 and attrs78 share some ids at different
     * positions: 2130969448 is attrs73[6] but attrs78[7].
     */
    public static int attrs73Index0;
    public static int attrs20Index4;
    public static int attrs20Index80;
    public static int attrs21Index17;
    public static int attrs21Index79;
    public static int attrs24Index15;
    public static int attrs24Index92;
    public static int attrs41Index56;
    public static int attrs57Index3;
    public static int attrs73Index1;
    public static int attrs20Index5;
    public static int attrs20Index81;
    public static int attrs21Index18;
    public static int attrs21Index80;
    public static int attrs24Index16;
    public static int attrs24Index94;
    public static int attrs41Index60;
    public static int attrs57Index4;
    public static int attrs73Index2;
    /**
     * The array fields stay null until the static block assigns them. The block assigns all 79, so
     * none is null once class initialization completes, though four of them are empty.
     */
    public static int[] attrs1;
    public static int[] attrs2;
    public static int[] attrs3;
    public static int[] attrs4;
    public static int[] attrs5;
    public static int[] attrs6;
    public static int[] attrs7;
    public static int[] attrs8;
    public static int[] attrs9;
    public static int[] attrs10;
    public static int[] attrs11;
    public static int[] attrs12;
    public static int[] attrs13;
    public static int[] attrs14;
    public static int[] attrs15;
    public static int[] attrs16;
    public static int[] attrs17;
    public static int[] attrs18;
    public static int[] attrs19;
    public static int[] attrs20;
    public static int[] attrs21;
    public static int[] attrs22;
    public static int[] attrs23;
    public static int[] attrs24;
    public static int[] attrs25;
    public static int[] attrs26;
    public static int[] attrs27;
    public static int[] attrs28;
    public static int[] attrs29;
    public static int[] attrs30;
    public static int[] attrs31;
    public static int[] attrs32;
    public static int[] attrs33;
    public static int[] attrs34;
    public static int[] attrs35;
    public static int[] attrs36;
    public static int[] attrs37;
    public static int[] attrs38;
    public static int[] attrs39;
    public static int[] attrs40;
    public static int[] attrs41;
    public static int[] attrs42;
    public static int[] attrs43;
    public static int[] attrs44;
    public static int[] attrs45;
    public static int[] attrs46;
    public static int[] attrs47;
    public static int[] attrs48;
    public static int[] attrs49;
    public static int[] attrs50;
    public static int[] attrs51;
    public static int[] attrs52;
    public static int[] attrs53;
    public static int[] attrs54;
    public static int[] attrs55;
    public static int[] attrs56;
    public static int[] attrs57;
    public static int[] attrs58;
    public static int[] attrs59;
    public static int[] attrs60;
    public static int[] attrs61;
    public static int[] attrs62;
    public static int[] attrs63;
    public static int[] attrs64;
    public static int[] attrs65;
    public static int[] attrs66;
    public static int[] attrs67;
    public static int[] attrs68;
    public static int[] attrs69;
    public static int[] attrs70;
    public static int[] attrs71;
    public static int[] attrs72;
    public static int[] attrs73;
    public static int[] attrs74;
    public static int[] attrs75;
    public static int[] attrs76;
    public static int[] attrs77;
    public static int[] attrs78;
    public static int[] attrs79;

    static {
        // Assignments run in the same rotating order as the declarations. They skip every Index0
        // field, since the default of 0 already matches. Each statement stores a literal equal to
        // the number in the field's name. These statements run before the arrays are built, which
        // is harmless because nothing in the block reads a position.
        attrs20Index6 = 6;
        attrs20Index82 = 82;
        attrs21Index19 = 19;
        attrs21Index81 = 81;
        attrs24Index17 = 17;
        attrs24Index95 = 95;
        // attrs41Index61 selects 2130969269. attrs41 leaves out 2130969268, so the ids after that
        // point sit one place lower than a run of consecutive ids would give.
        attrs41Index61 = 61;
        attrs57Index5 = 5;
        attrs73Index3 = 3;
        attrs20Index7 = 7;
        attrs20Index83 = 83;
        attrs21Index22 = 22;
        attrs21Index82 = 82;
        attrs24Index18 = 18;
        attrs24Index96 = 96;
        // attrs41Index1 is the first assignment for that set; attrs41Index0 relies on the default.
        // attrs41[1] is 16842996.
        attrs41Index1 = 1;
        attrs41Index62 = 62;
        attrs57Index6 = 6;
        attrs73Index4 = 4;
        attrs20Index8 = 8;
        attrs20Index84 = 84;
        attrs21Index25 = 25;
        attrs21Index83 = 83;
        attrs24Index19 = 19;
        attrs24Index97 = 97;
        attrs41Index2 = 2;
        attrs41Index64 = 64;
        attrs57Index7 = 7;
        attrs73Index5 = 5;
        attrs20Index13 = 13;
        attrs20Index85 = 85;
        attrs21Index26 = 26;
        attrs21Index84 = 84;
        attrs24Index20 = 20;
        attrs24Index98 = 98;
        attrs41Index3 = 3;
        attrs41Index65 = 65;
        attrs57Index8 = 8;
        attrs73Index6 = 6;
        attrs20Index14 = 14;
        attrs20Index86 = 86;
        attrs21Index27 = 27;
        attrs21Index85 = 85;
        attrs24Index21 = 21;
        attrs24Index100 = 100;
        attrs41Index4 = 4;
        attrs41Index66 = 66;
        attrs57Index9 = 9;
        attrs73Index7 = 7;
        attrs20Index15 = 15;
        attrs20Index87 = 87;
        attrs21Index34 = 34;
        attrs21Index86 = 86;
        attrs24Index22 = 22;
        attrs24Index101 = 101;
        attrs41Index5 = 5;
        attrs41Index67 = 67;
        attrs57Index10 = 10;
        attrs73Index8 = 8;
        attrs20Index16 = 16;
        attrs20Index88 = 88;
        attrs21Index35 = 35;
        attrs21Index87 = 87;
        attrs24Index23 = 23;
        attrs24Index102 = 102;
        attrs41Index6 = 6;
        attrs41Index68 = 68;
        attrs57Index11 = 11;
        attrs73Index9 = 9;
        attrs20Index17 = 17;
        attrs20Index89 = 89;
        attrs21Index36 = 36;
        attrs21Index88 = 88;
        attrs24Index24 = 24;
        attrs24Index103 = 103;
        attrs41Index7 = 7;
        attrs41Index69 = 69;
        attrs57Index12 = 12;
        attrs73Index10 = 10;
        attrs20Index18 = 18;
        attrs20Index90 = 90;
        attrs21Index37 = 37;
        attrs21Index89 = 89;
        attrs24Index25 = 25;
        attrs24Index104 = 104;
        attrs41Index8 = 8;
        attrs41Index71 = 71;
        attrs57Index13 = 13;
        attrs20Index19 = 19;
        attrs20Index91 = 91;
        attrs21Index38 = 38;
        attrs21Index90 = 90;
        attrs24Index26 = 26;
        attrs24Index105 = 105;
        attrs41Index9 = 9;
        attrs57Index14 = 14;
        attrs20Index20 = 20;
        attrs20Index92 = 92;
        attrs21Index39 = 39;
        attrs21Index91 = 91;
        attrs24Index28 = 28;
        attrs24Index106 = 106;
        attrs41Index10 = 10;
        attrs57Index15 = 15;
        // attrs74Index1 selects 2130969571. attrs74 has five entries, and fields cover positions 0
        // through 4.
        attrs74Index1 = 1;
        attrs20Index21 = 21;
        attrs20Index93 = 93;
        attrs21Index40 = 40;
        attrs21Index92 = 92;
        attrs24Index29 = 29;
        attrs24Index107 = 107;
        attrs41Index11 = 11;
        attrs57Index16 = 16;
        attrs74Index2 = 2;
        attrs20Index22 = 22;
        attrs20Index94 = 94;
        attrs21Index41 = 41;
        attrs21Index93 = 93;
        attrs24Index30 = 30;
        attrs41Index12 = 12;
        attrs57Index17 = 17;
        attrs74Index3 = 3;
        attrs20Index23 = 23;
        attrs20Index95 = 95;
        attrs21Index42 = 42;
        attrs21Index94 = 94;
        attrs24Index31 = 31;
        // attrs25Index15 through attrs25Index28 are assigned in this block, but attrs25Index25 and
        // attrs25Index26 are not declared. Only these fourteen positions have names. For example,
        // attrs25[27] is 16843770.
        attrs25Index15 = 15;
        attrs41Index13 = 13;
        attrs57Index18 = 18;
        attrs74Index4 = 4;
        attrs20Index24 = 24;
        attrs20Index96 = 96;
        attrs21Index43 = 43;
        attrs21Index95 = 95;
        attrs24Index32 = 32;
        attrs25Index16 = 16;
        attrs41Index15 = 15;
        attrs20Index25 = 25;
        attrs20Index97 = 97;
        attrs21Index44 = 44;
        attrs21Index96 = 96;
        attrs24Index33 = 33;
        attrs25Index17 = 17;
        attrs41Index16 = 16;
        attrs20Index26 = 26;
        attrs20Index98 = 98;
        attrs21Index45 = 45;
        attrs21Index97 = 97;
        attrs24Index34 = 34;
        attrs25Index18 = 18;
        attrs41Index17 = 17;
        attrs20Index28 = 28;
        attrs20Index99 = 99;
        attrs21Index46 = 46;
        attrs21Index98 = 98;
        // attrs24Index54 is the lowest position above 33 that has a field for attrs24. The set has
        // no named positions from 35 to 53.
        attrs24Index54 = 54;
        attrs25Index19 = 19;
        attrs41Index18 = 18;
        attrs20Index29 = 29;
        attrs20Index100 = 100;
        attrs21Index47 = 47;
        attrs21Index99 = 99;
        attrs24Index55 = 55;
        attrs25Index20 = 20;
        attrs41Index19 = 19;
        // attrs49Index1 selects 2130968635, which attrs20 holds at position 28. The two sets
        // differ in size, so their positions for the same id differ too.
        attrs49Index1 = 1;
        // attrs60Index1 selects 16843551, which is attrs20[13] and attrs25[15] as well.
        attrs60Index1 = 1;
        attrs20Index30 = 30;
        attrs20Index101 = 101;
        attrs21Index48 = 48;
        attrs21Index100 = 100;
        attrs24Index56 = 56;
        attrs25Index21 = 21;
        attrs41Index22 = 22;
        attrs49Index2 = 2;
        // attrs60 jumps from position 1 to position 3, because no field exists for position 2.
        // Inserting an id into attrs60 before position 3 would require raising both attrs60Index3
        // and attrs60Index4.
        attrs60Index3 = 3;
        attrs78Index1 = 1;
        attrs20Index31 = 31;
        attrs20Index102 = 102;
        attrs21Index49 = 49;
        attrs21Index101 = 101;
        attrs24Index57 = 57;
        attrs25Index22 = 22;
        attrs41Index23 = 23;
        attrs49Index3 = 3;
        attrs60Index4 = 4;
        attrs78Index2 = 2;
        attrs20Index32 = 32;
        attrs20Index104 = 104;
        attrs21Index50 = 50;
        attrs21Index102 = 102;
        attrs24Index58 = 58;
        attrs25Index23 = 23;
        attrs41Index24 = 24;
        attrs49Index4 = 4;
        attrs78Index3 = 3;
        attrs20Index33 = 33;
        attrs20Index105 = 105;
        attrs21Index51 = 51;
        attrs21Index103 = 103;
        attrs24Index59 = 59;
        attrs25Index24 = 24;
        attrs41Index25 = 25;
        attrs49Index5 = 5;
        attrs78Index4 = 4;
        attrs20Index35 = 35;
        attrs20Index106 = 106;
        attrs21Index52 = 52;
        attrs21Index104 = 104;
        attrs24Index60 = 60;
        attrs25Index27 = 27;
        attrs41Index26 = 26;
        attrs49Index6 = 6;
        attrs78Index5 = 5;
        attrs20Index54 = 54;
        attrs20Index107 = 107;
        attrs21Index53 = 53;
        attrs21Index105 = 105;
        attrs24Index64 = 64;
        attrs25Index28 = 28;
        attrs41Index27 = 27;
        attrs49Index7 = 7;
        attrs78Index6 = 6;
        attrs20Index55 = 55;
        attrs20Index108 = 108;
        attrs21Index54 = 54;
        attrs21Index106 = 106;
        attrs24Index65 = 65;
        attrs41Index28 = 28;
        attrs49Index8 = 8;
        attrs78Index7 = 7;
        attrs20Index56 = 56;
        attrs20Index109 = 109;
        attrs21Index55 = 55;
        attrs21Index107 = 107;
        attrs24Index66 = 66;
        attrs41Index29 = 29;
        attrs49Index9 = 9;
        // attrs64Index1 selects 2130968899, the same id that attrs74Index0 selects through its
        // default 0.
        attrs64Index1 = 1;
        attrs78Index8 = 8;
        attrs20Index57 = 57;
        attrs20Index111 = 111;
        attrs21Index56 = 56;
        attrs21Index108 = 108;
        attrs24Index67 = 67;
        // attrs26Index1 selects 2130968940. attrs26 positions 1 through 6 hold six consecutive
        // ids, 2130968940 to 2130968945.
        attrs26Index1 = 1;
        attrs41Index30 = 30;
        attrs78Index9 = 9;
        attrs20Index58 = 58;
        attrs20Index112 = 112;
        attrs21Index57 = 57;
        attrs21Index109 = 109;
        attrs24Index68 = 68;
        attrs26Index2 = 2;
        attrs41Index31 = 31;
        attrs78Index10 = 10;
        attrs20Index59 = 59;
        attrs20Index113 = 113;
        attrs21Index58 = 58;
        attrs21Index110 = 110;
        attrs24Index69 = 69;
        attrs26Index3 = 3;
        attrs41Index32 = 32;
        attrs78Index11 = 11;
        attrs20Index60 = 60;
        attrs20Index114 = 114;
        attrs21Index59 = 59;
        attrs21Index111 = 111;
        attrs24Index70 = 70;
        attrs26Index4 = 4;
        attrs41Index33 = 33;
        // attrs51Index1 selects 2130969476, the last of the two entries in attrs51.
        attrs51Index1 = 1;
        attrs78Index12 = 12;
        attrs20Index61 = 61;
        attrs20Index116 = 116;
        attrs21Index60 = 60;
        attrs21Index112 = 112;
        attrs24Index71 = 71;
        attrs26Index5 = 5;
        attrs41Index34 = 34;
        attrs78Index13 = 13;
        attrs20Index62 = 62;
        attrs20Index117 = 117;
        attrs21Index61 = 61;
        attrs21Index113 = 113;
        attrs24Index72 = 72;
        attrs26Index6 = 6;
        attrs41Index38 = 38;
        attrs78Index14 = 14;
        attrs20Index63 = 63;
        attrs20Index118 = 118;
        attrs21Index62 = 62;
        attrs21Index114 = 114;
        attrs24Index73 = 73;
        attrs26Index7 = 7;
        attrs41Index39 = 39;
        attrs20Index64 = 64;
        attrs20Index119 = 119;
        attrs21Index63 = 63;
        attrs24Index74 = 74;
        attrs26Index8 = 8;
        attrs41Index40 = 40;
        // attrs53Index1 selects 2130968938, the second id in attrs53.
        attrs53Index1 = 1;
        attrs20Index65 = 65;
        attrs20Index120 = 120;
        attrs21Index64 = 64;
        attrs24Index75 = 75;
        attrs26Index9 = 9;
        attrs41Index41 = 41;
        attrs53Index2 = 2;
        attrs20Index66 = 66;
        attrs20Index121 = 121;
        attrs21Index65 = 65;
        attrs24Index76 = 76;
        attrs26Index10 = 10;
        attrs41Index42 = 42;
        attrs53Index3 = 3;
        attrs20Index67 = 67;
        attrs20Index122 = 122;
        attrs21Index66 = 66;
        // attrs23Index1 selects 2130969509, the last entry of attrs23.
        attrs23Index1 = 1;
        attrs24Index77 = 77;
        attrs41Index43 = 43;
        attrs53Index4 = 4;
        // attrs72Index1 selects 16843553, which is attrs20[15] as well.
        attrs72Index1 = 1;
        attrs20Index68 = 68;
        attrs20Index123 = 123;
        attrs21Index67 = 67;
        attrs24Index78 = 78;
        attrs41Index44 = 44;
        attrs53Index5 = 5;
        attrs72Index2 = 2;
        attrs20Index69 = 69;
        attrs21Index68 = 68;
        attrs24Index79 = 79;
        attrs41Index45 = 45;
        attrs72Index3 = 3;
        attrs20Index70 = 70;
        attrs21Index69 = 69;
        // attrs24Index1 selects 16842960, the same id as attrs20[1], since both lists agree up to
        // position 33.
        attrs24Index1 = 1;
        attrs24Index80 = 80;
        attrs41Index46 = 46;
        attrs72Index4 = 4;
        attrs20Index71 = 71;
        // attrs21Index1 selects 16842965. attrs21 differs from attrs20 from position 1 onward, so
        // their positions for a shared id rarely match.
        attrs21Index1 = 1;
        attrs21Index70 = 70;
        attrs24Index2 = 2;
        attrs24Index81 = 81;
        attrs41Index47 = 47;
        // attrs54Index1 selects 2130969215, also attrs73[5].
        attrs54Index1 = 1;
        attrs72Index5 = 5;
        attrs20Index72 = 72;
        attrs21Index2 = 2;
        attrs21Index71 = 71;
        attrs24Index3 = 3;
        attrs24Index82 = 82;
        attrs41Index48 = 48;
        attrs72Index6 = 6;
        attrs20Index73 = 73;
        attrs21Index3 = 3;
        attrs21Index72 = 72;
        attrs24Index4 = 4;
        attrs24Index83 = 83;
        attrs41Index49 = 49;
        attrs72Index7 = 7;
        attrs20Index74 = 74;
        attrs21Index4 = 4;
        attrs21Index73 = 73;
        attrs24Index5 = 5;
        attrs24Index85 = 85;
        attrs41Index50 = 50;
        attrs72Index8 = 8;
        attrs20Index75 = 75;
        attrs21Index5 = 5;
        attrs21Index74 = 74;
        attrs24Index6 = 6;
        attrs24Index87 = 87;
        attrs41Index51 = 51;
        // attrs56Index1 selects 2130969742, the last entry of attrs56.
        attrs56Index1 = 1;
        attrs72Index9 = 9;
        attrs20Index76 = 76;
        attrs21Index6 = 6;
        attrs21Index75 = 75;
        attrs24Index7 = 7;
        attrs24Index88 = 88;
        attrs41Index52 = 52;
        attrs72Index10 = 10;
        // attrs20Index1 selects 16842960. This is the lowest explicitly assigned field for
        // attrs20.
        attrs20Index1 = 1;
        attrs20Index77 = 77;
        attrs21Index14 = 14;
        attrs21Index76 = 76;
        attrs24Index8 = 8;
        attrs24Index89 = 89;
        attrs41Index53 = 53;
        attrs72Index11 = 11;
        attrs20Index2 = 2;
        attrs20Index78 = 78;
        attrs21Index15 = 15;
        attrs21Index77 = 77;
        attrs24Index13 = 13;
        attrs24Index90 = 90;
        attrs41Index54 = 54;
        // attrs57Index1 selects 2130968978, the first of three consecutive ids in attrs57.
        attrs57Index1 = 1;
        attrs20Index3 = 3;
        attrs20Index79 = 79;
        attrs21Index16 = 16;
        attrs21Index78 = 78;
        attrs24Index14 = 14;
        attrs24Index91 = 91;
        attrs41Index55 = 55;
        attrs57Index2 = 2;
        attrs20Index4 = 4;
        attrs20Index80 = 80;
        attrs21Index17 = 17;
        attrs21Index79 = 79;
        attrs24Index15 = 15;
        attrs24Index92 = 92;
        attrs41Index56 = 56;
        attrs57Index3 = 3;
        attrs73Index1 = 1;
        attrs20Index5 = 5;
        attrs20Index81 = 81;
        attrs21Index18 = 18;
        attrs21Index80 = 80;
        attrs24Index16 = 16;
        attrs24Index94 = 94;
        attrs41Index60 = 60;
        attrs57Index4 = 4;
        // This is the last position assignment. After it the block builds the arrays, and each
        // new-array expression makes a separate object.
        attrs73Index2 = 2;
        // Each list from here on is written in ascending numeric order with no repeated id.
        // Inserting or removing an id shifts every later entry and breaks any hard-coded position
        // after it. attrs1 has 29 entries and no position fields.
        attrs1 = new int[]{2130968655, 2130968662, 2130968663, 2130968902, 2130968903, 2130968904, 2130968905,
                2130968906, 2130968907, 2130968946, 2130968969, 2130968970, 2130969001, 2130969124, 2130969132, 2130969138,
                2130969139, 2130969143, 2130969162, 2130969184, 2130969308, 2130969462, 2130969518, 2130969526, 2130969527,
                2130969696, 2130969702, 2130969837, 2130969854};
        // attrs2 holds one id, 16842931, which is also the first entry of attrs43. They remain two
        // separate arrays.
        attrs2 = new int[]{16842931};
        attrs3 = new int[]{16843071};
        // attrs4 has length 0, so any index into it throws ArrayIndexOutOfBoundsException, and a
        // loop over it does nothing. No position field refers to it.
        attrs4 = new int[0];
        // attrs5 shares five of its six ids with attrs1, at different positions: 2130969124 is
        // attrs5[3] but attrs1[13].
        attrs5 = new int[]{2130968655, 2130968662, 2130968817, 2130969124, 2130969702, 2130969854};
        attrs6 = new int[]{2130969030, 2130969168};
        attrs7 = new int[]{16842994, 2130968729, 2130968732, 2130969297, 2130969298, 2130969457, 2130969633,
                2130969643};
        // attrs8 lists exactly the same six ids as attrs65. Both are built by their own new-array
        // expression, so they are two distinct arrays.
        attrs8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrs9 = new int[]{16842960, 16843161};
        // 16843161 starts attrs10, ends attrs9, and is the whole of attrs66.
        attrs10 = new int[]{16843161, 16843849, 16843850, 16843851};
        attrs11 = new int[]{16843033, 2130969665, 2130969834, 2130969835};
        attrs12 = new int[]{16843074, 2130969828, 2130969829, 2130969830};
        attrs13 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        attrs14 = new int[]{16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968982,
                2130968983, 2130968984, 2130968985, 2130968987, 2130968988, 2130968989, 2130968990, 2130969005, 2130969065,
                2130969101, 2130969110, 2130969210, 2130969290, 2130969747, 2130969802};
        // attrs15 is the longest list. Its last id, 2130969921, is the largest value here, still
        // below the int maximum of 2147483647. Every value in the file lies either between
        // 16842752 and 16844359 or between 2130968576 and 2130969921.
        attrs15 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
                2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616,
                2130968623, 2130968624, 2130968625, 2130968626, 2130968645, 2130968701, 2130968721, 2130968722, 2130968723,
                2130968724, 2130968725, 2130968734, 2130968735, 2130968763, 2130968774, 2130968830, 2130968831, 2130968832,
                2130968834, 2130968835, 2130968836, 2130968837, 2130968862, 2130968864, 2130968886, 2130968917, 2130968966,
                2130968967, 2130968968, 2130968972, 2130968977, 2130968994, 2130968995, 2130968998, 2130968999, 2130969000,
                2130969138, 2130969156, 2130969293, 2130969294, 2130969295, 2130969296, 2130969299, 2130969300, 2130969301,
                2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969489, 2130969490, 2130969491,
                2130969517, 2130969519, 2130969561, 2130969563, 2130969564, 2130969565, 2130969604, 2130969607, 2130969608,
                2130969609, 2130969653, 2130969654, 2130969710, 2130969770, 2130969772, 2130969773, 2130969774, 2130969776,
                2130969777, 2130969778, 2130969779, 2130969790, 2130969791, 2130969857, 2130969858, 2130969860, 2130969861,
                2130969898, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919,
                2130969920, 2130969921};
        attrs16 = new int[]{2130968627};
        attrs17 = new int[]{2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754,
                2130968755, 2130968756, 2130968757};
        attrs18 = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969206};
        attrs19 = new int[]{16843015, 2130968726, 2130968736, 2130968737};
        // attrs20 has 124 entries, and its fields cover chosen positions up to 123. For example,
        // attrs20Index82 selects attrs20[82], which is 2130969249.
        attrs20 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635,
                2130968682, 2130968683, 2130968684, 2130968759, 2130968897, 2130968898, 2130968981, 2130969081, 2130969082,
                2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
                2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969120, 2130969222,
                2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
                2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
                2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
                2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
                2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
                2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                2130969280, 2130969285, 2130969451, 2130969452, 2130969497, 2130969504, 2130969510, 2130969531, 2130969532,
                2130969533, 2130969880, 2130969882, 2130969884, 2130969903};
        // attrs21 has 115 entries. Position 34 holds 2130968894, the single entry of attrs79.
        attrs21 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684, 2130968759,
                2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968894, 2130968897, 2130968898, 2130969081,
                2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
                2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969120,
                2130969214, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
                2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
                2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
                2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
                2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
                2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                2130969276, 2130969277, 2130969280, 2130969281, 2130969285};
        attrs22 = new int[]{2130969566, 2130969567, 2130969568, 2130969569};
        attrs23 = new int[]{2130968900, 2130969509};
        // attrs24 has 108 entries. It matches attrs20 through position 33, then leaves out
        // 2130968898 and adds 2130969453, so shared ids after position 33 sit at different
        // positions.
        attrs24 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968635,
                2130968682, 2130968683, 2130968684, 2130968759, 2130968897, 2130968981, 2130969081, 2130969082, 2130969083,
                2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
                2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969120, 2130969222, 2130969223,
                2130969224, 2130969228, 2130969232, 2130969233, 2130969234, 2130969237, 2130969238, 2130969239, 2130969240,
                2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969251,
                2130969256, 2130969257, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
                2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
                2130969277, 2130969280, 2130969285, 2130969451, 2130969452, 2130969453, 2130969497, 2130969504, 2130969510,
                2130969531, 2130969532, 2130969533, 2130969880, 2130969882, 2130969884, 2130969903};
        // attrs25 matches attrs20 only through position 12. Its fields cover positions 15 to 28,
        // where 16843551 through 16843840 sit two places above their attrs20 positions.
        attrs25 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968632, 2130968635, 2130968682, 2130968683, 2130968684, 2130968759, 2130968893, 2130968897, 2130968898,
                2130968964, 2130968981, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
                2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097,
                2130969098, 2130969099, 2130969120, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
                2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
                2130969237, 2130969238, 2130969239, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
                2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
                2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969264, 2130969265,
                2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                2130969276, 2130969277, 2130969280, 2130969285, 2130969451, 2130969452, 2130969497, 2130969504, 2130969510,
                2130969533, 2130969882, 2130969884};
        // attrs26 has 11 entries, and positions 0 through 10 each have a field. Its last entry is
        // 2130969398.
        attrs26 = new int[]{2130968643, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
                2130968947, 2130968948, 2130968949, 2130969398};
        attrs27 = new int[]{2130968641, 2130968642, 2130968681, 2130968829, 2130968986, 2130969116, 2130969652,
                2130969813};
        attrs28 = new int[]{2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108};
        attrs29 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969100, 2130969109, 2130969110,
                2130969111, 2130969889};
        attrs30 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        attrs31 = new int[]{16843173, 16844052};
        attrs32 = new int[]{2130968630, 2130968697, 2130968719, 2130968916, 2130968937, 2130969157, 2130969158,
                2130969159, 2130969160, 2130969480, 2130969592, 2130969593, 2130969595, 2130969905};
        attrs33 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968939, 2130969115, 2130969451, 2130969453, 2130969880, 2130969882,
                2130969884};
        attrs34 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968939, 2130969115, 2130969451, 2130969453, 2130969882, 2130969884, 2130969907, 2130969908,
                2130969909, 2130969910, 2130969911};
        // attrs35, attrs36 and attrs37 are empty, like attrs4. Indexing any of them throws, and no
        // position field refers to them.
        attrs35 = new int[0];
        attrs36 = new int[0];
        attrs37 = new int[0];
        attrs38 = new int[]{2130968939, 2130968981, 2130969115, 2130969203, 2130969453, 2130969497, 2130969499,
                2130969500, 2130969501, 2130969502, 2130969646, 2130969882};
        attrs39 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968939, 2130969115, 2130969451, 2130969453, 2130969882, 2130969884, 2130969906, 2130969907,
                2130969908, 2130969909, 2130969910};
        attrs40 = new int[]{2130969115, 2130969453, 2130969454, 2130969455, 2130969472, 2130969474, 2130969475,
                2130969886, 2130969887, 2130969888, 2130969900, 2130969901, 2130969902};
        // attrs41 has 76 entries. The highest field, attrs41Index71, selects 2130969285, and
        // positions 72 through 75 have no field.
        attrs41 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968682, 2130968683, 2130968684, 2130968759, 2130968897, 2130968898, 2130969120, 2130969222, 2130969223,
                2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
                2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
                2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
                2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969259, 2130969260,
                2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270,
                2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969280, 2130969285,
                2130969386, 2130969390, 2130969400, 2130969404};
        attrs42 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968970, 2130968975, 2130969391,
                2130969629};
        attrs43 = new int[]{16842931, 16842996, 16842997, 16843137};
        attrs44 = new int[]{16843436, 16843437};
        attrs45 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        attrs46 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968901,
                2130969149, 2130969150, 2130969470, 2130969627, 2130969863};
        attrs47 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969523,
                2130969690};
        attrs48 = new int[]{2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410};
        // attrs49 has ten entries, each covered by a field from attrs49Index0 to attrs49Index9.
        attrs49 = new int[]{2130968632, 2130968635, 2130968981, 2130969450, 2130969452, 2130969497, 2130969531,
                2130969532, 2130969533, 2130969882};
        attrs50 = new int[]{2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
                2130969447};
        attrs51 = new int[]{2130969473, 2130969476};
        attrs52 = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085,
                2130968698, 2130968699, 2130969596, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969803,
                2130969804, 2130969805, 2130969806, 2130969808, 2130969809, 2130969810, 2130969811};
        // attrs53 has six entries, and fields cover all of them. attrs53Index5 selects the last,
        // 2130969631.
        attrs53 = new int[]{2130968638, 2130968938, 2130969214, 2130969411, 2130969451, 2130969631};
        attrs54 = new int[]{2130968956, 2130969215};
        attrs55 = new int[]{2130969744, 2130969745, 2130969746};
        attrs56 = new int[]{2130968805, 2130969742};
        // attrs57 has 19 entries, each with a field. attrs57Index18 selects the last, 2130969867.
        attrs57 = new int[]{2130968644, 2130968978, 2130968979, 2130968980, 2130969289, 2130969382, 2130969389,
                2130969456, 2130969465, 2130969478, 2130969591, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664,
                2130969865, 2130969866, 2130969867};
        attrs58 = new int[]{16843126, 16843465, 2130969479};
        attrs59 = new int[]{2130969676};
        // attrs60 has five entries, and position 2, which holds 2130969256, has no field.
        attrs60 = new int[]{16842972, 16843551, 2130969256, 2130969451, 2130969903};
        attrs61 = new int[]{2130969481, 2130969487};
        attrs62 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633,
                2130968634, 2130968647, 2130968810, 2130968891, 2130968959, 2130969118, 2130969123, 2130969131, 2130969151,
                2130969213, 2130969534, 2130969535, 2130969601, 2130969602, 2130969603, 2130969695, 2130969706, 2130969893,
                2130969904};
        attrs63 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969518};
        attrs64 = new int[]{16842960, 2130968899};
        // attrs65 holds exactly the same ids as attrs8, but it is a distinct array with its own
        // storage.
        attrs65 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrs66 = new int[]{16843161};
        attrs67 = new int[]{2130968961};
        attrs68 = new int[]{16843044, 16843045, 16843074, 2130969632, 2130969659, 2130969708, 2130969709, 2130969711,
                2130969822, 2130969823, 2130969824, 2130969868, 2130969878, 2130969879};
        attrs69 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969101, 2130969110, 2130969747, 2130969802};
        attrs70 = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692,
                2130968698, 2130968699, 2130969793, 2130969803, 2130969804};
        attrs71 = new int[]{16842927, 16843072, 2130968727, 2130968818, 2130968819, 2130968902, 2130968903,
                2130968904, 2130968905, 2130968906, 2130968907, 2130969308, 2130969310, 2130969384, 2130969392, 2130969459,
                2130969460, 2130969518, 2130969696, 2130969700, 2130969701, 2130969837, 2130969842, 2130969843, 2130969844,
                2130969845, 2130969846, 2130969847, 2130969851, 2130969852};
        // attrs72 has 12 entries covered by fields 0 through 11. Its first nine ids are 16843552
        // to 16843560, in that order.
        attrs72 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969880};
        // attrs73 has 11 entries with fields 0 through 10. 2130969497 is attrs73[7] but
        // attrs78[10].
        attrs73 = new int[]{16842960, 2130968653, 2130968895, 2130968896, 2130968996, 2130969215, 2130969448,
                2130969497, 2130969667, 2130969881, 2130969883};
        attrs74 = new int[]{2130968899, 2130969571, 2130969572, 2130969573, 2130969574};
        attrs75 = new int[]{16842752, 16842970, 2130969483, 2130969486, 2130969812};
        attrs76 = new int[]{16842964, 2130968664, 2130968665};
        attrs77 = new int[]{16842960, 16842994, 16842995};
        // attrs78 has 15 entries with fields 0 through 14. attrs78Index14 selects the last,
        // 2130969899.
        attrs78 = new int[]{16842960, 2130968576, 2130968577, 2130968804, 2130968996, 2130969152, 2130969153,
                2130969448, 2130969453, 2130969477, 2130969497, 2130969612, 2130969881, 2130969890, 2130969899};
        // attrs79 holds the single id 2130968894. attrs79Index0 is its only position and reads 0
        // by default.
        attrs79 = new int[]{2130968894};
    }
}
