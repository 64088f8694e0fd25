/*
 * Holds attribute resource ids as public static final int fields with literal values. Each is a
 * compile-time constant, so javac copies the number into any class that reads it, and a changed
 * value here reaches callers only once they are recompiled.
 */
package app.res;

/** Attribute resource ids. */
public final class AttrRes {

    /**
     * The numeral in a name marks position in the list, not order by value: attr01 is 2130968930,
     * while attr33 further down is 2130968578, the smallest value in the class.
     */
    public static final int attr01 = 2130968930;
    public static final int attr02 = 2130968600;
    public static final int attr03 = 2130968835;
    public static final int attr04 = 2130968608;
    public static final int attr05 = 2130968583;
    public static final int attr06 = 2130968848;
    public static final int attr07 = 2130969569;
    public static final int attr08 = 2130968618;
    public static final int attr09 = 2130968579;
    public static final int attr10 = 2130968581;
    public static final int attr11 = 2130968965;
    public static final int attr12 = 2130969431;
    public static final int attr13 = 2130968585;
    public static final int attr14 = 2130968838;
    public static final int attr15 = 2130969332;
    public static final int attr16 = 2130968588;
    public static final int attr17 = 2130969405;
    public static final int attr18 = 2130969219;
    /**
     * attr19 (2130969612) is the largest value and sits one above attr42 (2130969611). The values
     * span 2130968578 to 2130969612 with gaps, so no field can be found by counting from another.
     */
    public static final int attr19 = 2130969612;
    public static final int attr20 = 2130968839;
    public static final int attr21 = 2130968584;
    public static final int attr22 = 2130968607;
    public static final int attr23 = 2130968960;
    public static final int attr24 = 2130969476;
    public static final int attr25 = 2130968582;
    public static final int attr26 = 2130968837;
    public static final int attr27 = 2130968840;
    public static final int attr28 = 2130969084;
    public static final int attr29 = 2130968586;
    public static final int attr30 = 2130968783;
    public static final int attr31 = 2130968604;
    public static final int attr32 = 2130968769;
    public static final int attr33 = 2130968578;
    public static final int attr34 = 2130969403;
    public static final int attr35 = 2130969432;
    public static final int attr36 = 2130969512;
    public static final int attr37 = 2130968635;
    public static final int attr38 = 2130969218;
    public static final int attr39 = 2130968616;
    public static final int attr40 = 2130968855;
    public static final int attr41 = 2130968617;
    public static final int attr42 = 2130969611;

}
