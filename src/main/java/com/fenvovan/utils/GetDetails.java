/*
 * Gathers device and date details as plain values: today's date, the first Google account, the
 * telephony and Wi-Fi identifiers, the Android ID and build fields. Each method reads its source
 * directly on every call, with nothing cached between calls.
 */
package com.fenvovan.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetDetails {
    /**
     * Locale.US keeps the digits Western whatever language the device uses.
     */
    public static String getDateYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    // The first Google account's name (an e-mail address), or "" when there is none
    public static String getAccount(Context context) {
        try {
            // The method returns on the first account it finds. Any exception thrown while listing
            // accounts, such as a refused permission, also ends in the empty string.
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                return account.name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public static String getAndroidId(Context context) {
        // MainActivityTest sets this value and finds it sent under the IMEI column name in the
        // client lookup.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDEVICE() {
        return Build.DEVICE;
    }

    public static String getMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static int getAPILEVEL() {
        return Build.VERSION.SDK_INT;
    }
}
