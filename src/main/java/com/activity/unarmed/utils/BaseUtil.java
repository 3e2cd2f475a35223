/*
 * Static helpers. getLoginCached and cacheLoginCache read and write the session as JSON under the
 * same SharedPreferences key. There are also date formatting, age from a birthday, a double-click
 * guard whose static timestamp all callers share, a device ID, and dp-to-pixel conversion.
 */
package com.activity.unarmed.utils;

import android.content.Context;
import android.os.Build;

import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.config.BaseConfig;
import com.activity.unarmed.model.LoginCache;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class BaseUtil {
    /**
     * Shared across the whole process, so a click on one screen counts against the next click
     * anywhere.
     */
    private static long lastClickTime;

    /** The signed-in doctor's session; an empty one when nobody has signed in. */
    public static LoginCache getLoginCached(Context context) {
        // A missing entry or JSON that does not parse makes getObject give null, which becomes a
        // new LoginCache.
        LoginCache cache = GsonUtil.getObject(MyApplication.getSharedPreferences().getString(BaseConfig.KEY_LOGINCACHE, ""), LoginCache.class);
        return cache == null ? new LoginCache() : cache;
    }

    public static void cacheLoginCache(Context context, LoginCache cache) {
        // apply writes to disk in the background, while a later read in the same process already
        // sees the new value.
        MyApplication.getSharedPreferences().edit().putString(BaseConfig.KEY_LOGINCACHE, new Gson().toJson(cache)).apply();
    }

    public static String getCurrentTime() {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String getCurrentTimeyymmdd() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Full years from a "yyyy-MM-dd" birthday to today. */
    public static int getAgeFromBirthTime(String birthday) throws ParseException {
        Calendar birth = Calendar.getInstance();
        // Text that does not match yyyy-MM-dd throws ParseException to the caller.
        birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Someone born on day 200 of a year 24 years back gets 24 - 1 = 23 while today is day 60,
        // because the birthday has not come yet.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /** True for a second click within half a second of the last one. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Clicks at t, t+300 and t+600 give false, true and true, because each click moves the
        // stamp, so a chain of quick clicks keeps reporting true.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /** An ID made from the device's build properties, the same on every call. */
    public static String getUniquePsuedoID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The two build-string hash codes become the UUID's halves; String.valueOf turns a null
        // fingerprint into "null". Devices with identical build values get the same ID.
        return new UUID(device.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    public static int dp2px(int dp, Context context) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
