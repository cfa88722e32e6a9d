/*
 * Holds shared address settings: a fixed update-list URL, the mutable service base URL (empty
 * until MySession sets it), and an external-storage folder path.
 */
package com.fenvovan.utils;

import android.os.Environment;

public class URLString {

    public static final String updateUrl = "https://update.example/SERVERURL2.TXT";

    public static String WebURL ="";


    public final static String RootPath = Environment.getExternalStorageDirectory()+"/Policy_Status";
}
