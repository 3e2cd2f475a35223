package com.activity.unarmed.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * A toast shown for a given time.
 */
public class ToastUtil {

    public static ToastUtil createToastConfig() {
        return new ToastUtil();
    }

    /**
     * Shows text for duration ms, at most as long as a long toast; root is not needed and may be null.
     */
    public void ToastShow(Context context, ViewGroup root, String text, int duration) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
