/*
 * Shows a menu screen whose two entries open the doctor and branch location screens through
 * MyIntent.Goto, plus two controls that finish it. onCreate binds the header views and wires the
 * handlers, then calls Ads.showAds. onStart later passes the bound version text and share icon to
 * LicenseData.checkVersion. No stored user is checked before navigating.
 */
package com.fenvovan.lifecellpolicystatus1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovan.License.LicenseData;
import com.fenvovan.Other_Services.Branch_Location;
import com.fenvovan.Other_Services.Doctor_Location;
import com.fenvovan.utils.MyIntent;
import com.fenvovan.utils.SetStatusBar;

public class M_Other_Services extends AppCompatActivity {

    ImageView imgLeft, imgShare;
    LinearLayout layDoctor_Location, layBranch_Location, layBack;
    TextView txtTitle, txtmVersion;

@Override
public void onStart() {
        super.onStart();
        LicenseData.checkVersion(this, txtmVersion, imgShare);
        }

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_other_services);
        SetStatusBar.set(this, R.color.statusBar);
        
        imgLeft = findViewById(R.id.imgLeft);
        imgShare = findViewById(R.id.imgShare);
        txtmVersion = findViewById(R.id.txtmVersion);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Other Services");

        // Both the header icon and layBack simply finish this screen.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override                                                                  
            public void onClick(View view) {
        finish();
        }                         
        }); 
        layDoctor_Location = findViewById(R.id.layDoctor_Location);
        layBranch_Location = findViewById(R.id.layBranch_Location);
        layBack = findViewById(R.id.layBack);


        layBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				finish();
				}
				});
        // Navigation here is not gated; each tap opens the target screen directly.
        layDoctor_Location.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                                    MyIntent.Goto(M_Other_Services.this, Doctor_Location.class);	
				}
				});
        layBranch_Location.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v){
        MyIntent.Goto(M_Other_Services.this, Branch_Location.class);
        }
        });
                                      
        
        // Called last, after all views are bound and listeners set.
        Ads.showAds(this);
        }
}
