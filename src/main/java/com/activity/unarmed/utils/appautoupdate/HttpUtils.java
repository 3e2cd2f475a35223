package com.activity.unarmed.utils.appautoupdate;

import com.activity.unarmed.utils.Httpdownload;

class HttpUtils {

    /** The body of a GET to url, or "" when the request fails; blocks, so call it off the main thread. */
    static String run(String url) {
        return new Httpdownload().get(url);
    }
}
