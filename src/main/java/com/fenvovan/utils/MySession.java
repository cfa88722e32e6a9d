/*
 * Persists login pairs for the Merchant, Agent, DO, CLIA and PS roles, the PS date, and the
 * service base URL with its update date. All of them live in the private SharedPreferences file
 * named by PREFERENCES_Session. Every method reopens that file from the given context into the
 * shared static handle. Getters return an empty string when a key is absent. setUrlUpdate and
 * getUrlUpdate also copy the URL into URLString.WebURL, which GetDataFromSVC builds its endpoint
 * from, so one of them must run before the first service call.
 */
package com.fenvovan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySession {
    /**
     * Every key below lives in this one file, so all roles share storage and each key name must
     * stay distinct from the others.
     */
    public static final String PREFERENCES_Session = "Session";
    public static final String Share_Merchant_Username = "Merchant_Username";
    public static final String Share_Merchant_Password = "Merchant_Password";

    public static final String Share_Agent_Username = "Agent_Username";
    public static final String Share_Agent_Password = "Agent_Password";

    /**
     * These keys hold the parsed base URL and the date string saved alongside it by setUrlUpdate.
     */
    public static final String Share_UrlUpdate = "UrlUpdate";
    public static final String Share_UrlUpdateDate = "UrlUpdateDate";

    public static final String Share_DO_Username = "DO_Username";
    public static final String Share_DO_Password = "DO_Password";

    public static final String Share_CLIA_Username = "CLIA_Username";
    public static final String Share_CLIA_Password = "CLIA_Password";

    public static final String Share_PSUserName = "PSUserName";
    public static final String Share_PSPassword = "PSPassword";
    public static final String Share_PSDate = "PSDate";
    /**
     * Each method overwrites this handle with the file for the context it is given, and no method
     * relies on an earlier value.
     */
    public static SharedPreferences sharedpreferences_Session;
    /**
     * Assigned by the setters and by the URL methods. The credential getters leave it unchanged.
     */
    public static Context mContext = null;


    public static void setPSUser(Context context_Login, String username,
                                 String Password, String Date) {
        // All three PS values go through one editor and one commit, which writes them
        // synchronously before returning. A null argument removes that key, so its getter then
        // returns an empty string.
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        mContext = context_Login;

        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_PSUserName, username);
        editor.putString(Share_PSPassword, Password);
        editor.putString(Share_PSDate, Date);
        editor.commit();
    }

    public static String getPSUserName(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        // The contains check and the "" default both yield an empty string for a missing key, so
        // callers cannot tell an unset value from a stored empty one.
        if (sharedpreferences_Session.contains(Share_PSUserName)) {
            return sharedpreferences_Session.getString(Share_PSUserName, "");
        } else
            return "";

    }
    public static String getPSPassword(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_PSPassword)) {
            return sharedpreferences_Session.getString(Share_PSPassword, "");
        } else
            return "";

    }

    //Merchant
    public static void setMerchantUser(Context context_Login, String username, String Password) {
        // Follows the same pattern as setPSUser, here for the merchant pair. A later call replaces
        // both stored values.
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        mContext = context_Login;

        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_Merchant_Username, username);
        editor.putString(Share_Merchant_Password, Password);
        editor.commit();
    }

    public static String getMerchantUserName(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_Merchant_Username)) {
            return sharedpreferences_Session.getString(Share_Merchant_Username, "");
        } else
            return "";

    }

    public static String getMerchantPassword(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_Merchant_Password)) {
            return sharedpreferences_Session.getString(Share_Merchant_Password, "");
        } else
            return "";
    }

    //Agent
    public static void setAgentUser(Context context_Login, String username, String Password) {
        // Follows the same pattern for the agent pair, overwriting both keys together.
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        mContext = context_Login;

        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_Agent_Username, username);
        editor.putString(Share_Agent_Password, Password);
        editor.commit();
    }

    public static String getAgentUserName(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_Agent_Username)) {
            return sharedpreferences_Session.getString(Share_Agent_Username, "");
        } else
            return "";

    }

    public static String getAgentPassword(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_Agent_Password)) {
            return sharedpreferences_Session.getString(Share_Agent_Password, "");
        } else
            return "";
    }

    ///DO
    public static void setDOUser(Context context_Login, String UserName, String Password) {
        // Follows the same pattern for the DO pair, overwriting both keys together.
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        mContext = context_Login;

        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_DO_Username, UserName);
        editor.putString(Share_DO_Password, Password);
        editor.commit();
    }

    public static String getDOUserName(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_DO_Username)) {
            return sharedpreferences_Session.getString(Share_DO_Username, "");
        } else
            return "";

    }

    public static String getDOPassword(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_DO_Password)) {
            return sharedpreferences_Session.getString(Share_DO_Password, "");
        } else
            return "";

    }

    ///CLIA

    public static void setCLIAUser(Context context_Login, String UserName, String Password) {
        // Follows the same pattern for the CLIA pair, overwriting both keys together.
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        mContext = context_Login;

        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_CLIA_Username, UserName);
        editor.putString(Share_CLIA_Password, Password);
        editor.commit();
    }

    public static String getCLIAUserName(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_CLIA_Username)) {
            return sharedpreferences_Session.getString(Share_CLIA_Username, "");
        } else
            return "";

    }

    public static String getCLIAPassword(Context context_Login) {
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_CLIA_Password)) {
            return sharedpreferences_Session.getString(Share_CLIA_Password, "");
        } else
            return "";
    }

    //dates

    public static String getPSDate(Context context_Login) {
        // Returns the date exactly as setPSUser stored it, with no parsing or format check.
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_PSDate)) {
            return sharedpreferences_Session.getString(Share_PSDate, "");
        } else
            return "";

    }

    /**
     * Stores the given string unchanged. setUrlUpdate calls this with GetDetails.getDateYMD()
     * right after saving the URL.
     */
    public static void setUrlUpdateDate(Context context_Login, String UrlUpdateDate) {
        mContext = context_Login;
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_UrlUpdateDate, UrlUpdateDate);
        editor.commit();
    }

    public static String getUrlUpdateDate(Context context_Login) {
        mContext = context_Login;
        sharedpreferences_Session = context_Login.getSharedPreferences(MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_UrlUpdateDate)) {
            return sharedpreferences_Session.getString(Share_UrlUpdateDate, "");
        } else
            return "";
    }

    public static void setUrlUpdate(Context context_Login, String ServerData) {
        mContext = context_Login;
        // The server URL is the text between the first and second ';'
        String UrlUpdate = ServerData.substring(ServerData.indexOf(";") + 1, ServerData.length());
        UrlUpdate = UrlUpdate.substring(0, UrlUpdate.indexOf(";"));
        if (!UrlUpdate.contains("http"))
            UrlUpdate = "http://" + UrlUpdate;
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_UrlUpdate, UrlUpdate);
        // The URL is committed first, the date is saved by a second commit, and only then is
        // WebURL switched, so later service calls use the new address.
        editor.commit();
        MySession.setUrlUpdateDate(context_Login, GetDetails.getDateYMD());
        URLString.WebURL = UrlUpdate;
    }

    /**
     * Reads the stored URL and also loads it into URLString.WebURL. When nothing is stored, it
     * returns "" and leaves WebURL unchanged.
     */
    public static String getUrlUpdate(Context context_Login) {
        String UrlUpdate = "";
        mContext = context_Login;
        sharedpreferences_Session = context_Login.getSharedPreferences(
                MySession.PREFERENCES_Session, Context.MODE_PRIVATE);

        if (sharedpreferences_Session.contains(Share_UrlUpdate)) {
            URLString.WebURL = sharedpreferences_Session.getString(Share_UrlUpdate, "");
            return sharedpreferences_Session.getString(Share_UrlUpdate, "");
        } else
            return UrlUpdate;
    }
}
