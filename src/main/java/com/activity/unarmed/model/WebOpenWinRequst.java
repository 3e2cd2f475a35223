package com.activity.unarmed.model;

/**
 * The page that a page asks to open: its title and URL.
 */
public class WebOpenWinRequst {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
