/*
 * Runs a license screen that finds a device identifier, then looks up or registers a client record
 * with a remote service, and finally shows whether the stored license is full or demo. onStart
 * fills sImei and sDevice, then CheckLicense chooses a path from values kept in LicenseData: show
 * the stored details, rerun the license check, or ask the server for a client ID tied to this
 * device. Each network step is an AsyncTask whose onPostExecute leads to the next step. A found or
 * newly created client ID leads to calllic, and the license check ends by showing the details
 * panel through setText. The form and device fields are written on the UI thread before a task
 * reads them in the background.
 */
package com.fenvovan.License;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovan.lifecellpolicystatus1.MainActivity;
import com.fenvovan.lifecellpolicystatus1.R;
import com.fenvovan.utils.ConnectionDetector;
import com.fenvovan.utils.GetDataFromSVC;
import com.fenvovan.utils.GetDataFromUrl;
import com.fenvovan.utils.GetDetails;
import com.fenvovan.utils.MyAsync;
import com.fenvovan.utils.MySession;
import com.fenvovan.utils.OB;
import com.fenvovan.utils.SetStatusBar;
import com.fenvovan.utils.ToastMsg;
import com.fenvovan.utils.URLString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class License_Activity extends AppCompatActivity {


    /**
     * All three tasks are created in onCreate, so onDestroy and the call methods can always call
     * isCancelled on them. Each call method swaps in a fresh instance because an AsyncTask
     * instance can be executed only once.
     */
    SignupAsync signupAsync;
    CheckClientIdAsync checkClientIdAsync;
    CheckLicAsync licAsync;
    ConnectionDetector cn;
    /**
     * layRegister holds the sign-up form and layRegister2 the stored client details. CheckLicense
     * and the tasks switch between these and show or hide layStart with them.
     */
    LinearLayout layRegister, layRegister2, laySubmit, layBankDetails, layRefresh, layStart;
    EditText edName, edMobile, edEmail, edCity;
    TextView txtClientID, txtName, txtMobile, txtCity, txtVersion, txtmVersion, txtTitle;
    ImageView imgLeft;
    /**
     * Copied from the edit texts when Submit is pressed. SignupAsync sends them from its
     * background thread and saves them through LicenseData.setAll.
     */
    String sName = "", sMobile = "", sEmail = "", sCity = "";
    /**
     * sImei holds the identifier chosen by getDevice, and sDevice a readable device, maker and
     * API-level summary. Both start empty so that the first getDevice call does the lookup.
     */
    String sImei = "", sDevice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.license_activity);
        SetStatusBar.set(License_Activity.this, R.color.statusBar);

        // All view wiring sits in one try, so any exception here stops the rest of setup after its
        // stack trace is printed.
        try {
            imgLeft = (ImageView) findViewById(R.id.imgLeft);
            txtmVersion = (TextView) findViewById(R.id.txtmVersion);
            txtmVersion.setVisibility(View.GONE);
            txtTitle = (TextView) findViewById(R.id.txtTitle);
            txtTitle.setText("Check License");
            imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myFinish();
                }
            });

            layRegister = (LinearLayout) findViewById(R.id.layRegister);
            layRegister2 = (LinearLayout) findViewById(R.id.layRegister2);
            laySubmit = (LinearLayout) findViewById(R.id.laySubmit);
            layBankDetails = (LinearLayout) findViewById(R.id.layBankDetails);
            layRefresh = (LinearLayout) findViewById(R.id.layRefresh);
            layStart = (LinearLayout) findViewById(R.id.layStart);

            edName = (EditText) findViewById(R.id.edName);
            edMobile = (EditText) findViewById(R.id.edMobile);
            edEmail = (EditText) findViewById(R.id.edEmail);
            edCity = (EditText) findViewById(R.id.edCity);

            txtClientID = (TextView) findViewById(R.id.txtClientID);
            txtVersion = (TextView) findViewById(R.id.txtVersion);
            txtName = (TextView) findViewById(R.id.txtName);
            txtMobile = (TextView) findViewById(R.id.txtMobile);
            txtCity = (TextView) findViewById(R.id.txtCity);

            // The email field is prefilled from the device account and hidden. The check at the
            // end of setup shows it again only when that lookup gave empty text.
            edEmail.setText(GetDetails.getAccount(getApplicationContext()));
            edEmail.setVisibility(View.GONE);

            signupAsync = new SignupAsync();
            checkClientIdAsync = new CheckClientIdAsync();
            licAsync = new CheckLicAsync();
            cn = new ConnectionDetector(getApplicationContext());

            imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myFinish();
                }
            });

            // Validation checks the name, then the mobile number, then the email, and stops at the
            // first problem with a toast and focus on that field. The mobile must have at least
            // ten characters: '98765' fails and '9876543210' passes. No check is made that it
            // holds digits. Email is optional: an empty value goes straight to callSignup, and a
            // non-empty one must match Patterns.EMAIL_ADDRESS. City is never checked.
            laySubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sName = edName.getText().toString();
                    sMobile = edMobile.getText().toString();
                    sEmail = edEmail.getText().toString();
                    sCity = edCity.getText().toString();

                    if (!sName.equals("")) {
                        if (!sMobile.equals("")) {
                            if (sMobile.length() >= 10) {
                                if (!sEmail.equals("")) {
                                    if (isEmailValid(sEmail)) {
                                        callSignup();
                                    } else {
                                        ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Valid Email Address", 1);
                                        edEmail.requestFocus();
                                    }
                                } else {
                                    callSignup();
                                }
                            } else {
                                ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Valid Mobile Number", 1);
                                edMobile.requestFocus();
                            }
                        } else {
                            ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Your Mobile Number", 1);
                            edMobile.requestFocus();
                        }
                    } else {
                        ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Your Name", 1);
                        edName.requestFocus();
                    }
                }
            });

            // Asks the server again for the license state of the stored client ID, for example
            // after a purchase has been made elsewhere.
            layRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calllic();
                }
            });

            layBankDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LicenseData.showBankDialog(License_Activity.this, getApplicationContext());
                }
            });

            // layStart is made visible only together with the details panel. Because a client ID
            // is then normally stored, myFinish closes only this screen.
            layStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myFinish();
                }
            });

            if(edEmail.getText().toString().equals("")){
                edEmail.setVisibility(View.VISIBLE);
            }

            Log.e("WebURL","-"+URLString.WebURL);
        } catch (Exception sd) {
            sd.printStackTrace();
        }
    }

    /**
     * Chooses a device identifier once. The body runs only while sImei is empty or the text
     * 'null', so later calls keep the first result. It tries the IMEI, then the MAC address, then
     * the Android ID, and turns null into empty text after each step so the equals checks cannot
     * throw. An exception from the IMEI or MAC lookup is caught and falls through to the Android
     * ID. sDevice is filled in the same pass.
     */
    public void getDevice() {
        if (sImei == null) sImei = "";
        if (sImei.equals("") || sImei.equals("null")) {
            try {
                // Prefixing '' turns a null IMEI into the text 'null', which the next check treats
                // as missing.
                sImei = "" + GetDetails.getIMEI(getApplicationContext());
                if (sImei.equals("") || sImei.equals("null")) {
                    sImei = GetDetails.getMacAddress(getApplicationContext());
                }
            } catch (Exception ssT) {
                ssT.printStackTrace();
            }
            if (sImei == null) sImei = "";
            // Fall back to the Android ID when neither IMEI nor a real MAC address is available
            if (sImei.equals("") || sImei.equals("null") || sImei.equals("02:00:00:00:00:00")) {
                sImei = GetDetails.getAndroidId(getApplicationContext());
            }
            if (sImei == null) sImei = "";

            sDevice = "Device: " + GetDetails.getDEVICE() + "  Manufacturer: " + GetDetails.getMANUFACTURER() + "  Api Level: " + GetDetails.getAPILEVEL();
        }
    }

    /**
     * Runs on every return to the screen, not only the first. The version text is refreshed, and
     * the device identifier is loaded before any task that sends it can start.
     */
    @Override
    public void onStart() {
        super.onStart();
        LicenseData.checkVersion(License_Activity.this, txtVersion, null);
        getDevice();
        try {
            if (!cn.isConnectingToInternet()) {
                // setCancelable(false) blocks the back key and outside taps, so Ok is the only way
                // out. Its dialog.cancel() fires the OnCancelListener, which calls myFinish and
                // closes the screen.
                new AlertDialog.Builder(License_Activity.this).setTitle("Internet Not Available").setCancelable(false).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        myFinish();
                        dialog.cancel();
                    }
                }).setMessage("Please Start Your Internet.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            } else {
                CheckLicense();
            }
        } catch (Exception sw) {
            sw.printStackTrace();
        }
    }

    /**
     * Handles three cases from stored LicenseData. A client ID with a stored full license shows
     * the details without a network call. A client ID without a license asks the server again
     * through calllic. No client ID asks the server, through callCheckClientId, whether this
     * device already has one.
     */
    public void CheckLicense() {
        if (!LicenseData.getClientID(getApplicationContext()).equals("")) {
            if (LicenseData.getIsLicense(getApplicationContext())) {
                layRegister.setVisibility(View.GONE);
                layRegister2.setVisibility(View.VISIBLE);
                layStart.setVisibility(View.VISIBLE);
                setText();
            } else {
                calllic();
            }
        } else {
            callCheckClientId();
        }
    }

    /**
     * Matches the whole string against Android's built-in email pattern, not just a substring.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Cancelling with interruption stops onPostExecute from running after the activity is gone,
     * because AsyncTask calls onCancelled instead. That matters because onPostExecute touches this
     * screen's views and dialogs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!signupAsync.isCancelled()) {
            signupAsync.cancel(true);
        }
        if (!checkClientIdAsync.isCancelled()) {
            checkClientIdAsync.cancel(true);
        }
        if (!licAsync.isCancelled()) {
            licAsync.cancel(true);
        }
    }

    /**
     * callSignup, callCheckClientId and calllic share one pattern. With no connection they only
     * show a toast. Otherwise they cancel the earlier task of that kind, create a new one and
     * start it through MyAsync.callAsync.
     */
    public void callSignup() {
        if (!cn.isConnectingToInternet()) {
            ToastMsg.mToastMsg(getApplicationContext(), "Please Start Your Internet", 1);
        } else {
            if (!signupAsync.isCancelled()) {
                signupAsync.cancel(true);
            }
            signupAsync = new SignupAsync();
            MyAsync.callAsync(signupAsync);
        }
    }

    public void callCheckClientId() {
        if (!cn.isConnectingToInternet()) {
            ToastMsg.mToastMsg(getApplicationContext(), "Please Start Your Internet", 1);
        } else {
            if (!checkClientIdAsync.isCancelled()) {
                checkClientIdAsync.cancel(true);
            }
            checkClientIdAsync = new CheckClientIdAsync();
            MyAsync.callAsync(checkClientIdAsync);
        }
    }


    /**
     * Called from the Refresh button, from CheckLicense, and at the end of the client ID lookup
     * and of sign-up, so each of these paths ends in the license check.
     */
    public void calllic() {
        if (!cn.isConnectingToInternet()) {
            ToastMsg.mToastMsg(getApplicationContext(), "Please Start Your Internet", 1);
        } else {
            if (!licAsync.isCancelled()) {
                licAsync.cancel(true);
            }
            licAsync = new CheckLicAsync();
            MyAsync.callAsync(licAsync);
        }
    }

    /**
     * Fills the details panel from LicenseData. The version line shows Full or Demo from the
     * stored license flag, plus the app's versionName. With a full license the stored open count
     * is reset to 0.
     */
    public void setText() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        txtClientID.setText("Client ID : " + LicenseData.getClientID(getApplicationContext()));
        if (LicenseData.getIsLicense(getApplicationContext())) {
            txtVersion.setText("Current Version : Full(" + pInfo.versionName + ")");
            LicenseData.setOpenCount(getApplicationContext(), 0);
        } else {
            txtVersion.setText("Current Version : Demo(" + pInfo.versionName + ")");
        }
        txtName.setText("Name : " + LicenseData.getName(getApplicationContext()));
        txtMobile.setText("Mobile : " + LicenseData.getMobile(getApplicationContext()));
        txtCity.setText("City : " + LicenseData.getCity(getApplicationContext()));
    }

    /**
     * With no stored client ID, the MainActivity instance held in its static field is also
     * finished, so both screens close. With a client ID, only this screen closes. Any exception
     * from reaching that instance is caught and printed.
     */
    public void myFinish() {
        if (LicenseData.getClientID(getApplicationContext()).equals("")) {
            try {
                MainActivity.MainActivity.finish();
            } catch (Exception s) {
                s.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Back goes through myFinish so that it follows the same close rule as the arrow and Start
     * buttons.
     */
    @Override
    public void onBackPressed() {
        myFinish();
    }


    /**
     * Asks the service whether the stored client ID holds a license and records the answer with
     * LicenseData.setIsLicense. The screen ends up the same whether the request succeeds or fails:
     * the details panel is shown and setText reads whatever flag is now stored.
     */
    private class CheckLicAsync extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (android.os.Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // The dialog cannot be dismissed by the user, so the screen stays blocked until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(License_Activity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            Log.e("Calls", "CheckLicAsync");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Fetches the server address again when the day from GetDetails.getDateYMD differs
            // from the date MySession holds, or when no address is stored. Otherwise the saved
            // address is reused. The '' prefix stores a null reply as the text 'null'.
            if (!GetDetails.getDateYMD().equals(MySession.getUrlUpdateDate(getApplicationContext())) || MySession.getUrlUpdate(getApplicationContext()).equals("")) {
                String mUrl = "" + GetDataFromUrl.GetData("http://license-server.example/SERVERURL2.TXT");
                MySession.setUrlUpdate(getApplicationContext(), mUrl);
            }
            String IsLic;

            List<String> M = new ArrayList<String>();
            // The parameter list is sent as its toString form, with entries in brackets separated
            // by ', '.
            M.add(OB.SetData("ClientId", LicenseData.getClientID(getApplicationContext())));

            Log.e("CheckLic Para", "-" + M.toString());

            // Prefixing '' turns a null reply into 'null'. JSONObject rejects that text, so
            // control lands in the empty catch and the stored flag stays as it was.
            String Result = "" + GetDataFromSVC.GetData("ED", M.toString(), "storeA_CheckLic");
            Log.e("CheckLic", "-" + Result);

            try {
                JSONObject jsonObject = new JSONObject(Result);
                if (jsonObject != null) {
                    if (jsonObject.has("ECOUNT")) {
                        JSONArray jsonarray = jsonObject.getJSONArray("ECOUNT");

                        // Each row of ECOUNT overwrites the stored flag, so with several rows the
                        // last one wins. A missing key or an empty array leaves the earlier value.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobjData = jsonarray.getJSONObject(i);

                            IsLic = jsonobjData.getString("IsLic");

                            LicenseData.setIsLicense(getApplicationContext(), IsLic);
                        }
                    }
                }
            } catch (Exception SE) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even when the request failed, so the details panel appears with the flag
            // that was stored before.
            layRegister.setVisibility(View.GONE);
            layRegister2.setVisibility(View.VISIBLE);
            layStart.setVisibility(View.VISIBLE);

            Log.e("Ends", "CheckLicAsync");
            setText();
        }
    }


    /**
     * Asks the service whether this device identifier already has a client record for this product
     * code, and if so stores the ID and profile. After the lookup, a stored client ID leads on to
     * calllic; otherwise the registration form is shown.
     */
    private class CheckClientIdAsync extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (android.os.Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            progressDialog = new ProgressDialog(License_Activity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            Log.e("Call", "CheckClientIdAsync");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            if (!GetDetails.getDateYMD().equals(MySession.getUrlUpdateDate(getApplicationContext())) || MySession.getUrlUpdate(getApplicationContext()).equals("")) {
                String mUrl = "" + GetDataFromUrl.GetData("http://license-server.example/SERVERURL2.TXT");
                MySession.setUrlUpdate(getApplicationContext(), mUrl);
            }
            String ClientId;

            List<String> M = new ArrayList<String>();
            M.add(OB.SetData("IMEI", sImei));
            M.add(OB.SetData("ProductCode", LicenseData.ProductCode));
            Log.e("CheckClientId Para", "-" + M.toString());

            String Result = "" + GetDataFromSVC.GetData("ED", M.toString(), "storeA_CheckClientId");
            Log.e("CheckClientId", "-" + Result);

            try {
                JSONObject jsonObject = new JSONObject(Result);
                if (jsonObject != null) {
                    if (jsonObject.has("ECOUNT")) {
                        JSONArray jsonarray = jsonObject.getJSONArray("ECOUNT");

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobjData = jsonarray.getJSONObject(i);

                            ClientId = "" + jsonobjData.getString("ClientId");

                            // A ClientId of '0', empty text or 'null' in any letter case counts as
                            // no record, so 'NULL' is rejected too. The ID is saved before the
                            // profile fields are read. A row missing Name, MobileNo, City or
                            // EmailId therefore still keeps the stored ID, and only setAll is
                            // skipped.
                            if (!ClientId.equals("0") && !ClientId.equals("") && !ClientId.toLowerCase().equals("null")) {
                                LicenseData.setClientID(getApplicationContext(), ClientId);
                                try {
                                    String mmName = jsonobjData.getString("Name");
                                    String mmMobileNo = jsonobjData.getString("MobileNo");
                                    String mmCity = jsonobjData.getString("City");
                                    String mmEmailId = jsonobjData.getString("EmailId");

                                    LicenseData.setAll(getApplicationContext(), ClientId, mmName, mmMobileNo, mmEmailId, mmCity);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception SE) {
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("Ends", "CheckClientIdAsync");

            // This checks the stored value, not the reply. A failed request leaves the ID empty
            // and shows the registration form.
            if (!LicenseData.getClientID(getApplicationContext()).equals("")) {
                calllic();
            } else {
                layRegister.setVisibility(View.VISIBLE);
                layRegister2.setVisibility(View.GONE);
                layStart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers the user with the form values, device identifier, device summary and product code.
     * A returned ClientId is saved with the form profile. onPostExecute then moves on to calllic,
     * or shows an error toast when no ID is stored.
     */
    private class SignupAsync extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        String Result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (android.os.Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            progressDialog = new ProgressDialog(License_Activity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            Log.e("Call", "SignupAsync");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            if (!GetDetails.getDateYMD().equals(MySession.getUrlUpdateDate(getApplicationContext())) || MySession.getUrlUpdate(getApplicationContext()).equals("")) {
                String mUrl = "" + GetDataFromUrl.GetData("http://license-server.example/SERVERURL2.TXT");
                MySession.setUrlUpdate(getApplicationContext(), mUrl);
            }
            String ClientId;
            List<String> M = new ArrayList<String>();

            M.add(OB.SetData("Name", sName));
            M.add(OB.SetData("MobileNo", sMobile));
            M.add(OB.SetData("CityName", sCity));
            M.add(OB.SetData("EmailId", sEmail));
            M.add(OB.SetData("IMEI", sImei));
            M.add(OB.SetData("DeviceInfo", sDevice));
            M.add(OB.SetData("ProductCode", LicenseData.ProductCode));

            Log.e("SignUp Para", "-" + M.toString());
            Result = "" + GetDataFromSVC.GetData("ED", M.toString(), "storeA_ClientSignUp");
            Log.e("SignUp", "-" + Result);
            try {
                JSONObject jsonObject = new JSONObject(Result);
                if (jsonObject != null) {
                    if (jsonObject.has("ECOUNT")) {
                        JSONArray jsonarray = jsonObject.getJSONArray("ECOUNT");

                        // Each row saves its ClientId with the form values, so with several rows
                        // the last ID is the one kept.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobjData = jsonarray.getJSONObject(i);
                            ClientId = jsonobjData.getString("ClientId");
                            LicenseData.setClientID(getApplicationContext(), ClientId);
                            LicenseData.setAll(getApplicationContext(), ClientId, sName, sMobile, sEmail, sCity);
                        }
                    }
                }
            } catch (Exception SE) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Success is judged by the stored client ID rather than by Result. setAll is repeated
            // here on the UI thread with the current form values before the license check starts.
            if (!LicenseData.getClientID(getApplicationContext()).equals("")) {
                LicenseData.setAll(getApplicationContext(), LicenseData.getClientID(getApplicationContext()), sName, sMobile, sEmail, sCity);
                calllic();
            } else {
                ToastMsg.mToastMsg(getApplicationContext(), "!Oops something wrong please try again.", 1);
            }
            Log.e("Ends", "SignupAsync");
            // Refills the device fields only if sImei is still empty; otherwise getDevice returns
            // without changing anything.
            getDevice();
        }
    }

}
