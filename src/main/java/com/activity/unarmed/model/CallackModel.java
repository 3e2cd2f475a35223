/*
 * Bundles one set of assessment values with the user id, access token and doctor name, all as
 * Strings, into a single object built in one constructor call. The constructor copies each
 * argument into its field and does nothing else, and the getters and setters then read or replace
 * single fields with no checks. There is no no-argument constructor, so every instance is created
 * from the full forty-two argument list, which sets every field. Any field can still be changed
 * later through its setter.
 */
package com.activity.unarmed.model;

public class CallackModel {
    /**
     * Fields have package access, so classes in com.activity.unarmed.model can read and write them
     * directly without going through the setters.
     */
    String id;
    String doctorName;
    String userid;
    String access_token;
    String type;
    /**
     * Each group shares a code such as C1, but the order within a group varies. For example, C3
     * lists its remark before Borg_C3, while C4 lists Borg_C4 first, and the constructor
     * parameters follow the same order within each group.
     */
    String C1T1;
    String C1T2;
    String remark_C1;

    String C2T1;
    String C2T2;
    String remark_C2;

    String C3T1;
    String remark_C3;
    String Borg_C3;

    String C4T1;
    String Borg_C4;
    String remark_C4;

    String C5T1;
    String Borg_C5;
    String remark_C5;

    String C6T1;
    String C6T2;
    String remark_C6;

    String C7T1;
    String C7T2;
    String remark_C7;

    String B3T1;
    String B3T2;
    String remark_B3;
    String B4T1;
    String Borg_B4;
    String remark_B4;
    String F2T1;
    String F2T2;
    String remark_F2;
    String F1T1;
    String F1T2;
    String remark_F1;
    String C2T11;
    String Borg_C2;
    String Borg_C21;
    String remark_C21;

    /**
     * The arguments are positional and all Strings, so the compiler cannot catch two swapped
     * values. The order is not the field order: doctorName, userid and access_token come after
     * remark_C7, and the B3, B4, F2, F1 and extra C2 groups follow them. For example, the
     * twenty-fourth argument becomes doctorName and the twenty-sixth becomes access_token.
     */
    public CallackModel(String id, String type, String c1T1, String c1T2, String remark_C1, String c2T1, String c2T2,
                        String remark_C2, String c3T1, String remark_C3, String borg_C3, String c4T1, String borg_C4,
                        String remark_C4, String c5T1, String borg_C5, String remark_C5, String c6T1, String c6T2,
                        String remark_C6, String c7T1, String c7T2, String remark_C7, String doctorName, String userid,
                        String access_token, String b3T1, String b3T2, String remark_B3, String b4T1, String borg_B4,
                        String remark_B4, String f2T1, String f2T2, String remark_F2, String f1T1, String f1T2,String remark_F1,
                        String c2T11, String borg_C2,String borg_C21,String remark_C21) {
        // Each argument is stored by reference with no null or empty check, so passing null leaves
        // that field null and its getter returns null.
        this.id = id;
        this.type = type;
        // Lowercase parameter names such as c1T1 differ from the field names, so the bare
        // assignment reaches the field. Parameters that match a field exactly, such as remark_C1,
        // need the this qualifier.
        C1T1 = c1T1;
        C1T2 = c1T2;
        this.remark_C1 = remark_C1;

        C2T1 = c2T1;
        C2T2 = c2T2;
        this.remark_C2 = remark_C2;

        C3T1 = c3T1;
        this.remark_C3 = remark_C3;
        Borg_C3 = borg_C3;

        C4T1 =c4T1;
        Borg_C4 = borg_C4;
        this.remark_C4 = remark_C4;

        C5T1 = c5T1;
        Borg_C5 = borg_C5;
        this.remark_C5 = remark_C5;

        C6T1 = c6T1;
        C6T2 = c6T2;
        this.remark_C6 = remark_C6;

        C7T1 = c7T1;
        C7T2 = c7T2;
        this.remark_C7 = remark_C7;

        this.doctorName = doctorName;
        this.userid = userid;
        this.access_token = access_token;

        B3T1 = b3T1;
        B3T2 = b3T2;
        this.remark_B3  = remark_B3;

        B4T1 = b4T1;
        Borg_B4 = borg_B4;
        this.remark_B4 = remark_B4;

        F2T1 = f2T1;
        F2T2 = f2T2;
        this.remark_F2  = remark_F2;

        F1T1 = f1T1;
        F1T2 = f1T2;
        this.remark_F1 = remark_F1;

        // These four are set last, matching their place at the end of the parameter list. They are
        // separate fields from C2T1, C2T2 and remark_C2, so both sets can hold different values at
        // the same time.
        C2T11=c2T11;
        Borg_C2 = borg_C2;
        Borg_C21=borg_C21;
        this.remark_C21=remark_C21;
    }

    /**
     * Getters return fields unchanged. There is no equals or hashCode override, so two instances
     * with identical values still compare unequal with equals.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * userid and access_token have no counterpart in AssessBean's entry class or in
     * Assessment_History; only this model holds them.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setters replace one field at a time and leave the rest untouched, so an instance can be
     * reused by changing only the values that differ.
     */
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

    public String getC6T1() {
        return C6T1;
    }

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

    public String getB3T1() {
        return B3T1;
    }

    public void setB3T1(String b3T1) {
        B3T1 = b3T1;
    }

    public String getB3T2() {
        return B3T2;
    }

    public void setB3T2(String b3T2) {
        B3T2 = b3T2;
    }

    public String getRemark_B3() {
        return remark_B3;
    }

    public void setRemark_B3(String remark_B3) {
        this.remark_B3 = remark_B3;
    }

    public String getB4T1() {
        return B4T1;
    }

    public void setB4T1(String b4T1) {
        B4T1 = b4T1;
    }

    public String getBorg_B4() {
        return Borg_B4;
    }

    public void setBorg_B4(String borg_B4) {
        Borg_B4 = borg_B4;
    }

    public String getRemark_B4() {
        return remark_B4;
    }

    public void setRemark_B4(String remark_B4) {
        this.remark_B4 = remark_B4;
    }

    public String getF2T1() {
        return F2T1;
    }

    public void setF2T1(String f2T1) {
        F2T1 = f2T1;
    }

    public String getF2T2() {
        return F2T2;
    }

    public void setF2T2(String f2T2) {
        F2T2 = f2T2;
    }

    public String getRemark_F2() {
        return remark_F2;
    }

    public void setRemark_F2(String remark_F2) {
        this.remark_F2 = remark_F2;
    }

    public String getF1T1() {
        return F1T1;
    }

    public void setF1T1(String f1T1) {
        F1T1 = f1T1;
    }

    public String getF1T2() {
        return F1T2;
    }

    public void setF1T2(String f1T2) {
        F1T2 = f1T2;
    }

    public String getRemark_F1() {
        return remark_F1;
    }

    public void setRemark_F1(String remark_F1) {
        this.remark_F1 = remark_F1;
    }

    public String getC2T11() {
        return C2T11;
    }

    public void setC2T11(String c2T11) {
        C2T11 = c2T11;
    }

    public String getBorg_C2() {
        return Borg_C2;
    }

    public void setBorg_C2(String borg_C2) {
        Borg_C2 = borg_C2;
    }

    public String getBorg_C21() {
        return Borg_C21;
    }

    public void setBorg_C21(String borg_C21) {
        Borg_C21 = borg_C21;
    }

    public String getRemark_C21() {
        return remark_C21;
    }

    /**
     * Like the other setters, this takes any String, including null or empty text, without
     * complaint.
     */
    public void setRemark_C21(String remark_C21) {
        this.remark_C21 = remark_C21;
    }
}
