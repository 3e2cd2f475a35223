/*
 * Holds a single assessment id as a String, null until setAssessmentid runs.
 */
package com.activity.unarmed.model;

public class Submitbean {
    private String assessmentid;

    public String getAssessmentid() {
        return assessmentid;
    }

    public void setAssessmentid(String assessmentid) {
        this.assessmentid = assessmentid;
    }
}
