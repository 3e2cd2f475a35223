package com.activity.unarmed.model;

import java.util.List;

/**
 * What a page sends for the scrolling tip (show, text, close: texts, show and close "true" or
 * "false") and for the top-right menu (control "text" or "icon", text, items).
 */
public class TongYongWebBean2 {
    private String show;
    private String text;
    private String close;
    private String control;
    private List<ItemsBean> items;

    public String getShow() {
        return show;
    }

    public String getText() {
        return text;
    }

    public String getClose() {
        return close;
    }

    public String getControl() {
        return control;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A menu item; the screen keeps the items without reading them.
     */
    public static class ItemsBean {
    }
}
