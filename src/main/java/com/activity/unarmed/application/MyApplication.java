/*
 * Runs once at process start to build shared objects and publish them through static getters: the
 * application instance and context, a layout inflater, the "hiwaylink" preferences, an OkHttp
 * client with fixed timeouts, and a Handler on the main looper. onCreate also sets up Fresco and
 * Bugly and resolves the UI language into BaseConfig.language. The static fields stay null until
 * onCreate assigns them, so callers must not read them earlier. The instance also keeps an access
 * token and a sorted set of submitted date strings in memory only, and neither is persisted.
 */
package com.activity.unarmed.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;

import com.activity.unarmed.config.BaseConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.squareup.okhttp.OkHttpClient;
import com.tencent.bugly.Bugly;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {
    /**
     * Posts work from any thread to the main (UI) thread; it is assigned in onCreate after the
     * HTTP client is built.
     */
    public static Handler mDelivery;
    public static OkHttpClient mOKHttpClient;
    private static Context mContext;
    private static LayoutInflater mInflater = null;
    private static SharedPreferences mSharePreference;
    private static MyApplication instance;
    private static final String TAG = "MyApplication";
    /**
     * Process-wide callback slots that nothing in this class assigns, so each stays null until
     * other code stores a callback there, and storing a new one replaces the previous one.
     */
    public static CallBackFunction menu_funcation, app_funcation, map_funcation, openPop_funcation,
            sound_funcation, location_funcation, qr_funcation;
    private String accessToken;

    /**
     * A sorted, duplicate-free set kept only in memory, so it is empty again after a process
     * restart; Strings sort lexically, and adding null throws NullPointerException.
     */
    private Set SubmitDates = new TreeSet();

    public static Context getContext() {
        return mContext;
    }
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Fresco has to be initialized before any Fresco view is inflated, so it runs before
        // everything else.
        initFresco();
        mContext = this;
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mSharePreference = getSharedPreferences("hiwaylink", MODE_PRIVATE);
        // The language is resolved once here; a later change to the saved language reaches
        // BaseConfig.language only if something assigns it again.
        BaseConfig.language = getCurrentLangue();
        initOkhttp();
        mDelivery = new Handler(Looper.getMainLooper());

        initCloudChannel(this);
        initShareSDK();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        //bugly初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initOkhttp() {
        mOKHttpClient = new OkHttpClient();
        // A connect or a write gives up after 10 seconds, and a read after 20.
        mOKHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        mOKHttpClient.setWriteTimeout(10, TimeUnit.SECONDS);
        mOKHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
    }

    private void initShareSDK() {
    }

    private void initCloudChannel(Context applicationContext) {
    }

    private void initFresco() {
        // RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888, and
        // downsampling decodes large images at a reduced size.
        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(this)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * 获取系统当前选择的语言
     */
    public String getCurrentLangue() {
        String language;
        Locale l = getResources().getConfiguration().locale;

        language = l.getLanguage();

        // Reads a separate "language" preferences file rather than the "hiwaylink" one, and the
        // "defaultlanguage" sentinel means that no choice was saved.
        SharedPreferences preferences = getSharedPreferences("language", MODE_PRIVATE);
        String lang = preferences.getString("language", "defaultlanguage");

        Log.d(TAG, "Language:" + language);

        // With nothing saved, a system language of "zh" gives "zh-hans" and "fr" gives "en"; a
        // saved value such as "ja" is returned unchanged.
        if ("defaultlanguage".equals(lang)) {
            // 未保存语言时按系统语言决定
            if ("zh".equals(language)) {
                language = "zh-hans";
            } else {
                language = "en";
            }

        } else {
            language = lang;
        }

        return language;
    }

    public static LayoutInflater getLayoutInflater() {
        // The inflater is normally set in onCreate already; the locked branch builds it only if
        // this is called earlier, and that branch needs getInstance() to be non-null.
        if (mInflater != null) {
            return mInflater;
        } else {
            synchronized (MyApplication.class) {
                if (mInflater == null) {
                    mInflater = (LayoutInflater) getInstance().getSystemService(LAYOUT_INFLATER_SERVICE);
                }
            }
        }
        return mInflater;
    }

    public static SharedPreferences getSharedPreferences() {
        return mSharePreference;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;

    }

    /**
     * Returns the live set, so any change a caller makes alters the stored set.
     */
    public Set getsubmitDates() {
        return SubmitDates;
    }

    public void addSubmitDates(String date) {
        SubmitDates.add(date);
    }

    public void clearSubmitSet() {
        SubmitDates.clear();
    }

    public static OkHttpClient getOKHttpClient() {
        return mOKHttpClient;
    }

    public static Handler getDelivery() {
        return mDelivery;
    }
}
