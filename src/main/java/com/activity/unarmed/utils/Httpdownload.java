/*
 * Synchronous requests on the shared OkHttp client. Since they block, callers must stay off the
 * main thread, where Android forbids network calls. The body is returned whatever the HTTP status,
 * and an IOException is logged through L.e.
 */
package com.activity.unarmed.utils;

import com.activity.unarmed.application.MyApplication;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Blocking requests for worker threads. Each returns the response body, or "" when the request
 * fails.
 */
public class Httpdownload {

    public String get(String url) {
        return execute(new Request.Builder().url(url).get().build());
    }

    public String jsonpost(String url, JSONObject body) {
        // String.valueOf turns a null JSONObject into the text "null".
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(body));
        return execute(new Request.Builder().url(url).post(json).build());
    }

    private String execute(Request request) {
        try {
            // execute blocks this thread until the whole body has been read.
            return MyApplication.getOKHttpClient().newCall(request).execute().body().string();
        } catch (IOException e) {
            L.e(e.toString());
            return "";
        }
    }
}
