/*
 * Keeps a client's licence details plus app-open and feature-use counters in a private
 * SharedPreferences file, storing every value as a string. getOpenCount drives the licence flow.
 * When online and the stored last-update date differs from today, it starts CheckLicAsync, which
 * sends the client id to the service, saves the returned IsLic flag with today's date, and resets
 * the open counter once licensed. When offline it saves the incremented counter and, past
 * usableOfflineApp opens, clears the date and shows a dialog that finishes the activity. Most
 * methods write their Activity or Context into shared static fields that the async task and dialog
 * listeners read later.
 */
package com.fenvovan.License;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovan.lifecellpolicystatus1.R;
import com.fenvovan.utils.ConnectionDetector;
import com.fenvovan.utils.GetDataFromSVC;
import com.fenvovan.utils.GetDetails;
import com.fenvovan.utils.MyAsync;
import com.fenvovan.utils.MyIntent;
import com.fenvovan.utils.OB;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LicenseData {

    public static int usableOfflineApp = 50;// Number of offline app opens allowed before internet is required
    public static String ProductCode = "4";
    /**
     * Reassigned from the given context on every call, so it always holds the handle obtained by
     * the most recent call.
     */
    public static SharedPreferences sharedpreferences_License;
    public static final String PREFERENCES_License = "License";
    /**
     * Both counters are saved as decimal strings rather than ints, so the getters parse them back
     * and treat unparsable text as 0.
     */
    public static final String Share_OpenCount = "OpenCount";
    public static final String Share_FeatureCount = "FeatureCount";
    public static final String Share_LastUpdateDate = "LastUpdateDate";
    public static final String Share_ClientId = "ClientId";
    public static final String Share_Name = "Name";
    public static final String Share_Mobile = "Mobile";
    public static final String Share_Email = "Email";
    public static final String Share_City = "City";
    public static final String Share_IsLicense = "IsLicense";

    /**
     * Service method name passed to GetDataFromSVC.GetData by CheckLicAsync.
     */
    public static final String strCheckLic = "storeA_CheckLic";
    public static final String strCheckClientId = "storeA_CheckClientId";
    public static final String strClientSignUp = "storeA_ClientSignUp";

    /**
     * Last Activity and Context handed to any method here. CheckLicAsync and the dialog listeners
     * read these when they run, so a later call with another activity changes which one they use.
     */
    public static Activity mActivity;
    public static Context mContext;
    public static ConnectionDetector cn;

    /**
     * Writes the five profile fields in a single commit. commit() is synchronous, so the getters
     * see the values as soon as this returns; the licence flag is not touched.
     */
    public static void setAll(Context mc, String ClientID,String Name,String Mobile,String Email,
                       String City) {
        mContext = mc;
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_ClientId, ClientID);
        editor.putString(Share_Name, Name);
        editor.putString(Share_Mobile, Mobile);
        editor.putString(Share_Email, Email);
        editor.putString(Share_City, City);
        editor.commit();
    }

    public static void setClientID(Context mc, String ClientID) {
        mContext = mc;

        // Normalises "0" and "00" to an empty id, so getClientID then returns "" exactly as when
        // no id was ever stored. A null ClientID throws at equals.
        if(ClientID.equals("0")||ClientID.equals("00")){
            ClientID = "";
        }

        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_ClientId, ClientID);
        editor.commit();
    }

    public static void setIsLicense(Context mc, String IsLicense) {
        mContext = mc;
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_IsLicense, IsLicense);
        editor.commit();
    }

    public static void setOpenCount(Context mc, int count) {
        mContext = mc;
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        // The count is stored as text, e.g. 7 becomes "7".
        editor.putString(Share_OpenCount, count + "");
        editor.commit();
    }

    public static void setFeatureCount(Context mc, int count) {
        mContext = mc;
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_FeatureCount, count + "");
        editor.commit();
    }

    /**
     * Like the other string getters, returns "" when the key is absent.
     */
    public static String getClientID(Context mc) {
        mContext = mc;
        String ClientId = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_ClientId)) {
            ClientId = sharedpreferences_License.getString(Share_ClientId, "");
        }
        return ClientId;
    }

    public static void setLastUpdateDate(Context mc, String CurrentDate) {
        mContext = mc;
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_LastUpdateDate, CurrentDate);
        editor.commit();
    }

    public static String getName(Context mc) {
        mContext = mc;
        String Name = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_Name)) {
            Name = sharedpreferences_License.getString(Share_Name, "");
        }
        return Name;
    }

    public static String getMobile(Context mc) {
        mContext = mc;
        String Mobile = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_Mobile)) {
            Mobile = sharedpreferences_License.getString(Share_Mobile, "");
        }
        return Mobile;
    }

    public static String getEmail(Context mc) {
        mContext = mc;
        String Email = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_Email)) {
            Email = sharedpreferences_License.getString(Share_Email, "");
        }
        return Email;
    }

    public static String getCity(Context mc) {
        mContext = mc;
        String City = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_City)) {
            City = sharedpreferences_License.getString(Share_City, "");
        }
        return City;
    }

    /**
     * Case-insensitive: "true", "TRUE" or "1" give true. Anything else, including a missing key,
     * "", "false" or "yes", gives false.
     */
    public static boolean getIsLicense(Context mc) {
        mContext = mc;
        boolean IsLic = false;
        String IsLicense = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_IsLicense)) {
            IsLicense = sharedpreferences_License.getString(Share_IsLicense, "");
        }
        if (IsLicense.toLowerCase().equals("true") || IsLicense.toLowerCase().equals("1")) {
            IsLic = true;
        }
        return IsLic;
    }

    public static String getLastUpdateDate(Context mc) {
        mContext = mc;
        String updateDate = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_LastUpdateDate)) {
            updateDate = sharedpreferences_License.getString(Share_LastUpdateDate, "");
        }
        return updateDate;
    }

    /**
     * Returns the stored count plus one. On first run the key is missing, parseInt("") fails, and
     * the result is 1. The incremented value is saved only on the offline path, so online opens do
     * not add to the offline allowance.
     */
    public static int getOpenCount(Activity mA, Context mc) {
        mContext = mc;
        mActivity = mA;
        String count = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_OpenCount)) {
            count = sharedpreferences_License.getString(Share_OpenCount, "");
        }
        int Opcount = 0;
        try {
            Opcount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Opcount++;

        cn = new ConnectionDetector(mContext);
        // Online: the licence is rechecked only when the saved date string is not exactly equal to
        // today's GetDetails.getDateYMD() value.
        if (cn.isConnectingToInternet()) {
            String currentDate = GetDetails.getDateYMD();
            if (!currentDate.equals(getLastUpdateDate(mContext))) {
                // Refresh the licence status at most once per day
                LicenseData.CheckLicAsync checkLicAsync = new LicenseData.CheckLicAsync();
                MyAsync.callAsync(checkLicAsync);
            }
        } else {
            // Offline: with a stored "50", Opcount becomes 51, which exceeds 50 and blocks the
            // app. A stored "49" gives 50, which is still allowed.
            setOpenCount(mContext, Opcount);
            if (Opcount > usableOfflineApp) {
                // An empty stored date cannot equal a non-empty current date, so the next online
                // open is guaranteed to run CheckLicAsync.
                setLastUpdateDate(mContext, "");
                InternetDialog(mActivity, mContext);
            }
        }
        return Opcount;
    }

    /**
     * Unlike getOpenCount, always saves the incremented value whatever the connectivity, and
     * returns it; the first call returns 1.
     */
    public static int getFeatureCount(Activity mA, Context mc) {
        mContext = mc;
        mActivity = mA;
        String count = "";
        sharedpreferences_License = mc.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_FeatureCount)) {
            count = sharedpreferences_License.getString(Share_FeatureCount, "");
        }
        int Featcount = 0;
        try {
            Featcount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Featcount++;
        setFeatureCount(mContext, Featcount);
        return Featcount;
    }

    /**
     * Its progress dialog is built on the static mActivity, so that field must already be set when
     * the task is started. getOpenCount sets it just before starting the task.
     */
    public static class CheckLicAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Replaces the calling thread's StrictMode policy with one permitting everything, so
            // disk or network work on that thread is not flagged.
            if (android.os.Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            // Not cancellable by the user, so it stays up until onPostExecute dismisses it after
            // the request finishes.
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            Log.e("Calls", "CheckLicAsync");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<String> M = new ArrayList<>();
            // A single parameter, the stored client id wrapped by OB.SetData; the list is sent in
            // its toString form.
            M.add(OB.SetData("ClientId", getClientID(mContext)));

            Log.e("CheckLic Para", "-" + M.toString());
            // A null result becomes the text "null", which JSONObject cannot parse as an object.
            // The catch below then swallows the error and stored licence data is left unchanged.
            String Result = "" + GetDataFromSVC.GetData("ED", M.toString(), strCheckLic);
            Log.e("CheckLic", "-" + Result);

            // Any parse error or missing "IsLic" key is silently skipped. The last-update date is
            // then not written, so the check repeats on the next online open.
            try {
                JSONObject jsonObject = new JSONObject(Result);
                if (jsonObject != null) {
                    if (jsonObject.has("ECOUNT")) {
                        JSONArray jsonarray = jsonObject.getJSONArray("ECOUNT");

                        // Each element overwrites the stored flag, so the last element's IsLic
                        // wins. An empty ECOUNT array changes nothing, including the date.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            String IsLic = jsonarray.getJSONObject(i).getString("IsLic");

                            setIsLicense(mContext, IsLic);
                            setLastUpdateDate(mContext, GetDetails.getDateYMD());
                        }
                    }
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            // Any exception thrown while dismissing is printed rather than propagated, so the
            // counter reset below still runs.
            try {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            // Reads the stored flag, not the response, so an earlier licensed result also resets
            // the counter when this request failed. Each reset restores a full allowance of
            // usableOfflineApp offline opens.
            if (getIsLicense(mContext)) {
                setOpenCount(mContext, 0);
            }
        }
    }

    /**
     * Does nothing when licensed. Otherwise "Yes" opens License_Activity as a new task and "No"
     * just closes the prompt.
     */
    public static void DemoDialog(Activity mA, Context mc) {
        mActivity = mA;
        mContext = mc;
        if (!getIsLicense(mContext)) {
            new AlertDialog.Builder(mActivity)
                    .setTitle("Update Version")
                    .setMessage("Currently you used demo version, do you want to update to license version?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(mActivity, License_Activity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(i);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).show();
        }
    }

    /**
     * Both ways out finish the stored mActivity. With setCancelable(false), back and outside taps
     * do not cancel, so the cancel listener runs only through an explicit cancel().
     */
    public static void InternetDialog(final Activity mA, Context mc) {
        mActivity = mA;
        mContext = mc;


        new AlertDialog.Builder(mActivity)
                .setTitle("Internet Not Available")
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mActivity.finish();
                        dialogInterface.cancel();
                    }
                })
                .setMessage("Please Start Your Internet.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mActivity.finish();
                        // cancel() here also fires the cancel listener above, which calls finish
                        // on the same activity again.
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Full-screen-styled dialog using R.style.MYDIALOG that shows the bank_details_dialog layout.
     * That layout must contain a layOk view, because its click is the dialog's own way to dismiss.
     */
    public static class BankDialog extends Dialog {
        public Context c;
        LinearLayout layOk;
        public BankDialog(Activity a) {
            super(a, R.style.MYDIALOG);
            c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.bank_details_dialog);

            layOk = (LinearLayout) findViewById(R.id.layOk);
            layOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Clears the window background so only the layout's own drawing shows, and keeps the soft
     * keyboard hidden. Window settings are applied before show(), and a tap outside also dismisses
     * the dialog.
     */
    public static void showBankDialog(Activity mA, Context mc) {
        mActivity = mA;
        mContext = mc;
        BankDialog cdd = new BankDialog(mActivity);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cdd.setCanceledOnTouchOutside(true);
        cdd.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        cdd.show();
    }

    /**
     * Same pattern as BankDialog, inflating about_us_dialog and closing on a layOk tap.
     */
    public static class aboutDialog extends Dialog {
        public Context c;
        LinearLayout layOk;
        public aboutDialog(Activity a) {
            super(a, R.style.MYDIALOG);
            c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.about_us_dialog);

            layOk = (LinearLayout) findViewById(R.id.layOk);
            layOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Same window setup as showBankDialog, applied to the about dialog.
     */
    public static void showAboutDialog(Activity mA, Context mc) {
        mActivity = mA;
        mContext = mc;
        aboutDialog cdd = new aboutDialog(mActivity);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cdd.setCanceledOnTouchOutside(true);
        cdd.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        cdd.show();
    }
    /**
     * Labels txtVersion with the package versionName and "(Lic.)" or "(Demo)" from the stored
     * flag, and makes it open License_Activity. The share button is optional and ignored when
     * null.
     */
    public static void checkVersion(final Activity mc, TextView txtVersion, ImageView imgShare){
        final Activity context = mc;
        PackageInfo pInfo = null;
        try {
            pInfo = mc.getPackageManager().getPackageInfo(mc.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (LicenseData.getIsLicense(mc)) {
            txtVersion.setText("Ver. " + pInfo.versionName + "\n(Lic.)");
        } else {
            txtVersion.setText("Ver. " + pInfo.versionName + "\n(Demo)");
        }
        txtVersion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyIntent.Goto(context, License_Activity.class);
            }
        });

        if(imgShare!=null) {
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = context.getPackageName();
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Share text combines the app_name string with a Play Store listing link built
                    // from this app's package name.
                    String sAux = "Hey, Download " + context.getResources().getString(R.string.app_name) + " Android App From : \nhttps://play.google.com/store/apps/details?id=" + appPackageName;
                    intent.putExtra(Intent.EXTRA_TEXT, sAux);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Wrapping the intent in a chooser lets the user pick the target app each
                    // time, titled "Share".
                    context.startActivity(Intent.createChooser(intent, "Share"));
                }
            });
        }
    }
}
