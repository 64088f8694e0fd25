/*
 * Each color resource id here is a constant expression, so code can use it as a case label in a
 * switch statement.
 */
package app.res;

/** Color resource ids. */
public final class ColorRes {

    public static final int color01 = 2131099669;
    public static final int color02 = 2131099654;
    public static final int color03 = 2131099667;
    public static final int color04 = 2131099671;
    public static final int color05 = 2131099670;
    public static final int color06 = 2131099668;
    public static final int color07 = 2131099672;
    public static final int color08 = 2131099653;

}
