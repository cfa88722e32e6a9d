/*
 * Starts the given activity class from the calling screen using an explicit intent.
 */
package com.fenvovan.utils;

import android.app.Activity;
import android.content.Intent;

public class MyIntent {
    public static void Goto(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
