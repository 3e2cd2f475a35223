/*
 * Holds one category's id, title and type, set at construction, and a selected flag that only
 * setSelected changes.
 */
package com.activity.unarmed.model;

/**
 * 首页导航数据对象
 */

public class MainGuide {
    private String cateid;//	分类id
    private String catetitle;//	分类名称
    /**
     * The constructor does not set this, so every new instance starts unselected (false).
     */
    private boolean isSelected;
    private String catetype; //分类类型

    /**
     * Parameters map id to cateid, title to catetitle and type to catetype, in that order.
     */
    public MainGuide(String id, String title, String type) {
        this.cateid = id;
        this.catetitle = title;
        this.catetype = type;
    }

    public String getCatetype() {
        return catetype;
    }

    public void setCatetype(String catetype) {
        this.catetype = catetype;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCatetitle() {
        return catetitle;
    }

    public void setCatetitle(String catetitle) {
        this.catetitle = catetitle;
    }
}
