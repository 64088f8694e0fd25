/*
 * Dimension resource ids as compile-time int constants, declared in no numeric order.
 */
package app.res;

/** Dimension resource ids. */
public final class DimenRes {

    /**
     * Values form two clusters, 2131165193 to 2131165245 and 2131165656 to 2131165660; dimen09
     * (2131165656) and dimen02 (2131165657) are adjacent in value though declared apart.
     */
    public static final int dimen01 = 2131165244;
    public static final int dimen02 = 2131165657;
    public static final int dimen03 = 2131165225;
    public static final int dimen04 = 2131165194;
    public static final int dimen05 = 2131165206;
    public static final int dimen06 = 2131165238;
    public static final int dimen07 = 2131165243;
    public static final int dimen08 = 2131165226;
    public static final int dimen09 = 2131165656;
    public static final int dimen10 = 2131165207;
    public static final int dimen11 = 2131165239;
    public static final int dimen12 = 2131165245;
    public static final int dimen13 = 2131165193;
    public static final int dimen14 = 2131165659;
    public static final int dimen15 = 2131165660;

}
