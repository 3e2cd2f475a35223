package com.activity.unarmed.model;

import java.util.List;

/**
 * The pictures a page asks to preview, and the index of the one shown first.
 */
public class WebOpenSlideShowResult {
    private List<String> urls;
    private String index;

    public List<String> getUrls() {
        return urls;
    }

    public String getIndex() {
        return index;
    }
}
