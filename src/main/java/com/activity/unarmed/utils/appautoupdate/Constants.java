/*
 * Shared values for the update check: the log tag, the dialog type passed to CheckUpdateTask, and
 * the endpoint it queries.
 */
package com.activity.unarmed.utils.appautoupdate;

class Constants {
    //日志TAG
    static final String TAG = "UpdateChecker";
    //type标志变量
    static final int TYPE_DIALOG = 1;
    //apk下载路径
    static final String APK_DOWNLOAD_URL = "url";
    //接口
    static final String UPDATE_URL = "http://update.example:8006/API/V1/Index.ashx?action=get_androidversion";
}
