package com.fenvovan.lifecellpolicystatus1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Alerts, and a stand-in for the ad network behind showAds: no registry here serves its SDK,
 * so showAds shows no ad.
 */
public class Ads {
    public static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public static void showAds(Activity activity) {
    }
}
