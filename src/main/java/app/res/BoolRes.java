package app.res;

/** Boolean resource ids. */
public final class BoolRes {

    /**
     * 2131034112 is 0x7F050000: type 0x05, entry 0, the first boolean entry.
     */
    public static final int bool01 = 2131034112;

}
