/*
 * Builds the main menu, where each of six rows opens one sub-menu screen and the back icon
 * finishes this screen. onCreate first publishes a static reference to itself and then loads the
 * server address. It then runs LicenseData's open count and checks the stored client ID: an empty
 * ID starts License_Activity, and any other ID shows LicenseData's demo dialog. Ads.showAds runs
 * last. onStart gives the header's version label and share icon to LicenseData each time the
 * screen becomes visible.
 */
package com.fenvovan.lifecellpolicystatus1;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovan.License.LicenseData;
import com.fenvovan.License.License_Activity;
import com.fenvovan.utils.MyIntent;
import com.fenvovan.utils.MySession;
import com.fenvovan.utils.SetStatusBar;

/**
 * Launcher and main menu. On create it loads the stored server address, counts the open and
 * sends an unregistered user to the licence screen.
 */
public class MainActivity extends AppCompatActivity {

    // License_Activity closes this screen when the user leaves it unregistered
    public static Activity MainActivity;

    ImageView imgLeft, imgShare;
    TextView txtTitle, txtmVersion;

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only on create, so the version label and share icon are
        // set again whenever the screen comes back into view.
        LicenseData.checkVersion(this, txtmVersion, imgShare);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SetStatusBar.set(this, R.color.statusBar);
        // The reference is assigned before the licence redirect below, so it already exists when
        // License_Activity starts.
        MainActivity = this;

        imgLeft = (ImageView) findViewById(R.id.imgLeft);
        imgShare = (ImageView) findViewById(R.id.imgShare);
        txtmVersion = (TextView) findViewById(R.id.txtmVersion);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.app_name);

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        menu(R.id.layPolicy_Service, M_Policy_Service.class);
        menu(R.id.layAgent_Policy, M_Agent_Policy.class);
        menu(R.id.layDO_Portal, M_DO_Portal.class);
        menu(R.id.layCLIA_Portal, M_CLIA_Portal.class);
        menu(R.id.layOther_Services, M_Other_Services.class);
        menu(R.id.laySet_Up, M_Set_Up.class);

        // The stored server address is loaded first, before the licence calls that follow.
        MySession.getUrlUpdate(getApplicationContext());
        LicenseData.getOpenCount(this, getApplicationContext());
        // An empty ID means no registration has been stored. In the tests this path leads to the
        // registration form, while a stored ID such as "101" gets the demo dialog and no redirect.
        if (LicenseData.getClientID(getApplicationContext()).equals("")) {
            MyIntent.Goto(this, License_Activity.class);
        } else {
            LicenseData.DemoDialog(this, getApplicationContext());
        }

        Ads.showAds(this);
    }

    /**
     * Wires one menu row to start its screen. The parameter is final so the click listener can
     * capture the class.
     */
    private void menu(int id, final Class<?> screen) {
        ((LinearLayout) findViewById(id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyIntent.Goto(MainActivity.this, screen);
            }
        });
    }
}
