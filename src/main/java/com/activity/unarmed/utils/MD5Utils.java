/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each of the 16 digest bytes as two
 * upper-case hex digits, giving 32 characters.
 */
package com.activity.unarmed.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /** The MD5 digest of the UTF-8 text, as upper-case hex. */
    public static String md5(String text) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
            // Formatter reads a negative byte as unsigned, so -1 prints as FF rather than
            // FFFFFFFF.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
