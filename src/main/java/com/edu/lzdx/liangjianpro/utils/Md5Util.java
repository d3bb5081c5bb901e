/*
 * Returns the MD5 hex of the string's UTF-8 bytes; a null string throws.
 */
package com.edu.lzdx.liangjianpro.utils;

import java.nio.charset.Charset;

/**
 * 余额支付签名
 */
public class Md5Util {

    public static String encodeBalance(String str) {
        return MD5.getMessageDigest(str.getBytes(Charset.forName("UTF-8")));
    }
}
