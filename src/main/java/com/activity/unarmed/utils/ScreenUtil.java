/*
 * Reads screen size from a Context's DisplayMetrics and converts between dp and pixels. Each
 * operation comes as a static method taking a Context and as an instance method using the
 * constructor's Context. The static fields width, height and density are shared by both forms and
 * only hold the last value computed, because every call reads DisplayMetrics again.
 */
package com.activity.unarmed.utils;

import android.content.Context;

/**
 * 功能描述:屏幕参数
 */
public class ScreenUtil {

    private Context context;

    public ScreenUtil(Context context) {
        this.context = context;
    }

    private static int width;
    public static int ScreenWidth (Context context) {
        return width = context.getResources()
                .getDisplayMetrics().widthPixels;
    }

    public int width() {
        return width = context.getResources().getDisplayMetrics().widthPixels;
    }


    private static int height;
    public static int ScreenHeight(Context context) {
        return height = context.getResources()
                .getDisplayMetrics().heightPixels;
    }

    public int height() {
        return height = context.getResources()
                .getDisplayMetrics().heightPixels;
    }

    public static int ItemWidth (Context context, float dimension, int count) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        // 屏幕宽度减去dimension后按count等分
        width = (width - dip2px(context, dimension)) / count;
        return width;
    }

    public int ItemWidth (float dimension, int count) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        // 屏幕宽度减去dimension后按count等分
        width = (width - dip2px(dimension)) / count;
        return width;
    }


    private static float density;
    public static int dip2px(Context context, float dpValue) {
        density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dpValue * density + 0.5f);
    }

    public int dip2px(float dpValue) {
        density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    private static int densityDpi;

    public int px2dip(float dimension) {
        density = context.getResources().getDisplayMetrics().density;
        return (int) (dimension / density + 0.5f);
    }
}
