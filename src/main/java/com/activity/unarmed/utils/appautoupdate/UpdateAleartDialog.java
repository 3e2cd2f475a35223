/*
 * Shows a two-button alert about a newer release. The title carries the new version name and the
 * message the current one followed by the notes. The positive button fires an ACTION_VIEW intent
 * on the APK URL, so another app opens the download; the negative button only closes the dialog.
 */
package com.activity.unarmed.utils.appautoupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/** Announces a newer release; 更新 opens its APK URL. */
class UpdateAleartDialog {

    static void show(final Context context, String updateMessage, final String apkUrl, String newVersionName, String oldVersionName) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + newVersionName)
                .setMessage("当前版本 " + oldVersionName + "\n" + updateMessage)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
