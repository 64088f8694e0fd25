/*
 * View id resource ids as compile-time int constants. A class that reads one gets the literal
 * copied in, so a value changed here needs its callers rebuilt.
 */
package app.res;

/** View id resource ids. */
public final class IdRes {

    /**
     * The numeral in each name follows list position only: id01 is 2131362475, while id38 is
     * 2131361845, the lowest value in the class.
     */
    public static final int id01 = 2131362475;
    public static final int id02 = 2131362366;
    public static final int id03 = 2131361863;
    public static final int id04 = 2131362065;
    public static final int id05 = 2131361951;
    public static final int id06 = 2131362499;
    public static final int id07 = 2131361851;
    public static final int id08 = 2131362229;
    public static final int id09 = 2131362416;
    public static final int id10 = 2131361969;
    /**
     * id38, id11 and id12 hold the consecutive values 2131361845, 2131361846 and 2131361847 though
     * they are declared far apart. Neighbouring numbers therefore say nothing about where a field
     * sits in the list.
     */
    public static final int id11 = 2131361846;
    public static final int id12 = 2131361847;
    public static final int id13 = 2131362368;
    public static final int id14 = 2131362378;
    public static final int id15 = 2131361857;
    public static final int id16 = 2131362123;
    public static final int id17 = 2131362375;
    /**
     * id18 (2131362508) is the largest value. The class spans 2131361845 to 2131362508, a range of
     * 664 numbers for 48 fields.
     */
    public static final int id18 = 2131362508;
    public static final int id19 = 2131361860;
    public static final int id20 = 2131362503;
    public static final int id21 = 2131362377;
    public static final int id22 = 2131362374;
    public static final int id23 = 2131362437;
    public static final int id24 = 2131362130;
    public static final int id25 = 2131361853;
    public static final int id26 = 2131361908;
    public static final int id27 = 2131362367;
    public static final int id28 = 2131362474;
    public static final int id29 = 2131362388;
    public static final int id30 = 2131361850;
    public static final int id31 = 2131362109;
    public static final int id32 = 2131362187;
    public static final int id33 = 2131362372;
    public static final int id34 = 2131361859;
    public static final int id35 = 2131362006;
    public static final int id36 = 2131361869;
    public static final int id37 = 2131361977;
    public static final int id38 = 2131361845;
    public static final int id39 = 2131362376;
    public static final int id40 = 2131362379;
    public static final int id41 = 2131362409;
    public static final int id42 = 2131361976;
    public static final int id43 = 2131362373;
    public static final int id44 = 2131361952;
    public static final int id45 = 2131362302;
    public static final int id46 = 2131361968;
    public static final int id47 = 2131362436;
    public static final int id48 = 2131362501;

}
