/*
 * Reports on the connection behind the ConnectivityManager's active NetworkInfo. checkNet says
 * whether it is connected, and getCurrentNetType names it as Wi-Fi or a mobile generation. Both
 * ask a shared helper on each call, so each result reflects the network at that moment. When no
 * network is active the helper returns null, which gives false or "unknown".
 */
package com.activity.unarmed.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Whether the network is up, and of what kind.
 */
@SuppressWarnings("deprecation")
public class NetUtil {

    public static boolean checkNet(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is active but still connecting counts as offline.
        return info != null && info.isConnected();
    }

    /** "wifi", "2g", "3g", "4g", "5g" or "unknown". */
    public static String getCurrentNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "unknown";
        }
        // Wi-Fi is settled by the network type, so only other networks reach the subtype switch.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Non-Wi-Fi networks are named by their telephony subtype alone, whatever their connection
        // state; any subtype not listed gives "unknown".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
