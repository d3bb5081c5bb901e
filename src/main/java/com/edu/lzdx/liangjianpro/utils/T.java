/*
 * Toast helpers governed by the global isShow switch. showImg reuses a single Toast with a custom
 * centered layout and an optional image. The other methods create a plain toast on each call, from
 * text or a string resource.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lzdx.liangjianpro.R;

public class T {
    /**
     * Set false to silence every show* method; showImg does not check it.
     */
    public static boolean isShow = true;

    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * Created by the first showImg call with that call's context and reused afterwards, with its
     * view replaced on every call.
     */
    static Toast toast;
    public static void showImg(Context context,CharSequence message,boolean isImg) {
        if (toast==null) {
            toast=new Toast(context);
        }
        View layout=View.inflate(context, R.layout.toast_autio,null);
        TextView tv_msg=layout.findViewById(R.id.tv_msg);
        ImageView iv_img=layout.findViewById(R.id.iv_img);
        // isImg decides whether the layout's image is shown or removed from the layout.
        iv_img.setVisibility(isImg?View.VISIBLE:View.GONE);
        tv_msg.setText(message);
        toast.setView(layout);
        // Centered, with a 70 pixel vertical offset.
        toast.setGravity(Gravity.CENTER,0, 70);
        toast.show();

    }
    /**
     * Skips empty text and a null context; the other CharSequence variants skip only empty text.
     */
    public static void showShort(Context context, CharSequence message) {
        if (isShow&&!"".contentEquals(message)&&context!=null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    public static void showShort(Context context, int message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    public static void showLong(Context context, CharSequence message) {
        if (isShow&&!"".contentEquals(message))
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    public static void showLong(Context context, int message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    public static void show(Context context, CharSequence message, int duration) {
        if (isShow&&!"".contentEquals(message))
            Toast.makeText(context, message, duration).show();
    }
    public static void show(Context context, int message, int duration) {
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }


}
