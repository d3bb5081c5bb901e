/*
 * Logs tagged messages to logcat and, while MYLOG_WRITE_TO_FILE is on, also appends them to a
 * daily text file in the lzdx folder on external storage. Every w/e/d/i/v overload passes a level
 * letter to log. log picks the Log method from that letter and MYLOG_TYPE, then calls
 * writeLogtoFile, which names the file by date and starts each line with a timestamp, the level
 * and the tag. delFile removes the file for the day given by getDateBefore.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogFileUtils {
    public static Boolean MYLOG_SWITCH = true; // 日志文件总开关
    public static Boolean MYLOG_WRITE_TO_FILE = true;// 日志写入文件开关
    /**
     * With 'v', every level reaches its own Log method.
     */
    private static char MYLOG_TYPE = 'v';// 输入日志类型，w代表只输出告警信息等，v代表输出所有信息
    private static String MYLOG_PATH_SDCARD_DIR = "lzdx";// 日志文件在sdcard中的路径
    /**
     * Subtracted from today in getDateBefore; at 0, delFile targets today's own file.
     */
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数
    private static String MYLOGFILEName = "anzerExplain_log.txt";// 本类输出的日志文件名称
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 日志的输出格式
    /**
     * Put in front of MYLOGFILEName, so each calendar day gets its own file.
     */
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式
    public static void w(String tag, Object msg) { // 警告信息
        // The Object forms call toString on the message, so a null message throws here.
        log(tag, msg.toString(), 'w');
    }

    public static void e(String tag, Object msg) { // 错误信息
        log(tag, msg.toString(), 'e');
    }

    public static void d(String tag, Object msg) {// 调试信息
        log(tag, msg.toString(), 'd');
    }

    public static void i(String tag, Object msg) {
        log(tag, msg.toString(), 'i');
    }

    public static void v(String tag, Object msg) {
        log(tag, msg.toString(), 'v');
    }

    public static void w(String tag, String text) {
        log(tag, text, 'w');
    }

    public static void e(String tag, String text) {
        log(tag, text, 'e');
    }

    public static void d(String tag, String text) {
        log(tag, text, 'd');
    }

    public static void i(String tag, String text) {
        log(tag, text, 'i');
    }

    public static void v(String tag, String text) {
        log(tag, text, 'v');
    }

    /**
     * 根据tag, msg和等级，输出日志
     * @param level
     */
    private static void log(String tag, String msg, char level) {
        if (MYLOG_SWITCH) {
            // A level letter that matches no branch ends in Log.v, so something is printed
            // whenever MYLOG_SWITCH is on.
            if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) { // 输出错误信息
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            // The file write follows the logcat output for every level, whatever MYLOG_TYPE is.
            if (MYLOG_WRITE_TO_FILE)
                writeLogtoFile(String.valueOf(level), tag, msg);
        }
    }

    /**
     * 打开日志文件并写入日志
     **/
    private static void writeLogtoFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
        Date nowtime = new Date();
        String needWriteFiel = logfile.format(nowtime);
        String needWriteMessage = myLogSdf.format(nowtime) + "    " + mylogtype
                + "    " + tag + "    " + text;
        String filepath = getLogPath();
        // With no external storage mounted, getLogPath returns an empty path and the message goes
        // only to logcat.
        if (filepath==null || "".equals(filepath)) {
            return;
        }
        try {
            File paths = new File(filepath);
            if (!paths.exists()){
                // mkdir creates only the last folder, whose parent is the external storage root.
                paths.mkdir();
            }
            File file = new File(filepath + File.separator + needWriteFiel+ MYLOGFILEName);
            // Opened in append mode, so each call adds one line to the day's file.
            FileWriter filerWriter = new FileWriter(file, true);// 后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件保存目录
     */
    private static String getLogPath(){
        String mLogPath = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            mLogPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + MYLOG_PATH_SDCARD_DIR;
        }
        return mLogPath;
    }

    /**
     * 删除制定的日志文件
     **/
    public static void delFile() {
        String cTime = logfile.format(getDateBefore());
        String filepath = getLogPath();
        if (filepath == null || "".equals(filepath)){
            return;
        }
        // Builds the same date-prefixed name that writeLogtoFile uses; a missing file is simply
        // skipped.
        File file = new File(filepath, cTime + MYLOGFILEName);
        if (file.exists()) {
            file.delete();
        }
    }
    /*** 得到现在时间n天前的时间 ***/
    private static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient by default, so subtracting more days than the current day of the
        // month moves the date back into the previous month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }

}
