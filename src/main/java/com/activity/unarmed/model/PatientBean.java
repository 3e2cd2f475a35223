/*
 * One page of the patient list: a total and its rows, of which only rows has a getter. RowsBean is
 * one patient and is Serializable, so it can travel in Intent extras. Its ischeck, top, age_str
 * and time have setters, and its ordering sorts by top and then by time, both descending.
 */
package com.activity.unarmed.model;

import java.io.Serializable;
import java.util.List;

/** One page of the doctor's patient list. */
public class PatientBean {
    /**
     * total has no getter, so only rows is read from a page.
     */
    private int total;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /** A patient; rows marked top come first, the most recently marked first among them. */
    public static class RowsBean implements Serializable, Comparable<RowsBean> {
        private String userid;
        private String SingleId;
        private String RealName;
        private String UserName;
        private String Birthday;
        private boolean gender;
        private String age_str;
        private boolean ischeck;
        private int top;
        /**
         * time has a setter but no getter; only compareTo reads it.
         */
        private long time;

        public String getUserid() {
            return userid;
        }

        public String getSingleId() {
            return SingleId;
        }

        public String getRealName() {
            return RealName;
        }

        public String getUserName() {
            return UserName;
        }

        public String getBirthday() {
            return Birthday;
        }

        public boolean isGender() {
            return gender;
        }

        public String getAge_str() {
            return age_str;
        }

        public void setAge_str(String age_str) {
            this.age_str = age_str;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public int compareTo(RowsBean other) {
            // A higher top comes first: with this.top 1 and other.top 0, the result is 0 - 1 = -1,
            // so this sorts ahead.
            if (top != other.top) {
                return other.top - top;
            }
            // With equal top the larger time comes first, and rows equal in both compare as 0.
            return Long.compare(other.time, time);
        }
    }
}
