/*
 * Hex MD5 digests: encryptByJdk hashes the UTF-8 bytes of a string and spells the 16-byte digest
 * as 32 lower-case hex characters.
 */
package com.galnoza.framework.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests through the JDK's MessageDigest.
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str, for example "" gives
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String encryptByJdk(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null str throws NullPointerException here, before any hashing.
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff lifts the signed byte into 0 to 255, so 0xAB (-85 as a byte) prints
                // "ab" rather than a sign-extended value, and %02x pads 0x0a to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception, so callers need not catch it.
            throw new IllegalStateException(e);
        }
    }
}
