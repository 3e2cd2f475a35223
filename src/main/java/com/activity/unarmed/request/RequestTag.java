/*
 * Holds string constants that label request types. CommonController passes one of them to
 * OKHttpRequest with each call. Each value is identical to its constant's name. A tag does not
 * always identify a single endpoint: login and get_banner both send MEMBER_LOGIN, phone_check and
 * doctor both send MEMBER_DOCTOR, and updateAssessment reuses MEMBER_REGISTER.
 */
package com.activity.unarmed.request;

public class RequestTag {

    public final static String MEMBER_LOGIN= "MEMBER_LOGIN";
    public final static String MEMBER_SMS_SEND= "MEMBER_SMS_SEND";
    public final static String MEMBER_SMS_CHECK= "MEMBER_SMS_CHECK";
    public final static String MEMBER_PHONE_CHECK= "MEMBER_PHONE_CHECK";
    public final static String EMAIL_REPORT= "EMAIL_REPORT";
    public final static String MEMBER_REGISTER= "MEMBER_REGISTER";
    public final static String MEMBER_NEW_PWD= "MEMBER_NEW_PWD";
    public final static String MEMBER_RESET_PWD= "MEMBER_RESET_PWD";
    public final static String GET_PATIENT_LIST= "GET_PATIENT_LIST";
    public final static String MEMBER_DOCTOR= "MEMBER_DOCTOR";
    public final static String MEMBER_CHECK_SINGLEID= "MEMBER_CHECK_SINGLEID";
    public final static String MEMBER_DOCTOR_CHANGE= "MEMBER_DOCTOR_CHANGE";
    public final  static String MEMBER_PATIENT = "MEMBER_PATIENT";
    public final  static String GET_ASSESSMENT_HISTORY = "GET_ASSESSMENT_HISTORY";
    public final  static String GET_ASSESSMENT_TYPE = "GET_ASSESSMENT_TYPE";
}
