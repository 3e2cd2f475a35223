/*
 * Backend requests, each taking a Context first and a RequestResultListener last; results come
 * back through the listener, and every method returns void. phone_check, email_report,
 * getPatientList, doctor and checkSingleId take a full URL that the caller builds, as
 * SearchUserActivity does from the base URL and token. Most of the others take only field values.
 * Every value is a String, gender, page and rows included; sound_upload is the only method that
 * takes a File.
 */
package com.activity.unarmed.request.Common;

import android.content.Context;

import com.activity.unarmed.request.RequestResultListener;

import java.io.File;

/**
 * The requests that CommonController sends to the backend.
 */
public interface CommonInterface {
    void login(Context mContext, String username, String password, RequestResultListener resultListener);
    void register(Context mContext, String username, String password, String telephone, String realname, String gender, String email, String birthday, String idcard, String step, String weight, String height, String mbtelephone,String mbemail, RequestResultListener resultListener);
    void sms_send(Context mContext, String mobile, RequestResultListener resultListener);
    void sms_check(Context mContext, String mobile,String checkNum, RequestResultListener resultListener);
    void phone_check(Context mContext, String url, RequestResultListener resultListener);
    void email_report(Context mContext, String url, RequestResultListener resultListener);
    void newpwd(Context mContext, String mbtelephone, String mbemail, String type, String telephone, String password,String istelephonecheck, RequestResultListener resultListener);
    void reset_pwd(Context mContext, String userid, String oldpassword, String newpassword, RequestResultListener resultListener);
    /**
     * page and rows are strings and q is the search text; SearchUserActivity passes "1" and "20".
     */
    void getPatientList(Context mContext, String url,String page, String rows, String q, RequestResultListener resultListener);
    void doctor(Context mContext, String url, RequestResultListener resultListener);
    void checkSingleId(Context mContext, String url, RequestResultListener resultListener);
    /**
     * The access token comes as its own argument here, not inside a URL.
     */
    void doctor_change(Context mContext, String id, String telephone, String realname, String gender, String email, String birthday, String idcard, String step, String weight, String height, String mbtelephone, String mbemail,String newtelephone,String address,String city, String avatar,String access_token, RequestResultListener resultListener);
    /**
     * The many String arguments are positional, so the call and its implementation must agree on
     * their exact order; the compiler cannot catch two strings swapped.
     */
    void updateAssessment(Context mContext, String id, String cheicktime, String type, String C1T1, String C1T2, String remark_C1, String C2T1, String C2T2, String remark_C2, String C3T1, String remark_C3, String Borg_C3, String C4T1, String Borg_C4, String remark_C4, String C5T1, String Borg_C5, String remark_C5, String C6T1, String C6T2, String remark_C6, String C7T1, String C7T2, String remark_C7, String doctorName, String user_id,String access_token, String B3T1, String B3T2, String remark_b3, String B4T1,String Borg_B4, String remark_b4, String F2T1, String F2T2, String remark_F2, String F1T1, String F1T2, String remark_F1, String C2T11, String Borg_C2, String Borg_C21, String remark_C21,RequestResultListener resultListener);
    /**
     * The time range is passed as strings, with the base URL separate from the user id.
     */
    void getAssessmentHistory(Context context, String baseUrl, String userId, String beginTime, String endTime, RequestResultListener listener);
    void getAssessmentType(Context context, String baseUrl, String userId, String id, RequestResultListener listener);
    void get_banner(Context mContext, String action,String userid, RequestResultListener resultListener);
    /**
     * Sends a File together with userid and disparticulars.
     */
    void sound_upload(Context mContext, String userid, String disparticulars, File image,RequestResultListener resultListener);
}
