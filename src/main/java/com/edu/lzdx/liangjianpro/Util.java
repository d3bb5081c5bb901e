/*
 * Compresses a bitmap to PNG bytes and can recycle it afterwards. Quality 100 has no effect
 * because PNG is lossless. Once recycled, the caller must not draw or reuse the bitmap.
 */
package com.edu.lzdx.liangjianpro;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用：Bitmap 转字节数组
 */
public class Util {

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // This runs after compress has written every byte to the stream, so recycling does not
            // affect the returned array.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
