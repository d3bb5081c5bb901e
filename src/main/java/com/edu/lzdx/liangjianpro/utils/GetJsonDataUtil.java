/*
 * Reads a file from the app's assets into a single string, such as JSON for a caller to parse.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine strips line breaks and nothing is appended between lines, so the lines are
            // joined end to end.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only printed, and whatever was read so far is
            // returned; if open failed, that is an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
