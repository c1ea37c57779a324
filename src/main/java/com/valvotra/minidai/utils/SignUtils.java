package com.valvotra.minidai.utils;

import java.security.MessageDigest;

/**
 * Request signing.
 */
public class SignUtils {

    /**
     * The lower-case hex MD5 of the UTF-8 bytes of text, or "" if it cannot be made.
     */
    public static String sign(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
