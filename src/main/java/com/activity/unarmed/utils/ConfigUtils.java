/*
 * Static helpers for timestamps, request signing, Glide image loading and handing a message to the
 * SMS app. getCurrentTime and result share one formatter, so a signature's timestamp has the same
 * 14-digit format that get_banner sends.
 */
package com.activity.unarmed.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ConfigUtils {
    private static long lastClickTime;
    private static String ymdhms="yyyyMMddHHmmss";
    /**
     * Uses the default locale and time zone. The output is always 14 digits: year, month, day,
     * 24-hour hour, minute and second.
     */
    public static   SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat(ymdhms);
    public static String getCurrentTime() {
       return yyyyMMddHHmmss.format(new Date());
    }
    // 按键排序拼接所有参数值，前后加盐后取 MD5 小写作为签名
    public static String result(TreeMap<String, String> maps){
        String value;
        String sign =null;
        // These puts change the caller's map. Each value gets its key name as a prefix before
        // hashing, and any existing app_key or timestamp entry is replaced.
        maps.put("app_key","app_keyAPP_KEY_PLACEHOLDER");
        maps.put("timestamp","timestamp"+getCurrentTime());

        // A TreeMap iterates in ascending key order. For keys "a" with value "1" and "b" with
        // value "2", the joined text is "1", then the prefixed app key, then "2", then the
        // prefixed timestamp. A null value would throw at toString.
        Iterator iterator = maps.entrySet().iterator();
        StringBuilder builder = new StringBuilder();
        String s = null;
        while (iterator.hasNext()){
            Map.Entry entry = (Map.Entry) iterator.next();
            value = entry.getValue().toString();
            builder.append(value);
            s = builder.toString();
            Log.d("sign",s);
        }
        try {
            // s is the full joined text after the loop. If the hash throws
            // NoSuchAlgorithmException, the trace is printed and null is returned.
            sign = MD5Utils.md5("SIGN_SALT_PLACEHOLDER" + s + "SIGN_SALT_PLACEHOLDER").toLowerCase();
            Log.d("SINGS","SINGS: "+sign);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sign;
    }
    public static void loadImage(Context context, String url, ImageView iconImageView) {
        // Off the main thread this does nothing, and the view is left unchanged.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                    .load(url).dontAnimate()
                    .into(iconImageView);
        }
    }
    public static void loadImage(Context context, String url,int idImage, ImageView iconImageView) {
        if (Util.isOnMainThread()) {
            // idImage is a drawable resource that is shown until the URL loads.
            Glide.with(context)
                    .load(url).placeholder(idImage).dontAnimate()
                    .into(iconImageView);
        }
    }

    public static void doSendSMSTo(Context context, String phoneNumber, String message){
        // Only opens the SMS app with the body filled in; it does not send the message. If the
        // number fails the global-number check, nothing happens.
        if(PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            context.startActivity(intent);
        }
    }
}
