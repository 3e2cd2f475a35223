/*
 * Holds one user's assessment records as a three-level tree of plain values: a MultiAssessment
 * carries a user id and a list of ListBean groups, each ListBean carries a check time and a list
 * of AssessmentsBean entries, and each AssessmentsBean is a flat record of String fields. No
 * method computes, validates or converts anything; every getter returns the stored field and every
 * setter overwrites it. Until a setter runs, each field is null, so code walking the tree has to
 * check userid, list, checkTime and assessments for null before reading further. The lists are
 * held by reference, so whoever fills them shares them with this object.
 */
package com.activity.unarmed.model;

import java.util.List;

/**
 * Root of the tree; it declares no constructor, so instances start empty and are filled only
 * through the setters.
 */
public class MultiAssessment {

    /**
     * Kept as text with no format check; nothing here ties it to the username field stored in each
     * AssessmentsBean.
     */
    private String userid;
    /**
     * Null until setList runs; getList then hands back the same list object, so adding or removing
     * entries through it changes this model directly.
     */
    private List<ListBean> list;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to it
     * show up here too; passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so a ListBean can be created without a MultiAssessment instance and
     * holds no reference back to one.
     */
    public static class ListBean {

        /**
         * Stored as an unparsed String; this class never compares or sorts by it, and nothing
         * keeps it in step with the cheicktime field of the entries below it.
         */
        private String checkTime;
        /**
         * A null list and an empty list are different states: iterating the null one throws
         * NullPointerException, while the empty one simply yields no entries.
         */
        private List<AssessmentsBean> assessments;

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public List<AssessmentsBean> getAssessments() {
            return assessments;
        }

        public void setAssessments(List<AssessmentsBean> assessments) {
            this.assessments = assessments;
        }

        /**
         * One entry of measurements; all 44 fields are Strings, so numbers, names and remarks
         * arrive as text and any arithmetic or range check has to happen outside this class.
         */
        public static class AssessmentsBean {

            /**
             * Text, not a number; null and an empty string are both possible here and are not told
             * apart.
             */
            private String age;
            private String id;
            /**
             * The spelling cheicktime is shared by the field and both of its accessors; changing
             * it in one place leaves the others, and any lookup that matches by name, out of step.
             */
            private String cheicktime;
            private String type;
            /**
             * Measurement fields such as C1T1 and C1T2 begin with a capital letter and their
             * accessors keep that case, as in getC1T1, so any lookup by name has to use the exact
             * spelling shown, case included.
             */
            private String C1T1;
            private String C1T2;
            private String doctorName;
            private String gender;
            private String C2T1;
            private String C2T2;
            private String C7T1;
            private String C7T2;
            private String F1T1;
            private String F1T2;
            private String F2T1;
            private String C5T1;
            private String Borg_C5;
            /**
             * C2T11 is a separate field from C2T1, just as Borg_C21 is separate from Borg_C2; each
             * has its own accessors and nothing copies values between them.
             */
            private String C2T11;
            private String Borg_C2;
            private String B3T1;
            private String B3T2;
            private String remark_B3;
            private String F2T2;
            private String C6T1;
            private String C6T2;
            private String C3T1;
            private String Borg_C3;
            private String C4T1;
            private String Borg_C4;
            private String B4T1;
            private String Borg_B4;
            private String Borg_C21;

            /**
             * Declared apart from the other fields with its accessors right after it, yet it
             * behaves like every other remark field: a String that stays null until set.
             */
            private String remark_B4;
            public String getRemark_B4() {
                return remark_B4;
            }

            public void setRemark_B4(String remark_B4) {
                this.remark_B4 = remark_B4;
            }

            /**
             * Each remark field shares a suffix with measurement fields above, for example
             * remark_C1 with C1T1 and C1T2, but only by name; no code here links them or clears
             * one when the other changes.
             */
            private String remark_C1;
            private String remark_C2;
            private String remark_C21;
            private String remark_C3;
            private String remark_C4;
            private String remark_C5;
            private String remark_C6;
            private String remark_C7;
            private String remark_F1;
            private String remark_F2;
            /**
             * Stored as given, with no check that it agrees with MultiAssessment.userid or with
             * doctorName.
             */
            private String username;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getB3T1() {
                return B3T1;
            }

            public void setB3T1(String B3T1) {
                this.B3T1 = B3T1;
            }

            public String getB3T2() {
                return B3T2;
            }

            public void setB3T2(String B3T2) {
                this.B3T2 = B3T2;
            }

            public String getRemark_B3() {
                return remark_B3;
            }

            /**
             * The parameter is named remark rather than after the field, as in most remark setters
             * here; the assignment still writes only remark_B3.
             */
            public void setRemark_B3(String remark) {
                this.remark_B3 = remark;
            }

            public String getF2T2() {
                return F2T2;
            }

            public void setF2T2(String F2T2) {
                this.F2T2 = F2T2;
            }

            public String getRemark_F2() {
                return remark_F2;
            }

            public void setRemark_F2(String remark) {
                this.remark_F2 = remark;
            }

            public String getRemark_F1() {
                return remark_F1;
            }

            public void setRemark_F1(String remark) {
                this.remark_F1 = remark;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns this entry's own time string, which can differ from the enclosing ListBean's
             * checkTime because the two are set independently.
             */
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

            public String getC1T1() {
                return C1T1;
            }

            public void setC1T1(String C1T1) {
                this.C1T1 = C1T1;
            }

            public String getC1T2() {
                return C1T2;
            }

            public void setC1T2(String C1T2) {
                this.C1T2 = C1T2;
            }

            public String getRemark_C1() {
                return remark_C1;
            }

            public void setRemark_C1(String remark) {
                this.remark_C1 = remark;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getC2T1() {
                return C2T1;
            }

            public void setC2T1(String C2T1) {
                this.C2T1 = C2T1;
            }

            public String getC2T2() {
                return C2T2;
            }

            public void setC2T2(String C2T2) {
                this.C2T2 = C2T2;
            }

            public String getRemark_C2() {
                return remark_C2;
            }

            public void setRemark_C2(String remark) {
                this.remark_C2 = remark;
            }

            public String getC7T1() {
                return C7T1;
            }

            public void setC7T1(String C7T1) {
                this.C7T1 = C7T1;
            }

            public String getC7T2() {
                return C7T2;
            }

            public void setC7T2(String C7T2) {
                this.C7T2 = C7T2;
            }

            public String getRemark_C7() {
                return remark_C7;
            }

            public void setRemark_C7(String remark) {
                this.remark_C7 = remark;
            }

            public String getF1T1() {
                return F1T1;
            }

            public void setF1T1(String F1T1) {
                this.F1T1 = F1T1;
            }

            public String getF1T2() {
                return F1T2;
            }

            public void setF1T2(String F1T2) {
                this.F1T2 = F1T2;
            }

            public String getF2T1() {
                return F2T1;
            }

            public void setF2T1(String F2T1) {
                this.F2T1 = F2T1;
            }

            public String getC5T1() {
                return C5T1;
            }

            public void setC5T1(String C5T1) {
                this.C5T1 = C5T1;
            }

            /**
             * Borg_ fields keep their underscore in the accessor name, giving getBorg_C5 rather
             * than a camel-case form.
             */
            public String getBorg_C5() {
                return Borg_C5;
            }

            public void setBorg_C5(String Borg_C5) {
                this.Borg_C5 = Borg_C5;
            }

            public String getRemark_C5() {
                return remark_C5;
            }

            public void setRemark_C5(String remark) {
                this.remark_C5 = remark;
            }

            /**
             * Accessor for C2T11, not C2T1; the names differ by one character, so calling the
             * wrong one compiles fine and silently reads the other value.
             */
            public String getC2T11() {
                return C2T11;
            }

            public void setC2T11(String C2T11) {
                this.C2T11 = C2T11;
            }

            public String getBorg_C2() {
                return Borg_C2;
            }

            public void setBorg_C2(String Borg_C2) {
                this.Borg_C2 = Borg_C2;
            }

            public String getC6T1() {
                return C6T1;
            }

            public void setC6T1(String C6T1) {
                this.C6T1 = C6T1;
            }

            public String getC6T2() {
                return C6T2;
            }

            public void setC6T2(String C6T2) {
                this.C6T2 = C6T2;
            }

            public String getRemark_C6() {
                return remark_C6;
            }

            public void setRemark_C6(String remark) {
                this.remark_C6 = remark;
            }

            public String getC3T1() {
                return C3T1;
            }

            public void setC3T1(String C3T1) {
                this.C3T1 = C3T1;
            }

            public String getRemark_C3() {
                return remark_C3;
            }

            public void setRemark_C3(String remark) {
                this.remark_C3 = remark;
            }

            public String getBorg_C3() {
                return Borg_C3;
            }

            public void setBorg_C3(String Borg_C3) {
                this.Borg_C3 = Borg_C3;
            }

            public String getC4T1() {
                return C4T1;
            }

            public void setC4T1(String C4T1) {
                this.C4T1 = C4T1;
            }

            public String getB4T1() {
                return B4T1;
            }

            public void setB4T1(String B4T1) {
                this.B4T1 = B4T1;
            }

            public String getBorg_B4() {
                return Borg_B4;
            }

            public void setBorg_B4(String Borg_B4) {
                this.Borg_B4 = Borg_B4;
            }

            /**
             * Reads Borg_C21, which is distinct from Borg_C2; confusing the two compiles without
             * error because both are Strings.
             */
            public String getBorg_C21() {
                return Borg_C21;
            }

            public void setBorg_C21(String Borg_C21) {
                this.Borg_C21 = Borg_C21;
            }

            public String getRemark_C21() {
                return remark_C21;
            }

            public void setRemark_C21(String remark_C21) {
                this.remark_C21 = remark_C21;
            }

            public String getRemark_C4() {
                return remark_C4;
            }

            public void setRemark_C4(String remark) {
                this.remark_C4 = remark;
            }

            public String getBorg_C4() {
                return Borg_C4;
            }

            /**
             * Like every setter here it overwrites without checking, so passing null erases a
             * value stored earlier.
             */
            public void setBorg_C4(String Borg_C4) {
                this.Borg_C4 = Borg_C4;
            }
        }
    }
}
