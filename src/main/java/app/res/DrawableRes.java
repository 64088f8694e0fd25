/*
 * Drawable resource ids as public static final int constants. Each is a constant expression, so
 * readers get the number copied in at compile time and may switch on it. The fields hold no state
 * and need no initialization order.
 */
package app.res;

/** Drawable resource ids. */
public final class DrawableRes {

    /**
     * Names are numbered by position, not value: drawable01 is 2131230803, while drawable36, far
     * below, is 2131230726, the lowest value in the class.
     */
    public static final int drawable01 = 2131230803;
    public static final int drawable02 = 2131230785;
    public static final int drawable03 = 2131230742;
    public static final int drawable04 = 2131230758;
    public static final int drawable05 = 2131230746;
    /**
     * drawable06 holds the highest value, 2131230804, one above drawable01. With 45 fields spread
     * over the 79 numbers from 2131230726 to 2131230804, some numbers in that range are not used
     * by any field.
     */
    public static final int drawable06 = 2131230804;
    public static final int drawable07 = 2131230733;
    public static final int drawable08 = 2131230778;
    public static final int drawable09 = 2131230799;
    public static final int drawable10 = 2131230752;
    public static final int drawable11 = 2131230728;
    public static final int drawable12 = 2131230729;
    public static final int drawable13 = 2131230787;
    public static final int drawable14 = 2131230794;
    public static final int drawable15 = 2131230735;
    public static final int drawable16 = 2131230775;
    public static final int drawable17 = 2131230791;
    public static final int drawable18 = 2131230741;
    public static final int drawable19 = 2131230793;
    public static final int drawable20 = 2131230790;
    public static final int drawable21 = 2131230801;
    public static final int drawable22 = 2131230776;
    public static final int drawable23 = 2131230734;
    public static final int drawable24 = 2131230745;
    public static final int drawable25 = 2131230786;
    public static final int drawable26 = 2131230802;
    public static final int drawable27 = 2131230797;
    public static final int drawable28 = 2131230730;
    public static final int drawable29 = 2131230764;
    public static final int drawable30 = 2131230777;
    public static final int drawable31 = 2131230788;
    public static final int drawable32 = 2131230736;
    public static final int drawable33 = 2131230757;
    public static final int drawable34 = 2131230743;
    public static final int drawable35 = 2131230756;
    public static final int drawable36 = 2131230726;
    public static final int drawable37 = 2131230792;
    public static final int drawable38 = 2131230796;
    public static final int drawable39 = 2131230798;
    public static final int drawable40 = 2131230753;
    public static final int drawable41 = 2131230789;
    public static final int drawable42 = 2131230747;
    public static final int drawable43 = 2131230779;
    public static final int drawable44 = 2131230750;
    public static final int drawable45 = 2131230800;

}
