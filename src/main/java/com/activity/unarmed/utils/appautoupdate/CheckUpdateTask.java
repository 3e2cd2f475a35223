/*
 * Fetches update information off the main thread and, back on the UI thread, decides whether to
 * offer an update. doInBackground returns the raw response of HttpUtils.run. onPostExecute parses
 * it into AppConfig, saves the new version name and code to the "Version" preferences, and
 * compares that code with the installed one from AppUtils. A higher server code opens
 * UpdateAleartDialog.
 */
package com.activity.unarmed.utils.appautoupdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.activity.unarmed.utils.GsonUtil;
import com.activity.unarmed.utils.L;

public class CheckUpdateTask extends AsyncTask<Void, Void, String> {
    //进度条交互
    private ProgressDialog dialog;
    //是否显示进度
    private boolean mShowProgressDialog;
    //上下文
    private Context mContext;

    //类型 1:AlertDialog
    private int mType;
    private String apkUrl;
    private String updateMessage;
    private String versionName;
    /**
     * Stays 0 when parsing yields no version code, and the comparison at the end of parseJson then
     * uses that 0.
     */
    private int versionCode;
    private SharedPreferences mSharedPreferences;

    //构造方法
    CheckUpdateTask(Context context, int type, boolean showProgress) {
        this.mContext = context;
        this.mType = type;
        this.mShowProgressDialog = showProgress;
    }

    @Override
    protected String doInBackground(Void... params) {
        // 请求更新信息
        return HttpUtils.run(Constants.UPDATE_URL);
    }

    @Override
    protected void onPostExecute(String result) {
        // 解析更新信息
        if (!TextUtils.isEmpty(result)) {
            L.e(result);
            parseJson(result);
        }
    }

    private void parseJson(String result) {
        AppConfig appConfig = GsonUtil.getObject(result, AppConfig.class);
        if (appConfig != null && appConfig.getVersionCode() != null) {
            apkUrl = appConfig.getUrl();
            updateMessage = appConfig.getAppUpdateMessage();
            versionName = appConfig.getAppVersionName();
            // A value such as "12" gives 12, while "1.2" or "" makes parseInt throw
            // NumberFormatException.
            versionCode = Integer.parseInt(appConfig.getVersionCode());
            mSharedPreferences=mContext.getSharedPreferences("Version",Context.MODE_PRIVATE);
            // commit() writes synchronously here on the UI thread, before the version comparison
            // below.
            mSharedPreferences.edit().putString("versionName",versionName).putInt("versionCode",versionCode).commit();
        }
        int oldVersionCode = AppUtils.getVersionCode(mContext);
        String oldVersionName = AppUtils.getVersionName(mContext);
        // Strictly greater: server 6 against installed 5 shows the dialog, while 5 against 5 shows
        // nothing.
        if ((versionCode > oldVersionCode)) {
            showDialog(mContext, updateMessage, apkUrl, versionName, oldVersionName);
        }
    }

    // 创建提示框
    private void showDialog(Context mContext, String updateMessage, final String url, String versionName, String oldVersionName) {
        UpdateAleartDialog.show(mContext, updateMessage, url, versionName, oldVersionName);
    }
}
