/*
 * A write-only holder: it has setters and no getters, so only serialization reads it. Strings stay
 * null and booleans false until set.
 */
package com.activity.unarmed.bean;

/**
 * A new patient as AddPatientActivity sends it; the field names are the JSON keys the server reads.
 */
public class PatientInfo {
    private String singleid;
    private String telephone;
    private String realname;
    private String email;
    private boolean gender;
    private String birthday;
    private String idcard;
    private String profession;
    private String treattime;
    /**
     * A false here means either "no" or "never set"; the two cannot be told apart.
     */
    private boolean marriage;
    /**
     * Like marriage, false covers both an explicit "no" and a value never set.
     */
    private boolean bearing;
    private String address;
    /**
     * Height and weight are kept as strings, so nothing here checks that they are numbers.
     */
    private String height;
    private String weight;

    public void setSingleid(String singleid) {
        this.singleid = singleid;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setTreattime(String treattime) {
        this.treattime = treattime;
    }

    public void setMarriage(boolean marriage) {
        this.marriage = marriage;
    }

    public void setBearing(boolean bearing) {
        this.bearing = bearing;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
