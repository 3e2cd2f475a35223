package com.activity.unarmed.request;

public interface RequestResultListener {
    void onSuccess(String obj);
    void onFailed();
}
