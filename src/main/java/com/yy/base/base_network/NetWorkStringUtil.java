package com.yy.base.base_network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The API protocol's text encoding: the "req" field and every response body travel as Base64 of
 * the UTF-8 text.
 */
public class NetWorkStringUtil {

    /**
     * Encodes the request JSON for the "req" field.
     */
    public static String requestString(String param) {
        // NO_WRAP avoids the line breaks DEFAULT inserts every 76 characters; a null param throws.
        return Base64.encodeToString(param.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Decodes a response body back to its JSON text.
     */
    public static String responseString(String content) {
        // Throws IllegalArgumentException when the content is not valid Base64.
        return new String(Base64.decode(content, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
