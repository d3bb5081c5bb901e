/*
 * Saves a list of DialogShowStatus as one Gson JSON string in the private preferences file
 * PushMessageInfo, and reads it back. getInstance must be called first, because it opens the
 * preferences and editor that both methods use through static fields.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.edu.lzdx.liangjianpro.bean.DialogShowStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ListDataSavaUtils {
    private static ListDataSavaUtils instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private ListDataSavaUtils(){}

    /**
     * Only the first call's context is used; the contexts of later calls are ignored.
     */
    public static ListDataSavaUtils getInstance(Context context){
        if(instance == null){
            preferences = context.getSharedPreferences("PushMessageInfo",
                    Context.MODE_PRIVATE);
            editor = preferences.edit();
            instance = new ListDataSavaUtils();
        }
        return instance;
    }

    public  void setDataList(String tag, List<DialogShowStatus> datalist) {
        // A null or empty list is not written, so whatever list was stored before stays.
        if (null == datalist || datalist.size() <= 0)
            return;

        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        // Clears every key in the file before writing, so only the tag written last survives.
        editor.clear();
        editor.putString(tag, strJson);
        editor.commit();
    }


    public  List<DialogShowStatus> getDataList(String tag) {
        List<DialogShowStatus> datalist = new ArrayList<DialogShowStatus>();
        String strJson = preferences.getString(tag, null);
        // A tag that was never saved gives a new empty list, not null.
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<DialogShowStatus>>() {
        }.getType());
        return datalist;

    }
}
