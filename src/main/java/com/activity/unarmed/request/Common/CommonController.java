/*
 * Sends the app's backend calls for accounts, SMS codes, doctor and patient records and
 * assessments, all through one lazily created shared instance. POST methods put their arguments
 * into a new string map, choose a fixed or caller-supplied URL and a RequestTag, and pass all of
 * it with the listener to OKHttpRequest. GET methods build only a URL. Every method returns
 * nothing, so the caller sees the outcome only through the RequestResultListener it passed in.
 * Some methods put the same value both in the URL query and in the map.
 */
package com.activity.unarmed.request.Common;

import android.content.Context;

import com.activity.unarmed.request.OKHttpRequest;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.request.RequestTag;
import com.activity.unarmed.utils.ConfigUtils;
import com.activity.unarmed.utils.L;

import java.io.File;
import java.util.HashMap;

public class CommonController implements CommonInterface{

    /**
     * Holds the single shared instance. It stays null until the first getInstance call.
     */
    public static CommonController instance;
    /**
     * Uses a double check. The outer test skips the lock once the instance exists. The inner test,
     * made under the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static CommonController getInstance(){
        if(instance == null){
            synchronized(CommonController.class){
                if(instance == null){
                    instance = new CommonController();
                }
            }
        }
        return instance;
    }

    /**
     * Every POST method uses this field and assigns it a new map before filling it, so no entries
     * carry over from an earlier request. After a call it holds that request's parameters.
     */
    HashMap<String, String> map;

    @Override
    public void login(Context mContext, String username, String password, RequestResultListener resultListener) {
        // Sends the username and password as map entries to the login endpoint, under the
        // MEMBER_LOGIN tag.
        map = new HashMap<>();
        map.put("username",username);
        map.put("password",password);
        OKHttpRequest.RequestPost(mContext, "http://api.example/api/User/PostLogin", RequestTag.MEMBER_LOGIN, map,resultListener);
    }

    //用户注册
    @Override
    public void register(Context mContext, String username, String password, String telephone, String realname, String gender, String email,
                         String birthday, String idcard, String step, String weight, String height,
                         String  mbtelephone,String mbemail, RequestResultListener resultListener) {
        // Thirteen entries, each keyed by the matching parameter name. step, weight and height
        // travel as strings, exactly as the caller gives them.
        map = new HashMap<>();
        map.put("username",username);
        map.put("password",password);
        map.put("telephone",telephone);
        map.put("realname",realname);
        map.put("gender",gender);
        map.put("email",email);
        map.put("birthday",birthday);
        map.put("idcard",idcard);
        map.put("step",step);
        map.put("weight",weight);
        map.put("height",height);
        map.put("mbtelephone",mbtelephone);
        map.put("mbemail",mbemail);
        OKHttpRequest.RequestPost(mContext,"http://api.example/api/doctor/reg", RequestTag.MEMBER_REGISTER,map,resultListener);
    }

    @Override
    public void sms_send(Context mContext, String mobile, RequestResultListener resultListener) {
        // mobile goes both in the query string and in the map.
        String url ="http://api.example/api/SMS/send?mobile="+mobile;
        map = new HashMap<>();
        map.put("mobile",mobile);
        OKHttpRequest.RequestPost(mContext,url, RequestTag.MEMBER_SMS_SEND,map,resultListener);
    }
    //验证验证码
    @Override
    public void sms_check(Context mContext, String mobile,String checkNum, RequestResultListener resultListener) {
        // mobile and checkNum each appear in the query and again in the map. The values are placed
        // in the query exactly as given.
        String url ="http://api.example/api/SMS/check?mobile="+mobile+"&checkNum="+checkNum;
        map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("checkNum",checkNum);
        OKHttpRequest.RequestPost(mContext,url, RequestTag.MEMBER_SMS_CHECK,map,resultListener);
    }

    /**
     * 手机查重
     */
    @Override
    public void phone_check(Context mContext, String url, RequestResultListener resultListener) {
        // The caller must build the full URL, including the number being checked. This call
        // reports under MEMBER_DOCTOR, the same tag that doctor() uses.
        OKHttpRequest.RequestGet(mContext,url,RequestTag.MEMBER_DOCTOR,resultListener);
    }

    /**
     * 发送邮件
     */
    @Override
    public void email_report(Context mContext, String url, RequestResultListener resultListener) {
        // Posts an empty map, so every detail of the request has to be in the URL the caller
        // passes.
        map = new HashMap<>();
        OKHttpRequest.RequestPost(mContext,url, RequestTag.EMAIL_REPORT,map,resultListener);
    }

    /**
     * 忘记密码 将手机号或邮箱改密码
     */
    @Override
    public void newpwd(Context mContext, String mbtelephone, String mbemail, String type, String telephone,
                       String password,String istelephonecheck, RequestResultListener resultListener) {
        // Sends six entries unchanged. type and istelephonecheck are passed on as the caller's own
        // strings.
        map = new HashMap<>();
        map.put("mbtelephone",mbtelephone);
        map.put("mbemail",mbemail);
        map.put("type",type);
        map.put("telephone",telephone);
        map.put("password",password);
        map.put("istelephonecheck",istelephonecheck);
        OKHttpRequest.RequestPost(mContext,"http://api.example/api/user/forget", RequestTag.MEMBER_NEW_PWD,map,resultListener);
    }

    @Override
    public void reset_pwd(Context mContext, String userid, String oldpassword, String newpassword, RequestResultListener resultListener) {
        // userid is sent both in the query and in the map. The old and new passwords go only in
        // the map.
        String url ="http://api.example/api/user/Updatep?userid="+userid;
        map = new HashMap<>();
        map.put("userid",userid);
        map.put("oldpassword",oldpassword);
        map.put("newpassword",newpassword);
        OKHttpRequest.RequestPost(mContext,url, RequestTag.MEMBER_RESET_PWD,map,resultListener);
    }

    /**
     * 首页病患列表
     */
    @Override
    public void getPatientList(Context mContext, String url,String page, String rows, String q, RequestResultListener resultListener) {
        // The URL comes from the caller. page and rows are strings, for example "1" and "10", and
        // q is passed through as given.
        map = new HashMap<>();
        map.put("page",page);
        map.put("rows",rows);
        map.put("q",q);
        OKHttpRequest.RequestPost(mContext,url, RequestTag.GET_PATIENT_LIST,map,resultListener);
    }
    /**
     * 获取设置用户信息 doctor
     */
    @Override
    public void doctor(Context mContext, String url, RequestResultListener resultListener) {
        OKHttpRequest.RequestGet(mContext,url,RequestTag.MEMBER_DOCTOR,resultListener);
    }

    @Override
    public void checkSingleId(Context mContext, String url, RequestResultListener resultListener) {
        OKHttpRequest.RequestGet(mContext,url,RequestTag.MEMBER_CHECK_SINGLEID,resultListener);
    }

    /**
     * 设置修改
     */
    @Override
    public void doctor_change(Context mContext, String id, String telephone, String realname, String gender, String email,
                              String birthday, String idcard, String step, String weight, String height,
                              String mbtelephone, String mbemail,String newtelephone,String address,String city,
                              String avatar,String access_token, RequestResultListener resultListener) {
        // access_token goes only in the query here, not in the map. The map carries sixteen
        // entries.
        String url ="http://api.example/api/user/Update?access_token="+access_token;
        map = new HashMap<>();
        map.put("id",id);
        map.put("telephone",telephone);
        map.put("realname",realname);
        map.put("gender",gender);
        map.put("email",email);
        map.put("birthday",birthday);
        map.put("idcard",idcard);
        map.put("step",step);
        map.put("weight",weight);
        map.put("height",height);
        map.put("mbtelephone",mbtelephone);
        map.put("mbemail",mbemail);
        map.put("newtelephone",newtelephone);
        map.put("address",address);
        map.put("city",city);
        map.put("avatar",avatar);
        OKHttpRequest.RequestPost(mContext,url, RequestTag.MEMBER_DOCTOR_CHANGE,map,resultListener);
    }

    /**
     * 提交用户所有评估记录
     */
    @Override
    public void updateAssessment(Context mContext, String id, String cheicktime, String type, String C1T1, String C1T2, String remark_C1, String C2T1, String C2T2,
                                 String remark_C2, String C3T1, String remark_C3, String Borg_C3, String C4T1, String Borg_C4, String remark_C4, String C5T1,
                                 String Borg_C5, String remark_C5, String C6T1, String C6T2, String remark_C6, String C7T1, String C7T2, String remark_C7,
                                 String doctorName, String user_id,String access_token, String B3T1, String B3T2, String remark_b3, String B4T1,String Borg_B4,
                                 String remark_b4,  String F2T1, String F2T2, String remark_F2,  String F1T1, String F1T2, String remark_F1,
                                 String C2T11, String Borg_C2, String Borg_C21, String remark_C21,RequestResultListener resultListener) {
        // Unlike doctor_change, access_token is sent both in the query and as a map entry. The
        // result is reported under MEMBER_REGISTER.
        String url ="http://api.example/api/Assessment/update?access_token="+access_token;
        map = new HashMap<>();
        map.put("id",id);
        map.put("cheicktime",cheicktime);
        map.put("type",type);
        map.put("C1T1",C1T1);
        map.put("C1T2",C1T2);
        map.put("remark_C1",remark_C1);
        map.put("C2T1",C2T1);
        map.put("C2T2",C2T2);
        map.put("remark_C2",remark_C2);
        map.put("C3T1",C3T1);
        map.put("remark_C3",remark_C3);
        map.put("Borg_C3",Borg_C3);
        map.put("C4T1",C4T1);
        map.put("Borg_C4",Borg_C4);
        map.put("remark_C4",remark_C4);
        map.put("C5T1",C5T1);
        map.put("Borg_C5",Borg_C5);
        map.put("remark_C5",remark_C5);
        map.put("C6T1",C6T1);
        map.put("C6T2",C6T2);
        map.put("remark_C6",remark_C6);
        map.put("C7T1",C7T1);
        map.put("C7T2",C7T2);
        map.put("remark_C7",remark_C7);
        map.put("doctorName",doctorName);
        // The server key is "userid" even though the parameter is named user_id.
        map.put("userid",user_id);
        map.put("access_token",access_token);

        map.put("B3T1",B3T1);
        map.put("B3T2",B3T2);
        // The parameters remark_b3 and remark_b4 are sent under the keys "remark_B3" and
        // "remark_B4", so the map keys set the casing the server sees.
        map.put("remark_B3",remark_b3);
        map.put("B4T1",B4T1);
        map.put("Borg_B4",Borg_B4);
        map.put("remark_B4",remark_b4);
        map.put("F2T1",F2T1);
        map.put("F2T2",F2T2);
        map.put("remark_F2",remark_F2);
        map.put("F1T1",F1T1);
        map.put("F1T2",F1T2);
        map.put("remark_F1",remark_F1);
        map.put("C2T11",C2T11);
        map.put("Borg_C2",Borg_C2);
        map.put("Borg_C21",Borg_C21);
        map.put("remark_C21",remark_C21);
        OKHttpRequest.RequestPost(mContext,url, RequestTag.MEMBER_REGISTER,map,resultListener);
    }

    public void patient(Context mContext, String username, String realname, String gender, String email,
                           String telephone, String birthday, RequestResultListener resultListener) {
        map = new HashMap<>();
        map.put("username",username);
        map.put("telephone",telephone);
        map.put("realname",realname);
        map.put("gender",gender);
        map.put("email",email);
        map.put("birthday",birthday);
        // Posts the six patient fields to the fixed patient list endpoint under MEMBER_PATIENT.
        OKHttpRequest.RequestPost(mContext,"http://api.example/api/patient/List", RequestTag.MEMBER_PATIENT,map,resultListener);
    }

    @Override
    public void getAssessmentHistory(Context context, String baseUrl, String userId, String beginTime, String endTime, RequestResultListener listener) {
        // baseUrl is joined directly to the relative path, so it must end with a slash. With a
        // base ending in "/", the request goes to api/Assessment/getListByCheckTime, followed by
        // userid, begintime and endtime in the query.
        OKHttpRequest.RequestGet(context,baseUrl + "api/Assessment/getListByCheckTime"
                +"?userid="+userId+"&begintime="+beginTime+"&endtime="+endTime,
                RequestTag.GET_ASSESSMENT_HISTORY,listener);
    }

    @Override
    public void getAssessmentType(Context context, String baseUrl, String userId, String id, RequestResultListener listener) {
        // Same joining rule as getAssessmentHistory: baseUrl needs a trailing slash before
        // api/Assessment/getById.
        OKHttpRequest.RequestGet(context,baseUrl + "api/Assessment/getById"
                        +"?userid="+userId+"&id="+id,
                RequestTag.GET_ASSESSMENT_TYPE,listener);
    }

    @Override
    public void get_banner(Context mContext, String action,String userid, RequestResultListener resultListener) {
        map = new HashMap<>();
        // The timestamp is the 14-digit yyyyMMddHHmmss string from ConfigUtils. This map carries
        // no signature from ConfigUtils.result.
        map.put("timestamp", ConfigUtils.getCurrentTime());
        map.put("app_key", "APP_KEY_PLACEHOLDER");
        map.put("action",action);
        // The concatenation turns a null userid into the text "null" instead of leaving the entry
        // null.
        map.put("userid",""+userid);
        L.e(map);
        // Posts to the fixed user.ashx endpoint under the MEMBER_LOGIN tag, the same tag login
        // uses.
        OKHttpRequest.RequestPost(mContext,"http://api.example/user.ashx", RequestTag.MEMBER_LOGIN,map,resultListener);
    }

    @Override
    public void sound_upload(Context mContext, String userid, String disparticulars, File image,RequestResultListener resultListener) {

    }
}
