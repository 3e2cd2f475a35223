/*
 * Holds app-wide static settings: server base addresses, app identifiers and keys, download paths
 * and cache key names.
 */
package com.activity.unarmed.config;

import android.os.Environment;

/**
 * 全局配置
 */

public class BaseConfig {
    public static String WEB="http://h5.example:8006/h5/";

    /**
     * A String, not a boolean, so checks must compare text. Because it is not final, it can be
     * reassigned at run time.
     */
    public static String isfresh_web="false";
    public static final String apiPort="http://api.example/";
    public static final String appKey="YOUR_APP_KEY";
    public static final String appSecret="YOUR_APP_SECRET";
    public static final String from="android";

    public static  String APP_ID="YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_PUSH_APP_KEY";
    //保存到手机中的data文件夹路径
    public static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)?Environment.getExternalStorageDirectory().getAbsolutePath():"/mnt/sdcard";
    /**
     * Built from SAVE_PIC_PATH, which is fixed once when the class loads, so later storage changes
     * are not picked up. The path ends with a slash so file names can be appended.
     */
    public static final String SAVE_REAL_PATH = SAVE_PIC_PATH+"/"+"CRM"+"/"+"CRM_DownLoad/";

    //KEY.
    public static String KEY_LOGINCACHE = "key_logincache";
    public static String KEY_MESSAGE = "key_message";
    public static String language = "zh-hans";
}
