/*
 * A read-only holder for a doctor's profile. It has getters only, so its fields get values only
 * through reflection such as JSON parsing; otherwise strings stay null and gender stays false.
 */
package com.activity.unarmed.bean;

/**
 * 医生信息：api/doctor/get 的 results。gender 为 true 表示男。
 */
public class DoctorInfo {
    private String userid;
    private String telephone;
    private String realname;
    private boolean gender;
    /**
     * The birthday is kept as text and is not parsed here.
     */
    private String birthday;
    private String email;
    private String city;
    private String address;
    private String avatar;

    public String getUserid() {
        return userid;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getRealname() {
        return realname;
    }

    public boolean isGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }
}
