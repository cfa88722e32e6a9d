/*
 * Looks up a color or drawable by resource id. On API 23 (M) and later it passes the context's
 * theme to the theme-aware overloads; before that it uses the older single-argument lookups.
 */
package com.fenvovan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class GetResources {
    public static final int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, context.getTheme());
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static final Drawable getDrawable(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getDrawable(id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }
}
