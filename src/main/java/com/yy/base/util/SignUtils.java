/*
 * Builds the string that is signed for a request and computes the lowercase hex MD5 of byte data.
 */
package com.yy.base.util;

import java.security.MessageDigest;

public class SignUtils {

    /**
     * 构造签名的字符串
     * @param appId
     * @param phone
     * @param nonce
     * @param timeStamp
     * @return
     */
    public static String buildRequestParams(String appId, String phone, long nonce, int timeStamp) {
        // Example: appId "a1", phone "139", nonce 7 and timeStamp 100 give
        // "ccode=a1*phone=139&randStr=7%time=100".
        return "ccode=" + appId + "*phone=" + phone + "&randStr=" + nonce + "%time=" + timeStamp;
    }


    public static final String md5Hex(final byte[] data) {
        final char DIGITS_LOWER[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] messageDigest = digest.digest();
            final int l = messageDigest.length;
            final char[] out = new char[l << 1];
            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                // Masking before the unsigned shift keeps the index in 0..15 even for negative
                // bytes. Byte 0xA3 gives 'a' from the high nibble and '3' from the low one, so 16
                // digest bytes become 32 characters.
                out[j++] = DIGITS_LOWER[(0xF0 & messageDigest[i]) >>> 4];
                out[j++] = DIGITS_LOWER[0x0F & messageDigest[i]];
            }
            return new String(out);
        } catch (Exception e) {
            return "";
        }
    }
}
