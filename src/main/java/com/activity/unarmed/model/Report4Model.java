/*
 * Carries one row of report data: a name, twelve measurements each split into a _value and a
 * _level String, and a remark. Objects are built either empty through the no-argument constructor
 * and then filled with setters, or in one go through the 26-argument constructor, which assigns
 * each parameter to the field of the same name. No method derives a level from its value or checks
 * either one, so whatever text a caller passes is exactly what the getters return.
 */
package com.activity.unarmed.model;

/**
 * Every field is a String that stays null unless a constructor argument or a setter supplies it.
 */
public class Report4Model {
    private String name;  //名称
    /**
     * Each _value field is declared directly above its matching _level field; the two are stored
     * side by side but never cross-checked, so a level may be set without its value and the other
     * way round.
     */
    private String qbsz_value;
    private String qbsz_level;
    private String dtzycs_value;
    private String dtzycs_level;
    private String zq_value;
    private String zq_level;
    private String s10_value;
    private String s10_level;
    private String s30_value;
    private String s30_level;
    private String xbszl_value;
    private String xbszl_level;
    private String wl_value;
    private String wl_level;
    private String dtzl_value;
    private String dtzl_level;
    private String zyqssy_value;
    private String zyqssy_level;
    private String s30sbqqsy_value;
    private String s30sbqqsy_level;
    private String zbsy_value;
    private String zbsy_level;
    private String m24_value;
    private String m24_level;
    private String remark;  //备注
    /**
     * Leaves all 26 fields null, for callers that supply values one at a time through the setters.
     */
    public Report4Model()
    {

    }
    /**
     * Parameters run in the same order as the field declarations: name, then each measurement's
     * value before its level, then remark. Because all 26 are Strings, swapping two arguments
     * still compiles and quietly stores data in the wrong fields; for example passing name,
     * qbsz_level, qbsz_value leaves the level text in qbsz_value and the value text in qbsz_level.
     */
    public Report4Model(String name,String qbsz_value, String qbsz_level, String dtzycs_value, String dtzycs_level, String zq_value, String zq_level, String s10_value, String s10_level, String s30_value, String s30_level, String xbszl_value, String xbszl_level, String wl_value, String wl_level, String dtzl_value,String dtzl_level, String zyqssy_value, String zyqssy_level, String s30sbqqsy_value, String s30sbqqsy_level, String zbsy_value, String zbsy_level, String m24_value, String m24_level, String remark) {
        this.name=name;
        this.qbsz_value = qbsz_value;
        this.qbsz_level = qbsz_level;
        this.dtzycs_value = dtzycs_value;
        this.dtzycs_level = dtzycs_level;
        this.zq_value = zq_value;
        this.zq_level = zq_level;
        this.s10_value = s10_value;
        this.s10_level = s10_level;
        this.s30_value = s30_value;
        this.s30_level = s30_level;
        this.xbszl_value = xbszl_value;
        this.xbszl_level = xbszl_level;
        this.wl_value = wl_value;
        this.wl_level = wl_level;
        // dtzl sits between wl and zyqssy in the parameter list just as in the field declarations,
        // so the positional order stays aligned.
        this.dtzl_value=dtzl_value;
        this.dtzl_level=dtzl_level;
        this.zyqssy_value = zyqssy_value;
        this.zyqssy_level = zyqssy_level;
        this.s30sbqqsy_value = s30sbqqsy_value;
        this.s30sbqqsy_level = s30sbqqsy_level;
        this.zbsy_value = zbsy_value;
        this.zbsy_level = zbsy_level;
        this.m24_value = m24_value;
        this.m24_level = m24_level;
        this.remark = remark;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Getters return the stored reference unchanged, including null when the object came from the
     * no-argument constructor or was given null.
     */
    public String getQbsz_value() {
        return qbsz_value;
    }

    public void setQbsz_value(String qbsz_value) {
        this.qbsz_value = qbsz_value;
    }

    public String getQbsz_level() {
        return qbsz_level;
    }

    public void setQbsz_level(String qbsz_level) {
        this.qbsz_level = qbsz_level;
    }

    public String getDtzycs_value() {
        return dtzycs_value;
    }

    public void setDtzycs_value(String dtzycs_value) {
        this.dtzycs_value = dtzycs_value;
    }

    public String getDtzycs_level() {
        return dtzycs_level;
    }

    public void setDtzycs_level(String dtzycs_level) {
        this.dtzycs_level = dtzycs_level;
    }

    public String getZq_value() {
        return zq_value;
    }

    public void setZq_value(String zq_value) {
        this.zq_value = zq_value;
    }

    public String getZq_level() {
        return zq_level;
    }

    public void setZq_level(String zq_level) {
        this.zq_level = zq_level;
    }

    public String getS10_value() {
        return s10_value;
    }

    public void setS10_value(String s10_value) {
        this.s10_value = s10_value;
    }

    public String getS10_level() {
        return s10_level;
    }

    public void setS10_level(String s10_level) {
        this.s10_level = s10_level;
    }

    public String getS30_value() {
        return s30_value;
    }

    public void setS30_value(String s30_value) {
        this.s30_value = s30_value;
    }

    public String getS30_level() {
        return s30_level;
    }

    public void setS30_level(String s30_level) {
        this.s30_level = s30_level;
    }

    public String getXbszl_value() {
        return xbszl_value;
    }

    public void setXbszl_value(String xbszl_value) {
        this.xbszl_value = xbszl_value;
    }

    public String getXbszl_level() {
        return xbszl_level;
    }

    public void setXbszl_level(String xbszl_level) {
        this.xbszl_level = xbszl_level;
    }

    public String getWl_value() {
        return wl_value;
    }

    public void setWl_value(String wl_value) {
        this.wl_value = wl_value;
    }

    public String getWl_level() {
        return wl_level;
    }

    public void setWl_level(String wl_level) {
        this.wl_level = wl_level;
    }

    public String getDtzl_value() {
        return dtzl_value;
    }

    public void setDtzl_value(String dtzl_value) {
        this.dtzl_value = dtzl_value;
    }

    public String getDtzl_level() {
        return dtzl_level;
    }

    public void setDtzl_level(String dtzl_level) {
        this.dtzl_level = dtzl_level;
    }

    public String getZyqssy_value() {
        return zyqssy_value;
    }

    public void setZyqssy_value(String zyqssy_value) {
        this.zyqssy_value = zyqssy_value;
    }

    public String getZyqssy_level() {
        return zyqssy_level;
    }

    public void setZyqssy_level(String zyqssy_level) {
        this.zyqssy_level = zyqssy_level;
    }

    /**
     * s30sbqqsy is distinct from s30; each has its own pair of fields and accessors, so code
     * reading one never sees the other.
     */
    public String getS30sbqqsy_value() {
        return s30sbqqsy_value;
    }

    public void setS30sbqqsy_value(String s30sbqqsy_value) {
        this.s30sbqqsy_value = s30sbqqsy_value;
    }

    public String getS30sbqqsy_level() {
        return s30sbqqsy_level;
    }

    public void setS30sbqqsy_level(String s30sbqqsy_level) {
        this.s30sbqqsy_level = s30sbqqsy_level;
    }

    public String getZbsy_value() {
        return zbsy_value;
    }

    public void setZbsy_value(String zbsy_value) {
        this.zbsy_value = zbsy_value;
    }

    public String getZbsy_level() {
        return zbsy_level;
    }

    public void setZbsy_level(String zbsy_level) {
        this.zbsy_level = zbsy_level;
    }

    public String getM24_value() {
        return m24_value;
    }

    public void setM24_value(String m24_value) {
        this.m24_value = m24_value;
    }

    public String getM24_level() {
        return m24_level;
    }

    public void setM24_level(String m24_level) {
        this.m24_level = m24_level;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Besides the 26-argument constructor, this is the only place remark is written.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
