/*
 * Converts density-independent pixels to whole pixels and names the screen's density bucket.
 */
package com.fenvovan.utils;

import android.content.Context;
import android.util.TypedValue;

public class ConvertDPtoPIX {
    /**
     * The cast truncates toward zero. At density 1.5, 10 dp gives 15 px, and 3 dp gives 4.5, which
     * is returned as 4.
     */
    public static int DPtoPIX(Context mContext, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Thresholds are tested from highest to lowest, so each density falls into the first bucket it
     * reaches. A density of 2.75 returns xhdpi, and anything below 1.0 returns ldpi.
     */
    public static String getDensityName(Context mContext) {
        float density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }

        return "ldpi";
    }
}
