package com.activity.unarmed.utils;

/** Build flags that L reads. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
