/*
 * Layout resource ids as int constants that javac folds into each class that reads them.
 */
package app.res;

/** Layout resource ids. */
public final class LayoutRes {

    /**
     * All values but one lie between 2131558400 and 2131558427. layout09, at 2131558587, stands
     * 160 above that cluster, so the list is neither sorted nor contiguous.
     */
    public static final int layout01 = 2131558414;
    public static final int layout02 = 2131558425;
    public static final int layout03 = 2131558417;
    public static final int layout04 = 2131558406;
    public static final int layout05 = 2131558421;
    public static final int layout06 = 2131558402;
    public static final int layout07 = 2131558403;
    public static final int layout08 = 2131558411;
    public static final int layout09 = 2131558587;
    public static final int layout10 = 2131558413;
    public static final int layout11 = 2131558407;
    public static final int layout12 = 2131558416;
    public static final int layout13 = 2131558405;
    public static final int layout14 = 2131558427;
    public static final int layout15 = 2131558412;
    public static final int layout16 = 2131558424;
    public static final int layout17 = 2131558415;
    public static final int layout18 = 2131558423;
    /**
     * layout19 holds 2131558400, the lowest value in the class.
     */
    public static final int layout19 = 2131558400;
    public static final int layout20 = 2131558422;
    public static final int layout21 = 2131558418;
    public static final int layout22 = 2131558419;

}
