/*
 * Style resource ids as int constants. style05, at 2131951622, lies far below the other four.
 */
package app.res;

/** Style resource ids. */
public final class StyleRes {

    public static final int style01 = 2131952075;
    public static final int style02 = 2131952004;
    public static final int style03 = 2131952062;
    public static final int style04 = 2131952074;
    public static final int style05 = 2131951622;

}
