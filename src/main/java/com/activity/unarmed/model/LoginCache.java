/*
 * Serializable holder for a login session: an access token, an expiry value and four HG_BS_
 * fields, each exposed through a plain getter and setter.
 */
package com.activity.unarmed.model;

import java.io.Serializable;

public class LoginCache implements Serializable{
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getHG_BS_MberTypeId() {
        return HG_BS_MberTypeId;
    }

    public void setHG_BS_MberTypeId(int HG_BS_MberTypeId) {
        this.HG_BS_MberTypeId = HG_BS_MberTypeId;
    }

    public int getHG_BS_Hospital() {
        return HG_BS_Hospital;
    }

    public void setHG_BS_Hospital(int HG_BS_Hospital) {
        this.HG_BS_Hospital = HG_BS_Hospital;
    }

    public String getHG_BS_RealUserID() {
        return HG_BS_RealUserID;
    }

    public void setHG_BS_RealUserID(String HG_BS_RealUserID) {
        this.HG_BS_RealUserID = HG_BS_RealUserID;
    }

    public String getHG_BS_DICT_CONTENT() {
        return HG_BS_DICT_CONTENT;
    }

    public void setHG_BS_DICT_CONTENT(String HG_BS_DICT_CONTENT) {
        this.HG_BS_DICT_CONTENT = HG_BS_DICT_CONTENT;
    }

    private String access_token;
    /**
     * Kept as text; nothing here compares it with the current time.
     */
    private String expire;
    /**
     * The two int fields read 0 until set, while the String fields read null, so a stored 0 cannot
     * be told apart from an unset value.
     */
    private int HG_BS_MberTypeId;
    private int HG_BS_Hospital;
    private String HG_BS_RealUserID;
    private String HG_BS_DICT_CONTENT;
}
