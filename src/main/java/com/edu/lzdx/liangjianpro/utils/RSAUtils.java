/*
 * Encrypts a string with an RSA public key embedded as Base64 X.509 data, using PKCS#1 v1.5
 * padding, and returns the ciphertext as Base64 without line breaks. The key is parsed again on
 * every call.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {


    public static final String RSA = "RSA";
    public static final String TRANSFORMATION = "RSA/None/PKCS1Padding";
    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDj8ig9n1L3YAwNkGSNR1TjG0qgJdf4ZU4ol/V9ubIZdFTdLHdeLyovBj6EObeaIoJhE6c5jO/q9pHnCDF7khJVRNzLNLH2jtVCuYVcSrENoh8pStbVR7WkpXo1X/WElVWJWuX5dEjEpC0uKo0DVkbDjp7/wy7OFX1gwSrOOZ2frQIDAQAB";

    public static String encryptByPublicKey(String data) throws GeneralSecurityException {
        byte[] publicKeyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the default charset, which is UTF-8 on Android.
        byte[] encryptedData = data.getBytes();
        // doFinal encrypts a single block, so the input may be at most the key size in bytes minus
        // 11, or it throws.
        encryptedData = cipher.doFinal(encryptedData);
        String result = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        return result;
    }
}
