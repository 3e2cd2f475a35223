/*
 * Three request builders, a form POST, a GET and a JSON POST, all pass through send. send enqueues
 * the request on the shared client, and both outcomes are posted to the listener through
 * MyApplication.getDelivery(). Each request carries the caller's tag, which OkHttp can use to find
 * requests by tag.
 */
package com.activity.unarmed.request;

import android.content.Context;

import com.activity.unarmed.application.MyApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests on MyApplication's OkHttpClient and answers on the main thread. onSuccess gets the
 * raw body whatever the HTTP status; onFailed is for a failed transport only.
 */
public class OKHttpRequest {

    public static void RequestPost(Context context, String url, String tag, HashMap<String, String> params, RequestResultListener listener) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value becomes an empty string, so the form builder never gets a null; the key
            // is still sent.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(new Request.Builder().url(url).tag(tag).post(form.build()).build(), listener);
    }

    public static void RequestGet(Context context, String url, String tag, RequestResultListener listener) {
        send(new Request.Builder().url(url).tag(tag).get().build(), listener);
    }

    public static void postWithNoKey(Context context, String url, String tag, String json, RequestResultListener listener) {
        // The JSON text is sent unchanged, labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        send(new Request.Builder().url(url).tag(tag).post(body).build(), listener);
    }

    private static void send(Request request, final RequestResultListener listener) {
        MyApplication.getOKHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Posting lets the listener touch views instead of running on OkHttp's worker
                // thread.
                MyApplication.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        // The IOException is dropped; the listener gets no detail about the
                        // failure.
                        listener.onFailed();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here on the worker thread, before posting, because string()
                // does blocking I/O and a body can be read only once.
                final String body = response.body().string();
                MyApplication.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(body);
                    }
                });
            }
        });
    }
}
