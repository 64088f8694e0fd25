/*
 * Holds fixed integer values for the app.res package: a run of named int constants followed by int
 * arrays of larger identifiers, all public static final and readable without an instance. There
 * are no methods and no state beyond these fields, so callers read them directly and no call order
 * applies. The int constants are compile-time constants, which Java copies into every class that
 * reads them, so a changed value reaches a caller only after that caller is recompiled. Each array
 * is listed in strictly ascending order, with no value repeated inside the same array.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; every member is static, so code uses the fields
 * through the class name rather than through an object.
 */
public final class ResourceIds {
    /**
     * In this block the values run from 0 to 126 and many repeat; intConst005, intConst035 and
     * intConst045 all hold 0, for example. A value alone therefore cannot tell two constants
     * apart, so code should refer to a constant by its name.
     */
    public static final int intConst001 = 2;
    public static final int intConst002 = 10;
    public static final int intConst003 = 1;
    public static final int intConst004 = 2;
    public static final int intConst005 = 0;
    public static final int intConst006 = 2;
    public static final int intConst007 = 3;
    public static final int intConst008 = 16;
    public static final int intConst009 = 6;
    /**
     * Only twelve of these constants exceed 29, such as 119 here and 126 in intConst018. Code that
     * checks these values should not assume they are all small.
     */
    public static final int intConst010 = 119;
    public static final int intConst011 = 3;
    public static final int intConst012 = 1;
    public static final int intConst013 = 9;
    public static final int intConst014 = 4;
    public static final int intConst015 = 13;
    public static final int intConst016 = 8;
    public static final int intConst017 = 5;
    public static final int intConst018 = 126;
    public static final int intConst019 = 5;
    public static final int intConst020 = 121;
    public static final int intConst021 = 4;
    public static final int intConst022 = 25;
    public static final int intConst023 = 8;
    public static final int intConst024 = 5;
    public static final int intConst025 = 14;
    public static final int intConst026 = 13;
    public static final int intConst027 = 6;
    public static final int intConst028 = 1;
    public static final int intConst029 = 4;
    public static final int intConst030 = 6;
    public static final int intConst031 = 15;
    public static final int intConst032 = 120;
    public static final int intConst033 = 117;
    public static final int intConst034 = 4;
    public static final int intConst035 = 0;
    public static final int intConst036 = 125;
    public static final int intConst037 = 14;
    public static final int intConst038 = 8;
    public static final int intConst039 = 2;
    public static final int intConst040 = 7;
    public static final int intConst041 = 4;
    public static final int intConst042 = 15;
    public static final int intConst043 = 9;
    public static final int intConst044 = 6;
    public static final int intConst045 = 0;
    public static final int intConst046 = 14;
    public static final int intConst047 = 12;
    public static final int intConst048 = 19;
    public static final int intConst049 = 2;
    public static final int intConst050 = 17;
    public static final int intConst051 = 11;
    public static final int intConst052 = 3;
    public static final int intConst053 = 13;
    public static final int intConst054 = 13;
    public static final int intConst055 = 4;
    public static final int intConst056 = 15;
    public static final int intConst057 = 3;
    public static final int intConst058 = 5;
    public static final int intConst059 = 1;
    public static final int intConst060 = 0;
    public static final int intConst061 = 3;
    public static final int intConst062 = 3;
    public static final int intConst063 = 6;
    public static final int intConst064 = 12;
    public static final int intConst065 = 0;
    public static final int intConst066 = 6;
    public static final int intConst067 = 2;
    public static final int intConst068 = 0;
    public static final int intConst069 = 13;
    public static final int intConst070 = 10;
    public static final int intConst071 = 18;
    public static final int intConst072 = 15;
    public static final int intConst073 = 23;
    public static final int intConst074 = 5;
    public static final int intConst075 = 3;
    public static final int intConst076 = 17;
    public static final int intConst077 = 116;
    public static final int intConst078 = 7;
    public static final int intConst079 = 6;
    public static final int intConst080 = 22;
    public static final int intConst081 = 1;
    public static final int intConst082 = 24;
    public static final int intConst083 = 8;
    public static final int intConst084 = 25;
    public static final int intConst085 = 16;
    public static final int intConst086 = 14;
    public static final int intConst087 = 5;
    public static final int intConst088 = 5;
    public static final int intConst089 = 0;
    public static final int intConst090 = 11;
    public static final int intConst091 = 1;
    public static final int intConst092 = 1;
    public static final int intConst093 = 20;
    public static final int intConst094 = 1;
    public static final int intConst095 = 0;
    public static final int intConst096 = 2;
    public static final int intConst097 = 5;
    public static final int intConst098 = 3;
    public static final int intConst099 = 0;
    public static final int intConst100 = 2;
    public static final int intConst101 = 7;
    public static final int intConst102 = 3;
    public static final int intConst103 = 7;
    public static final int intConst104 = 0;
    public static final int intConst105 = 1;
    /**
     * Each constant is a constant expression, so another class may use it as a case label. Two
     * constants with equal values cannot label cases in the same switch, because Java rejects
     * duplicate labels; intConst001 and intConst004 both hold 2, for example.
     */
    public static final int intConst106 = 2;
    public static final int intConst107 = 10;
    public static final int intConst108 = 9;
    public static final int intConst109 = 5;
    public static final int intConst110 = 27;
    public static final int intConst111 = 3;
    public static final int intConst112 = 12;
    public static final int intConst113 = 2;
    public static final int intConst114 = 5;
    public static final int intConst115 = 4;
    public static final int intConst116 = 2;
    public static final int intConst117 = 1;
    public static final int intConst118 = 13;
    public static final int intConst119 = 0;
    public static final int intConst120 = 8;
    public static final int intConst121 = 0;
    public static final int intConst122 = 4;
    public static final int intConst123 = 1;
    public static final int intConst124 = 10;
    public static final int intConst125 = 4;
    public static final int intConst126 = 10;
    public static final int intConst127 = 11;
    public static final int intConst128 = 18;
    public static final int intConst129 = 12;
    public static final int intConst130 = 18;
    public static final int intConst131 = 0;
    public static final int intConst132 = 0;
    public static final int intConst133 = 1;
    public static final int intConst134 = 1;
    public static final int intConst135 = 9;
    public static final int intConst136 = 2;
    public static final int intConst137 = 1;
    public static final int intConst138 = 0;
    public static final int intConst139 = 122;
    public static final int intConst140 = 13;
    public static final int intConst141 = 7;
    public static final int intConst142 = 15;
    public static final int intConst143 = 9;
    public static final int intConst144 = 21;
    public static final int intConst145 = 7;
    public static final int intConst146 = 1;
    public static final int intConst147 = 1;
    public static final int intConst148 = 124;
    public static final int intConst149 = 4;
    public static final int intConst150 = 3;
    public static final int intConst151 = 3;
    public static final int intConst152 = 6;
    public static final int intConst153 = 0;
    public static final int intConst154 = 2;
    public static final int intConst155 = 11;
    public static final int intConst156 = 1;
    public static final int intConst157 = 3;
    public static final int intConst158 = 0;
    public static final int intConst159 = 1;
    public static final int intConst160 = 0;
    public static final int intConst161 = 4;
    public static final int intConst162 = 3;
    public static final int intConst163 = 0;
    public static final int intConst164 = 2;
    public static final int intConst165 = 3;
    public static final int intConst166 = 0;
    public static final int intConst167 = 0;
    public static final int intConst168 = 8;
    /**
     * At 29, intConst169 is the largest value below the high group. intConst174 and intConst181
     * follow with 28.
     */
    public static final int intConst169 = 29;
    public static final int intConst170 = 5;
    public static final int intConst171 = 1;
    public static final int intConst172 = 10;
    public static final int intConst173 = 118;
    public static final int intConst174 = 28;
    public static final int intConst175 = 19;
    public static final int intConst176 = 9;
    public static final int intConst177 = 2;
    public static final int intConst178 = 14;
    public static final int intConst179 = 27;
    public static final int intConst180 = 14;
    public static final int intConst181 = 28;
    public static final int intConst182 = 12;
    public static final int intConst183 = 2;
    public static final int intConst184 = 0;
    public static final int intConst185 = 17;
    public static final int intConst186 = 11;
    public static final int intConst187 = 7;
    public static final int intConst188 = 7;
    public static final int intConst189 = 26;
    public static final int intConst190 = 8;
    public static final int intConst191 = 0;
    public static final int intConst192 = 4;
    public static final int intConst193 = 22;
    public static final int intConst194 = 3;
    public static final int intConst195 = 5;
    public static final int intConst196 = 26;
    public static final int intConst197 = 1;
    public static final int intConst198 = 0;
    public static final int intConst199 = 21;
    public static final int intConst200 = 20;
    public static final int intConst201 = 4;
    public static final int intConst202 = 1;
    public static final int intConst203 = 20;
    public static final int intConst204 = 2;
    public static final int intConst205 = 2;
    public static final int intConst206 = 123;
    /**
     * intConst207 is the one high value outside 116 to 126: it holds 86.
     */
    public static final int intConst207 = 86;
    public static final int intConst208 = 17;
    public static final int intConst209 = 12;
    public static final int intConst210 = 22;
    public static final int intConst211 = 7;
    public static final int intConst212 = 10;
    public static final int intConst213 = 11;
    public static final int intConst214 = 12;
    public static final int intConst215 = 0;
    public static final int intConst216 = 2;
    public static final int intConst217 = 16;
    /**
     * final fixes only the array reference, not its elements. Every reader gets the same array
     * object, so a write into an element through one reader is seen by all others; code that needs
     * a changed list should copy the array first. This array holds 29 values, so its valid indexes
     * are 0 to 28.
     */
    public static final int[] idArray001 = {
            2130968643, 2130968650, 2130968651, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869,
            2130968870, 2130968914, 2130968932, 2130968933, 2130968966, 2130969056, 2130969063, 2130969071,
            2130969072, 2130969075, 2130969087, 2130969105, 2130969227, 2130969306, 2130969391, 2130969398,
            2130969399, 2130969500, 2130969504, 2130969597, 2130969609
    };
    /**
     * Like idArray003 and idArray012, this array has one element, so index 0 is the only valid
     * position.
     */
    public static final int[] idArray002 = {
            16842931
    };
    public static final int[] idArray003 = {
            16843071
    };
    /**
     * The first two values here also open idArray001, so a value can appear in more than one
     * array. Finding a value therefore does not identify which array it came from.
     */
    public static final int[] idArray004 = {
            2130968643, 2130968650, 2130968827, 2130969056, 2130969504, 2130969609
    };
    public static final int[] idArray005 = {
            2130968986, 2130969093
    };
    /**
     * The one eight-digit value sits before the ten-digit ones only because the array is kept
     * ascending. Any value added to it has to go into its sorted place to keep that rule.
     */
    public static final int[] idArray006 = {
            16842994, 2130968767, 2130968768, 2130969216, 2130969217, 2130969302, 2130969453, 2130969465
    };
    public static final int[] idArray007 = {
            16843033, 2130969479, 2130969595, 2130969596
    };
    public static final int[] idArray008 = {
            16843074, 2130969589, 2130969590, 2130969591
    };
    public static final int[] idArray009 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * This array holds 21 values. Its last four, 2130969036 through 2130969573, are also the last
     * four of idArray024, so an edit meant for both has to be made in both.
     */
    public static final int[] idArray010 = {
            16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968950, 2130968951,
            2130968952, 2130968953, 2130968955, 2130968956, 2130968957, 2130968958, 2130969011, 2130969036,
            2130969045, 2130969129, 2130969209, 2130969545, 2130969573
    };
    /**
     * With 127 values, valid indexes 0 to 126, this is the longest array here. It is still
     * strictly ascending; for example, 2130968588 is followed by 2130968590 with no repeat between
     * them.
     */
    public static final int[] idArray011 = {
            16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968612, 2130968615, 2130968616, 2130968617, 2130968618, 2130968635,
            2130968708, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968769, 2130968770,
            2130968783, 2130968792, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840,
            2130968841, 2130968848, 2130968849, 2130968855, 2130968880, 2130968928, 2130968929, 2130968930,
            2130968937, 2130968939, 2130968960, 2130968961, 2130968963, 2130968964, 2130968965, 2130969071,
            2130969084, 2130969212, 2130969213, 2130969214, 2130969215, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969331, 2130969332,
            2130969333, 2130969390, 2130969392, 2130969403, 2130969405, 2130969406, 2130969407, 2130969431,
            2130969432, 2130969433, 2130969434, 2130969475, 2130969476, 2130969512, 2130969556, 2130969558,
            2130969559, 2130969560, 2130969562, 2130969563, 2130969564, 2130969565, 2130969568, 2130969569,
            2130969611, 2130969612, 2130969613, 2130969614, 2130969662, 2130969678, 2130969679, 2130969680,
            2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687
    };
    public static final int[] idArray012 = {
            2130968621
    };
    public static final int[] idArray013 = {
            16843015, 2130968765, 2130968771, 2130968772
    };
    /**
     * Nine values; the fifth and sixth, 2130968933 and 2130968938, lie close together but are
     * distinct, which keeps this array free of repeats.
     */
    public static final int[] idArray014 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968933, 2130968938, 2130969267,
            2130969449
    };
    public static final int[] idArray015 = {
            16843436, 16843437
    };
    /**
     * Six values; five of them also appear in idArray017, but 16843232 does not. The two arrays
     * therefore differ even where they overlap.
     */
    public static final int[] idArray016 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 values: thirteen eight-digit ones followed by ten ten-digit ones. It skips 16843232 and
     * goes from 16843231 straight to 16843233.
     */
    public static final int[] idArray017 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968623, 2130968864,
            2130969081, 2130969082, 2130969313, 2130969444, 2130969616
    };
    public static final int[] idArray018 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969396, 2130969498
    };
    public static final int[] idArray019 = {
            16843126, 16843465, 2130969320
    };
    public static final int[] idArray020 = {
            2130969322, 2130969328
    };
    /**
     * 17 values: four eight-digit ones, then thirteen ten-digit ones in ascending order.
     */
    public static final int[] idArray021 = {
            16842970, 16843039, 16843296, 16843364, 2130968820, 2130968856, 2130968922, 2130969052,
            2130969083, 2130969130, 2130969400, 2130969401, 2130969429, 2130969430, 2130969499, 2130969508,
            2130969664
    };
    public static final int[] idArray022 = {
            16842930, 16843126, 16843131, 16843362, 2130969391
    };
    /**
     * 14 values. Its third value, 16843074, is also the first value of idArray008.
     */
    public static final int[] idArray023 = {
            16843044, 16843045, 16843074, 2130969452, 2130969477, 2130969510, 2130969511, 2130969513,
            2130969583, 2130969584, 2130969585, 2130969621, 2130969628, 2130969629
    };
    /**
     * 16 values: twelve eight-digit ones, then the four ten-digit values it shares with
     * idArray010.
     */
    public static final int[] idArray024 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969036, 2130969045, 2130969545, 2130969573
    };
    /**
     * 30 values, indexes 0 to 29. Ten of them also appear in idArray001: 2130968865 to 2130968870,
     * plus 2130969227, 2130969391, 2130969500 and 2130969597.
     */
    public static final int[] idArray025 = {
            16842927, 16843072, 2130968766, 2130968828, 2130968829, 2130968865, 2130968866, 2130968867,
            2130968868, 2130968869, 2130968870, 2130969227, 2130969228, 2130969259, 2130969268, 2130969303,
            2130969304, 2130969391, 2130969500, 2130969502, 2130969503, 2130969597, 2130969601, 2130969602,
            2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608
    };
    public static final int[] idArray026 = {
            16842752, 16842970, 2130969324, 2130969327, 2130969575
    };
    /**
     * Three values, one eight-digit value ahead of two consecutive ten-digit ones, in ascending
     * order.
     */
    public static final int[] idArray027 = {
            16842964, 2130968652, 2130968653
    };
    /**
     * Three values. 16842960 also appears in idArray016 and idArray017, and 16842994 is the first
     * value of idArray006.
     */
    public static final int[] idArray028 = {
            16842960, 16842994, 16842995
    };
}
