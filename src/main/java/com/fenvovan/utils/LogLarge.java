/*
 * Writes strings of any length to the Android log at error, debug or verbose level. Each string is
 * cut into pieces of maxLogSize characters, one log line per piece, followed by a separator line.
 * The three methods differ only in the Log level. Exceptions, such as a null string, are caught
 * and printed instead of thrown.
 */
package com.fenvovan.utils;

import android.util.Log;

public class LogLarge {
    /**
     * The field is public and mutable. Setting it to 0 makes the division throw, and the catch
     * swallows that, so nothing is logged.
     */
    public static  int maxLogSize = 3500;

    public static void e(String TAG, String str) {

        try {

            // The loop runs length / maxLogSize + 1 times. For 7200 characters it logs the pieces
            // 0–3500, 3500–7000 and 7000–7200. An exact multiple such as 7000 logs a final empty
            // piece, and an empty string logs one empty line.
            for (int i = 0; i <= str.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > str.length() ? str.length() : end;
                Log.e(TAG, str.substring(start, end));
            }

            Log.e(TAG, "==================================");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String TAG, String str) {

        try {

            for (int i = 0; i <= str.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > str.length() ? str.length() : end;
                Log.d(TAG, str.substring(start, end));
            }

            Log.d(TAG, "==================================");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void v(String TAG, String str) {

        try {

            for (int i = 0; i <= str.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > str.length() ? str.length() : end;
                Log.v(TAG, str.substring(start, end));
            }

            Log.v(TAG, "==================================");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
