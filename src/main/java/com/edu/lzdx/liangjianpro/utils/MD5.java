/*
 * Hashes bytes with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null if
 * digesting fails.
 */
package com.edu.lzdx.liangjianpro.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要，返回小写十六进制字符串
 */
public class MD5 {

    private MD5() {
    }

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                // Each byte is split into nibbles; the 0xf mask drops sign extension after the
                // shift, so byte -1 becomes "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
