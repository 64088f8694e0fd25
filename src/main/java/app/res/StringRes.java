/*
 * String resource ids as compile-time int constants.
 */
package app.res;

/** String resource ids. */
public final class StringRes {

    /**
     * Values run from 2131886081 (string13) to 2131886101 (string15). string01 to string12 take
     * twelve of the thirteen numbers from 2131886084 to 2131886096, skipping 2131886085, and are
     * declared out of order.
     */
    public static final int string01 = 2131886093;
    public static final int string02 = 2131886096;
    public static final int string03 = 2131886088;
    public static final int string04 = 2131886084;
    public static final int string05 = 2131886086;
    public static final int string06 = 2131886090;
    public static final int string07 = 2131886092;
    public static final int string08 = 2131886089;
    public static final int string09 = 2131886095;
    public static final int string10 = 2131886087;
    public static final int string11 = 2131886091;
    public static final int string12 = 2131886094;
    public static final int string13 = 2131886081;
    public static final int string14 = 2131886097;
    public static final int string15 = 2131886101;

}
