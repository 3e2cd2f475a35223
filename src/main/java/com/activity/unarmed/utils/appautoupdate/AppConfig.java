/*
 * Holds the update information the server returns, which CheckUpdateTask fills through
 * GsonUtil.getObject and then reads; every value is kept as a String, including the version code
 * and the update flag.
 */
package com.activity.unarmed.utils.appautoupdate;

public class AppConfig {
public String getUrl() {
        return Url;
        }

public void setUrl(String url) {
        Url = url;
        }

public String getVersionCode() {
        return VersionCode;
        }

public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
        }

public String getAppVersionName() {
        return AppVersionName;
        }

public void setAppVersionName(String appVersionName) {
        AppVersionName = appVersionName;
        }

public String getAppUpdateMessage() {
        return AppUpdateMessage;
        }

public void setAppUpdateMessage(String appUpdateMessage) {
        AppUpdateMessage = appUpdateMessage;
        }

public String getIsupdate() {
        return Isupdate;
        }

public void setIsupdate(String isupdate) {
        Isupdate = isupdate;
        }

private String Url;
/**
 * Kept as text; CheckUpdateTask converts it with Integer.parseInt, so it must hold a plain decimal
 * integer.
 */
private String VersionCode;
private String AppVersionName;
private String AppUpdateMessage;
private String Isupdate;

}
