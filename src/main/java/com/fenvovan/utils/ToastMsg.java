/*
 * Shows a toast with the given text and a duration constant such as Toast.LENGTH_SHORT.
 */
package com.fenvovan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMsg {
    public static void mToastMsg(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
