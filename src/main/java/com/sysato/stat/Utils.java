/*
 * Static helpers that read device, SIM, network, display and app details from an Android Context.
 * Most return an empty string instead of null when the context is null, a permission is missing,
 * the platform is Android 11 or later, or the system call fails. The exceptions are getAid, which
 * returns null on failure, and getAndroidId and getPackageName, which do not guard against a null
 * context.
 */
package com.sysato.stat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class Utils {

    private static final String TAG = "Utils";

    public Utils() {
    }

    /**
     * Needs no runtime permission check. It returns an empty string when the context or the
     * TelephonyManager is null, when the operator value is null, or when an exception is thrown;
     * exceptions are logged.
     */
    public static String getSimOperator(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String simOperator = tm.getSimOperator();
                if (simOperator != null) {
                    return simOperator;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getSimOperator: " + e.getMessage());
        }
        return "";
    }

    public static String getImsi(Context context) {
        // On API 30 and later the IMSI is never queried. On lower levels where the call is
        // restricted, a SecurityException is caught below and also yields an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return "";
        }

        if (context == null) {
            return "";
        }
        // Checking the grant first means a missing READ_PHONE_STATE permission returns empty
        // without touching TelephonyManager.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String imsi = tm
                        .getSubscriberId();
                if (imsi != null) {
                    return imsi;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getImsi: " + e.getMessage());
        }
        return "";
    }

    /**
     * The context must be non-null; unlike most getters here, a null context throws
     * NullPointerException.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null, not an empty string, on any failure. This includes the IllegalStateException
     * the Play services client throws when it is called on the main thread, so callers must run it
     * off the UI thread and handle null.
     */
    public static String getAid(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same gates as getImsi: API 30 and later, a null context or a missing
     * READ_PHONE_STATE permission all return an empty string before getDeviceId is called.
     */
    public static String getImei(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return "";
        }

        if (context == null) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String imei = tm
                        .getDeviceId();
                if (imei != null) {
                    return imei;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getImei: " + e.getMessage());
        }
        return "";
    }

    /**
     * Wi-Fi is tested before mobile, so a device connected to both reports wifi. A connected
     * mobile link is mapped to a short label, and an empty string means neither link is connected
     * or a failure occurred.
     */
    public static String getNetwork(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return "";
        }

        if (context == null) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager or TelephonyManager causes a NullPointerException, which
            // the catch below turns into an empty string.
            NetworkInfo info = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null
                    && NetworkInfo.State.CONNECTED == info.getState()) {
                return "wifi";
            }
            info = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (info != null
                    && NetworkInfo.State.CONNECTED == info.getState()) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // For example, NETWORK_TYPE_LTE gives lte, while a type with no case here, such as
                // NETWORK_TYPE_HSPAP, falls to other.
                switch (tm.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "1xrtt";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "cdma";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return "edge";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return "evdo_0";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "evdo_A";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "gprs";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return "hsdpa";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "hspa";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "hsupa";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "umts";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "iden";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "lte";
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        return "unknow";
                    default:
                        return "other";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getNetwork: " + e.getMessage());
        }
        return "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns width then height in pixels, for example 1080,2340. The metrics follow the current
     * configuration, so landscape swaps the two numbers.
     */
    public static String getResolution(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "," + metrics.heightPixels;
    }

    /**
     * Looks up this app's own package; the flag only adds configuration data, and versionName is
     * filled regardless. A lookup failure falls through to an empty string, but a null versionName
     * is returned as null.
     */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
