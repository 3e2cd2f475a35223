/*
 * Starts an asynchronous update check that shows a dialog; a null context only logs an error and
 * starts nothing.
 */
package com.activity.unarmed.utils.appautoupdate;

import android.content.Context;
import android.util.Log;

public class UpdateChecker {

    public static void checkForDialog(Context context) {
        if (null != context) {
            new CheckUpdateTask(context, Constants.TYPE_DIALOG, true).execute();
        } else {
            Log.e(Constants.TAG, "The arg context is null");
        }
    }
}
