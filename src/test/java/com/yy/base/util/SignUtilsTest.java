/*
 * Checks two helpers of SignUtils: md5Hex must give the expected digest as lowercase hex, and
 * buildRequestParams must join its four arguments in order with the separators shown.
 */
package com.yy.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class SignUtilsTest {

    @Test
    public void md5HexGivesLowerCaseDigest() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", SignUtils.md5Hex("hello".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void buildRequestParamsJoinsFieldsInOrder() {
        // The code, phone, random number and time come out in argument order, each behind its own
        // key, with '*', '&' and '%' between them.
        assertEquals("ccode=app1*phone=138&randStr=42%time=7", SignUtils.buildRequestParams("app1", "138", 42L, 7));
    }
}
