/*
 * Flat record of one past assessment: an id, a type, a check time, a doctor name and String fields
 * for the C1 to C7 groups, each read and written through a plain getter and setter. Nothing is
 * computed or validated, so values come back exactly as stored and unset fields read as null. It
 * holds only the C1 to C7 groups, not the B3, B4, F1, F2 or extra C2 fields found in CallackModel.
 */
package com.activity.unarmed.model;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field null and
 * is filled in through setters.
 */
public class Assessment_History {
    private String id;
    /**
     * Uses the same name as the matching field in AssessBean's entry class.
     */
    private String cheicktime;
    private String type;
    /**
     * Fields come in groups named by a code such as C1. Each group has a T1 value, then a T2 or
     * Borg_ value, and a remark_ string, following the same pattern as the other models.
     */
    private String C1T1;
    private String C1T2;
    private String remark_C1;
    private String doctorName;
    private String C7T1;
    private String C7T2;
    private String remark_C7;
    private String C5T1;
    private String Borg_C5;
    private String remark_C5;
    private String C6T1;
    private String C6T2;
    private String remark_C6;
    private String C2T1;
    private String C2T2;
    private String remark_C2;
    private String C4T1;
    private String Borg_C4;
    private String remark_C4;
    private String C3T1;
    private String remark_C3;
    private String Borg_C3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheicktime() {
        return cheicktime;
    }

    public void setCheicktime(String cheicktime) {
        this.cheicktime = cheicktime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessors are listed in a different order from the fields, starting with C6, but each
     * one reads or writes the field that shares its name.
     */
    public String getC6T1() {
        return C6T1;
    }

    /**
     * The parameter name starts in lowercase, so it does not shadow the field and the bare
     * assignment reaches C6T1. Setters whose parameter matches the field name exactly, such as
     * setRemark_C6, use this instead.
     */
    public void setC6T1(String c6T1) {
        C6T1 = c6T1;
    }

    public String getC6T2() {
        return C6T2;
    }

    public void setC6T2(String c6T2) {
        C6T2 = c6T2;
    }

    public String getRemark_C6() {
        return remark_C6;
    }

    public void setRemark_C6(String remark_C6) {
        this.remark_C6 = remark_C6;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getC5T1() {
        return C5T1;
    }

    public void setC5T1(String c5T1) {
        C5T1 = c5T1;
    }

    public String getBorg_C5() {
        return Borg_C5;
    }

    public void setBorg_C5(String borg_C5) {
        Borg_C5 = borg_C5;
    }

    public String getRemark_C5() {
        return remark_C5;
    }

    public void setRemark_C5(String remark_C5) {
        this.remark_C5 = remark_C5;
    }

    public String getC2T1() {
        return C2T1;
    }

    public void setC2T1(String c2T1) {
        C2T1 = c2T1;
    }

    public String getC2T2() {
        return C2T2;
    }

    public void setC2T2(String c2T2) {
        C2T2 = c2T2;
    }

    public String getRemark_C2() {
        return remark_C2;
    }

    public void setRemark_C2(String remark_C2) {
        this.remark_C2 = remark_C2;
    }

    public String getC1T1() {
        return C1T1;
    }

    public void setC1T1(String c1T1) {
        C1T1 = c1T1;
    }

    public String getC1T2() {
        return C1T2;
    }

    public void setC1T2(String c1T2) {
        C1T2 = c1T2;
    }

    public String getRemark_C1() {
        return remark_C1;
    }

    public void setRemark_C1(String remark_C1) {
        this.remark_C1 = remark_C1;
    }

    public String getC3T1() {
        return C3T1;
    }

    public void setC3T1(String c3T1) {
        C3T1 = c3T1;
    }

    public String getRemark_C3() {
        return remark_C3;
    }

    public void setRemark_C3(String remark_C3) {
        this.remark_C3 = remark_C3;
    }

    public String getBorg_C3() {
        return Borg_C3;
    }

    public void setBorg_C3(String borg_C3) {
        Borg_C3 = borg_C3;
    }

    public String getC4T1() {
        return C4T1;
    }

    public void setC4T1(String c4T1) {
        C4T1 = c4T1;
    }

    public String getBorg_C4() {
        return Borg_C4;
    }

    public void setBorg_C4(String borg_C4) {
        Borg_C4 = borg_C4;
    }

    public String getRemark_C4() {
        return remark_C4;
    }

    public void setRemark_C4(String remark_C4) {
        this.remark_C4 = remark_C4;
    }

    public String getC7T1() {
        return C7T1;
    }

    public void setC7T1(String c7T1) {
        C7T1 = c7T1;
    }

    public String getC7T2() {
        return C7T2;
    }

    public void setC7T2(String c7T2) {
        C7T2 = c7T2;
    }

    public String getRemark_C7() {
        return remark_C7;
    }

    public void setRemark_C7(String remark_C7) {
        this.remark_C7 = remark_C7;
    }
}
