/*
 * Decides whether the screen has room for a wider layout by converting the height (when status is
 * true) or the width from pixels to dp, subtracting fixed amounts of 180 and 70, and requiring at
 * least 200 dp to remain.
 */
package com.fenvovan.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class CheckUtility {
    public static boolean isChangeSize(Context context, boolean status) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Float width = null;
        try {
            if (status)
                width = displayMetrics.heightPixels / displayMetrics.density;
            else
                width = displayMetrics.widthPixels / displayMetrics.density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int weight = 180;
        int cardview = 70;

        int laySize = Math.round(width - weight);
        int skip = laySize - cardview;
        Log.e("Width", " " + skip);
        // The check passes only from about 450 dp upward. A 411 dp width gives 411 − 180 − 70 =
        // 161, which returns false. A 731 dp height gives 481, which returns true.
        if (skip >= 200)
            return true;
        else
            return false;
    }
}
