/*
 * Shows a menu screen whose list entries, apart from Back and the save-credentials entry, act only
 * after a CLIA username has been stored. Each gated entry calls checkUser, which reads that
 * username from MySession. When it is missing, checkUser opens UserDialog and returns false, so
 * the tap does nothing. UserDialog reads and writes the same MySession username and password, so
 * saving there lets the next tap through. onStart hands header views bound in onCreate to
 * LicenseData.checkVersion, so onCreate must find them first.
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

import com.fenvovan.CLIA_Portal.Agent_Birthday;
import com.fenvovan.CLIA_Portal.Customer_Birthday;
import com.fenvovan.License.LicenseData;
import com.fenvovan.utils.MyIntent;
import com.fenvovan.utils.MySession;
import com.fenvovan.utils.SetStatusBar;
import com.fenvovan.utils.ToastMsg;

public class M_CLIA_Portal extends AppCompatActivity {
    
    ImageView imgLeft, imgShare;
    LinearLayout layTotal_Agency_List, layAgent_License_Expiry, layPAN_Card_Details, 
            layIRDA_Exam_Hall_Ticket, layIRDA_Exam_Result, laySave_Poratal_ID_Password, 
            layAgent_Birthday, layCustomer_Birthday, layBack;
    TextView txtTitle, txtmVersion;

    @Override
    public void onStart() {
        super.onStart();
        LicenseData.checkVersion(this, txtmVersion, imgShare);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_clia_portal);
        SetStatusBar.set(this, R.color.statusBar);

	    imgLeft = findViewById(R.id.imgLeft);
	    imgShare = findViewById(R.id.imgShare);
        txtmVersion = findViewById(R.id.txtmVersion);
	    txtTitle = findViewById(R.id.txtTitle);
	    txtTitle.setText("CLIA Portal");
	    
	    // The header back icon and the layBack entry both just finish this screen without checking
	    // any stored user.
	    imgLeft.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    finish();
		    }
	    });
        
        layTotal_Agency_List = findViewById(R.id.layTotal_Agency_List);
        layAgent_License_Expiry = findViewById(R.id.layAgent_License_Expiry);
        layPAN_Card_Details = findViewById(R.id.layPAN_Card_Details);
        layIRDA_Exam_Hall_Ticket = findViewById(R.id.layIRDA_Exam_Hall_Ticket);
        layIRDA_Exam_Result = findViewById(R.id.layIRDA_Exam_Result);
        laySave_Poratal_ID_Password = findViewById(R.id.laySave_Poratal_ID_Password);
        layAgent_Birthday = findViewById(R.id.layAgent_Birthday);
        layCustomer_Birthday = findViewById(R.id.layCustomer_Birthday);
        layBack = findViewById(R.id.layBack);
        
        layBack.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		        finish();
	        }
        });
        
        // This and the next four entries share one pattern: they act only when checkUser returns
        // true, and then show an alert with a fixed message.
        layTotal_Agency_List.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		        if(checkUser()) {
                   Ads.showAlert(M_CLIA_Portal.this, "Under Development");
                }
	        }
        });
	    
	    layAgent_License_Expiry.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if(checkUser()) {
                    Ads.showAlert(M_CLIA_Portal.this, "Under Development");
                }
		    }
	    });
	    
	    layPAN_Card_Details.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if(checkUser()) {
                   Ads.showAlert(M_CLIA_Portal.this, "Under Development");
                }
		    }
	    });
	    
	    layIRDA_Exam_Hall_Ticket.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if(checkUser()) {
                   Ads.showAlert(M_CLIA_Portal.this, "Under Development");
                }
		    }
	    });
	    
	    layIRDA_Exam_Result.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if(checkUser()) {
                    Ads.showAlert(M_CLIA_Portal.this, "Under Development");
                } 
		    }
	    });
	    
	    // The two birthday entries open their own screens through MyIntent.Goto, again only once a
	    // username is stored.
	    layAgent_Birthday.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
                if(checkUser()) {
	                MyIntent.Goto(M_CLIA_Portal.this, Agent_Birthday.class);
                }
		    }
	    });
	    
	    layCustomer_Birthday.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
                if(checkUser()) {
	                MyIntent.Goto(M_CLIA_Portal.this, Customer_Birthday.class);
	            }
		    }
	    });
        
        // Not gated by checkUser, so the dialog opens whether or not a username exists, which lets
        // a saved pair be edited.
        laySave_Poratal_ID_Password.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		        setUser();
	        }
        });
        
    }
    
    /**
     * Returns true when a CLIA username is stored. Otherwise it opens the dialog, shows a toast
     * and returns false, so the caller skips its action on this tap; the user must tap again after
     * saving.
     */
    public boolean checkUser() {
        boolean result = true;
        // Prefixing with "" turns a null result into the text "null", which is why that text is
        // tested next; for example, a null username becomes "null" and result ends up false.
        String userName = ""+MySession.getCLIAUserName(getApplicationContext());
        if(userName.equals("") || userName.equals("null")) {
            setUser();
            ToastMsg.mToastMsg(getApplicationContext(), "Please First Set Username Password", Toast.LENGTH_LONG);
            result = false;
        }
        return result;
    }
    
    /**
     * Builds a new dialog on each call. Back presses and outside taps are disabled, so only its
     * Cancel or Set controls close it.
     */
    public void setUser() {
        
        M_CLIA_Portal.UserDialog user = new M_CLIA_Portal.UserDialog(this);
        user.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        user.setCanceledOnTouchOutside(false);
        user.setCancelable(false);
        // Keeps the soft keyboard from opening automatically when the dialog first appears.
        user.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        user.show();
        
    }

    /**
     * Inner dialog that edits the CLIA username and password held in MySession; it is shown by
     * setUser.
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
            txtDialogTitle.setText("Set CLIA User");

            edUsername = findViewById(R.id.edUsername);
            edPassword = findViewById(R.id.edPassword);
            layCancel = findViewById(R.id.layCancel);
            laySet = findViewById(R.id.laySet);

            // Prefills both fields with the saved pair, so editing starts from the current values.
            edUsername.setText(MySession.getCLIAUserName(getApplicationContext()));
            edPassword.setText(MySession.getCLIAPassword(getApplicationContext()));

            laySet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String strUser = edUsername.getText().toString();
                    String strPassword = edPassword.getText().toString();
                    // The username is checked before the password, so with both empty only the
                    // username toast appears. The dialog stays open on either error. Only an exact
                    // empty string is refused, so a value of spaces passes.
                    if(!strUser.equals("")) {
                        if(!strPassword.equals("")) {
                            // Saves both values together and closes; later checkUser calls read
                            // this username.
                            MySession.setCLIAUser(getApplicationContext(), strUser, strPassword);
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

            // Closes without saving. If the dialog came from checkUser, the gated action stays
            // skipped.
            layCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }

}
