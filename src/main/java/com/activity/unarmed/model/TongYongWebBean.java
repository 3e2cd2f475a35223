/*
 * A holder that Gson fills with the arguments of a bridge call. It has getters only, so fields a
 * call does not send stay null, false or 0. multiple and max arrive as strings rather than
 * numbers. source holds the options of a chosen picker, each a key and a value.
 */
package com.activity.unarmed.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a page sends with most bridge calls (dialogs, toasts, pickers, title); each call fills a few.
 */
public class TongYongWebBean {
    private String title;
    private String message;
    private String buttonName;
    /**
     * Null when the call sends no button labels.
     */
    private List<String> buttonLabels;
    private String text;
    private boolean showIcon;
    /**
     * A missing duration reads as 0.
     */
    private int duration;
    private String multiple;
    private String max;
    private boolean show;
    private boolean control;
    private String format;
    private String value;
    private String selectedKey;
    private List<SourceBean> source;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonName() {
        return buttonName;
    }

    public List<String> getButtonLabels() {
        return buttonLabels;
    }

    public String getText() {
        return text;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public int getDuration() {
        return duration;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getMax() {
        return max;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isControl() {
        return control;
    }

    public String getFormat() {
        return format;
    }

    public String getValue() {
        return value;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public List<SourceBean> getSource() {
        return source;
    }

    /**
     * One option of biz.util.chosen: the key shown and its value.
     */
    public static class SourceBean {
        private String key;
        /**
         * The annotation maps the JSON key "value" onto valueX, so renaming the field keeps the
         * key; removing the annotation would make Gson look for "valueX" instead.
         */
        @SerializedName("value")
        private String valueX;

        public String getKey() {
            return key;
        }

        public String getValueX() {
            return valueX;
        }
    }
}
