/*
 * A callback pair for a request: it gets a result string on success and no details on failure.
 */
package com.activity.unarmed.request;

public interface RequestResultListener {
    void onSuccess(String result);
    void onFailed();
}
