/*
 * Debug-only logging helpers. Each of e, d, w, i and v forwards a message to the android.util.Log
 * method of the same level, but only when BuildConfig.DEBUG is true, so release builds log nothing
 * through this class. Every call uses TAG as the log tag and also puts TAG in front of the message
 * text. The instanceof branches all make the same call: a String, Integer, Boolean, Float or Long
 * is concatenated directly, and any other object goes through its toString().
 */
package com.activity.unarmed.utils;

import android.util.Log;

public class L {
    /**
     * Shared by all five levels; because it is also prepended to the text, L.e("x") logs
     * "smartevents==x" under the tag "smartevents==".
     */
    private static final String TAG = "smartevents==";

    /**
     * The four methods below follow this same pattern and differ only in the Log level they call.
     */
    public static void e(Object message) {
        if (BuildConfig.DEBUG) {
            if(message instanceof String){
               Log.e(TAG, TAG + message);
            }else if (message instanceof Integer){
                Log.e(TAG, TAG + message);
            }else if(message instanceof Boolean){
                Log.e(TAG, TAG + message);
            }else if(message instanceof Float){
                Log.e(TAG, TAG + message);
            }else if(message instanceof Long){
                Log.e(TAG, TAG + message);
            }else{
                Log.e(TAG, TAG + message.toString());
            }
        }
    }

    public static void d(Object message) {
        if (BuildConfig.DEBUG) {
            if(message instanceof String){
                Log.d(TAG, TAG + message);
            }else if (message instanceof Integer){
                Log.d(TAG, TAG + message);
            }else if(message instanceof Boolean){
                Log.d(TAG, TAG + message);
            }else if(message instanceof Float){
                Log.d(TAG, TAG + message);
            }else if(message instanceof Long){
                Log.d(TAG, TAG + message);
            }else {
                Log.d(TAG, TAG + message.toString());
            }
        }
    }

    public static void w(Object message) {
        if (BuildConfig.DEBUG) {
            if(message instanceof String){
                Log.w(TAG, TAG + message);
            }else if (message instanceof Integer){
                Log.w(TAG, TAG + message);
            }else if(message instanceof Boolean){
                Log.w(TAG, TAG + message);
            }else if(message instanceof Float){
                Log.w(TAG, TAG + message);
            }else if(message instanceof Long){
                Log.w(TAG, TAG + message);
            }else{
                Log.w(TAG, TAG + message.toString());
            }
        }
    }

    public static void i(Object message) {
        if (BuildConfig.DEBUG) {
            if(message instanceof String){
                Log.i(TAG, TAG + message);
            }else if (message instanceof Integer){
                Log.i(TAG, TAG + message);
            }else if(message instanceof Boolean){
                Log.i(TAG, TAG + message);
            }else if(message instanceof Float){
                Log.i(TAG, TAG + message);
            }else if(message instanceof Long){
                Log.i(TAG, TAG + message);
            }else{
                Log.i(TAG, TAG + message.toString());
            }
        }
    }

    public static void v(Object message) {
        if (BuildConfig.DEBUG) {
            if(message instanceof String){
                Log.v(TAG, TAG + message);
            }else if (message instanceof Integer){
                Log.v(TAG, TAG + message);
            }else if(message instanceof Boolean){
                Log.v(TAG, TAG + message);
            }else if(message instanceof Float){
                Log.v(TAG, TAG + message);
            }else if(message instanceof Long){
                Log.v(TAG, TAG + message);
            }else{
                Log.v(TAG, TAG + message.toString());
            }
        }
    }

}
