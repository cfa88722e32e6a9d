/*
 * Shows a menu screen whose list entries, apart from Back and the save-credentials entry, first
 * require a stored DO username. Each gated entry calls checkUser, which reads that username from
 * MySession. When it is absent, checkUser opens UserDialog and returns false, so that tap has no
 * effect. The dialog saves the DO username and password back to MySession, so the next tap passes.
 * onCreate binds views, wires handlers and then calls Ads.showAds; onStart later passes the bound
 * version text and share icon to LicenseData.checkVersion.
 */
package com.fenvovan.lifecellpolicystatus1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovan.License.LicenseData;
import com.fenvovan.utils.MySession;
import com.fenvovan.utils.SetStatusBar;
import com.fenvovan.utils.ToastMsg;

public class M_DO_Portal extends AppCompatActivity {

    ImageView imgLeft, imgShare;
    LinearLayout layTotal_Agency_List, layAgent_License_Expiry, layPAN_Card_Details, laySFYPI_Incentive_Bonus,
            layIRDA_Exam_Hall_Ticket, layIRDA_Exam_Result, laySave_DO_Portal_ID_Password, layBack;
    TextView txtTitle, txtmVersion;

    @Override
    public void onStart() {
        super.onStart();
        LicenseData.checkVersion(this, txtmVersion, imgShare);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_do_portal);
        SetStatusBar.set(this, R.color.statusBar);
        
        imgLeft = findViewById(R.id.imgLeft);
        imgShare = findViewById(R.id.imgShare);
        txtmVersion = findViewById(R.id.txtmVersion);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("D O Portal");

        // The header back icon and layBack both finish the screen without any user check.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        layTotal_Agency_List = findViewById(R.id.layTotal_Agency_List);
        layAgent_License_Expiry = findViewById(R.id.layAgent_License_Expiry);
        layPAN_Card_Details = findViewById(R.id.layPAN_Card_Details);
        laySFYPI_Incentive_Bonus = findViewById(R.id.laySFYPI_Incentive_Bonus);
        layIRDA_Exam_Hall_Ticket = findViewById(R.id.layIRDA_Exam_Hall_Ticket);
        layIRDA_Exam_Result = findViewById(R.id.layIRDA_Exam_Result);
        laySave_DO_Portal_ID_Password = findViewById(R.id.laySave_DO_Portal_ID_Password);
        layBack = findViewById(R.id.layBack);
         
        layBack.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		        finish();
	        }
        });  
         
        // This and the following five entries each show the same fixed alert, but only after
        // checkUser confirms a DO username is saved.
        layTotal_Agency_List.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
                if(checkUser()) {
                   Ads.showAlert(M_DO_Portal.this, "Under Development");
                }
	        }
        });
        
        layAgent_License_Expiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkUser()) {
                    Ads.showAlert(M_DO_Portal.this, "Under Development");
                }
            }
        });
        
        layPAN_Card_Details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkUser()) {
                    Ads.showAlert(M_DO_Portal.this, "Under Development");
                }
            }
        });
        
        laySFYPI_Incentive_Bonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkUser()) {
                    Ads.showAlert(M_DO_Portal.this, "Under Development");
                }
            }
        });
        
        layIRDA_Exam_Hall_Ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkUser()) {
                    Ads.showAlert(M_DO_Portal.this, "Under Development");
                }
            }
        });
        
        layIRDA_Exam_Result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkUser()) {
                    Ads.showAlert(M_DO_Portal.this, "Under Development");
                }
            }
        });
        
        // Opens the dialog directly, with no username check, so stored DO credentials can be
        // changed at any time.
        laySave_DO_Portal_ID_Password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUser();
            }
        });
        
        // Called last, after every view is bound and every listener is set.
        Ads.showAds(this);
	}
    
    /**
     * True when a DO username is saved. Otherwise it opens the dialog, shows a toast and returns
     * false, so the calling entry does nothing until it is tapped again after saving.
     */
    public boolean checkUser() {
        boolean result = true;
        // Concatenating with "" maps a null username to the text "null", which the next test also
        // rejects; e.g. null gives "null", so result becomes false.
        String userName = ""+MySession.getDOUserName(getApplicationContext());
        if(userName.equals("") || userName.equals("null")) {
            setUser();
            ToastMsg.mToastMsg(getApplicationContext(), "Please First Set Username Password", Toast.LENGTH_LONG);
            result = false;
        }
        return result;
    }
    
    /**
     * Creates a new dialog per call. Disabling cancel and outside-touch means only Cancel or Set
     * can dismiss it.
     */
    public void setUser() {
        
        UserDialog user = new UserDialog(this);
        user.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        user.setCanceledOnTouchOutside(false);
        user.setCancelable(false);
        // Stops the keyboard from popping up as soon as the dialog is shown.
        user.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        user.show();
        
    }

    /**
     * Inner dialog that edits the DO username and password kept in MySession, sharing the layout
     * the CLIA screen uses.
     */
    public class UserDialog extends Dialog {

        public Context c;

        EditText edUsername, edPassword;
        LinearLayout layCancel, laySet;
        TextView txtDialogTitle;

        public UserDialog(Activity a) {
            super(a, R.style.MYDIALOG);
            this.c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.user_id_password_dialog);

            txtDialogTitle = findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Set DO User");

            edUsername = findViewById(R.id.edUsername);
            edPassword = findViewById(R.id.edPassword);
            layCancel = findViewById(R.id.layCancel);
            laySet = findViewById(R.id.laySet);

            // Fills the fields with the currently saved DO pair before the user edits them.
            edUsername.setText(MySession.getDOUserName(getApplicationContext()));
            edPassword.setText(MySession.getDOPassword(getApplicationContext()));

            laySet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String strUser = edUsername.getText().toString();
                    String strPassword = edPassword.getText().toString();
                    // Username is tested first, so both-empty input shows only the username toast.
                    // The dialog remains open on any error. Only an empty string fails, so
                    // whitespace is accepted.
                    if(!strUser.equals("")) {
                        if(!strPassword.equals("")) {
                            // Stores the pair together, then closes; checkUser reads this username
                            // on later taps.
                            MySession.setDOUser(getApplicationContext(), strUser, strPassword);
                            dismiss();
                        }
                        else {
                            ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG);
                        }
                    }
                    else {
                        ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Username", Toast.LENGTH_LONG);
                    }
                }
            });

            // Dismisses without storing anything, leaving any gated action that triggered the
            // dialog unperformed.
            layCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }
    
    

}
