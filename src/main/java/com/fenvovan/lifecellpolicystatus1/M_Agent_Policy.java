/*
 * Menu of agent policy features. Four entries open other screens only when an agent username is
 * stored in MySession, and a fifth opens a dialog that saves a username and password. checkUser
 * reads the stored name; if it is missing, checkUser opens the same dialog, shows a toast and
 * returns false, and the entry does nothing more. UserDialog fills its fields from the session and
 * saves both values only when neither is empty. The top-left icon and the back entry both close
 * the screen.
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

import com.fenvovan.Agent_Policy.Lapset_Policy;
import com.fenvovan.Agent_Policy.Policy_Holders_Birthday;
import com.fenvovan.Agent_Policy.Premium_Paid_Statement;
import com.fenvovan.Agent_Policy.Total_Policy;
import com.fenvovan.License.LicenseData;
import com.fenvovan.utils.MyIntent;
import com.fenvovan.utils.MySession;
import com.fenvovan.utils.SetStatusBar;
import com.fenvovan.utils.ToastMsg;

public class M_Agent_Policy extends AppCompatActivity {

    LinearLayout layTotal_Policy,layLapsed_Policy,layPolicy_Holder_Birthday,laySave_Agent_Portal_Id_Password,layPremium_Paid_Statement,layBack;
    TextView txtTitle,txtmVersion;
    ImageView imgLeft,imgShare;


    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate, so the version text and the share icon passed here are already
        // looked up.
        LicenseData.checkVersion(this,txtmVersion,imgShare);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m_agent_policy);
        SetStatusBar.set(this,R.color.statusBar);
        imgLeft=(ImageView) findViewById(R.id.imgLeft);
        imgShare=(ImageView) findViewById(R.id.imgShare);
        txtmVersion=(TextView)findViewById(R.id.txtmVersion);
        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("Agent Policy");

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layTotal_Policy=(LinearLayout) findViewById(R.id.layTotal_Policy);
        layLapsed_Policy=(LinearLayout) findViewById(R.id.layLapsed_Policy);
        layPolicy_Holder_Birthday=(LinearLayout) findViewById(R.id.layPolicy_Holder_Birthday);
        laySave_Agent_Portal_Id_Password=(LinearLayout) findViewById(R.id.laySave_Agent_Portal_Id_Password);
        layPremium_Paid_Statement=(LinearLayout) findViewById(R.id.layPremium_Paid_Statement);
        layBack=(LinearLayout) findViewById(R.id.layBack);

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each guarded entry calls checkUser first. On false the dialog is already open and no
        // screen starts, so after saving the user taps the entry again.
        layTotal_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkUser()){

                    MyIntent.Goto(M_Agent_Policy.this, Total_Policy.class);
                }
            }
        });

        layLapsed_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkUser()){

                    MyIntent.Goto(M_Agent_Policy.this, Lapset_Policy.class);
                }
            }
        });
        layPolicy_Holder_Birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkUser()){

                    MyIntent.Goto(M_Agent_Policy.this, Policy_Holders_Birthday.class);
                }
            }
        });

        // Opens the dialog without checking anything, so stored values can be changed at any time.
        laySave_Agent_Portal_Id_Password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setUser();
            }
        });
        layPremium_Paid_Statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkUser()){

                    MyIntent.Goto(M_Agent_Policy.this, Premium_Paid_Statement.class);
                }
            }
        });

        Ads.showAds(this);
    }

    // Opens the user dialog when no agent user is stored yet
    public boolean checkUser() {

        boolean check=true;
        // Adding the empty string turns a null result into the text "null". So an unset name (null
        // becomes "null") and an empty name both fail the check below.
        String strUser=""+ MySession.getAgentUserName(this.getApplicationContext());
        if(strUser.equals("")||strUser.equals("null")){

            // The dialog opens and the toast shows at once. The method returns false without
            // waiting for the user's input.
            setUser();
            ToastMsg.mToastMsg(this.getApplicationContext(),"Please First Set Username Password",Toast.LENGTH_LONG);
            check=false;
        }
        return check;
    }

    public void setUser() {

        // Each call builds a new dialog, so checkUser and the save entry each open their own
        // instance.
        UserDialog ad = new UserDialog(this);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.setCanceledOnTouchOutside(false);
        // Outside touches and the back key are both blocked, so only the Set or Cancel buttons
        // close the dialog.
        ad.setCancelable(false);
        // The keyboard stays hidden when the dialog first appears.
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ad.show();
    }

    /**
     * Inner (non-static) dialog: it reads and writes the session through the enclosing activity's
     * application context.
     */
    public class UserDialog extends Dialog {

        public Context context;
        LinearLayout layCancel,laySet;
        TextView txtDialogTitle;
        EditText edUsername,edPassword;

        public UserDialog(Activity activity) {
            super(activity, R.style.MYDIALOG);
            this.context = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.user_id_password_dialog);
            txtDialogTitle = (TextView) findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Set Agent User");
            edUsername = (EditText) findViewById(R.id.edUsername);
            edPassword = (EditText) findViewById(R.id.edPassword);
            layCancel = (LinearLayout) findViewById(R.id.layCancel);
            laySet = (LinearLayout) findViewById(R.id.laySet);

            // The fields are prefilled from the session, so reopening the dialog shows the stored
            // values for editing.
            edUsername.setText(MySession.getAgentUserName(M_Agent_Policy.this.getApplicationContext()));
            edPassword.setText(MySession.getAgentPassword(M_Agent_Policy.this.getApplicationContext()));

            laySet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String strUser = edUsername.getText().toString();
                    String strPassword = edPassword.getText().toString();

                    // The username is checked before the password, so only the first empty field
                    // gets a toast. For example, if both are empty, only "Please Enter Username"
                    // appears. Text made only of spaces counts as filled.
                    if (!strUser.equals("")) {
                        if (!strPassword.equals("")) {

                            // Both values are saved before the dialog closes; on any empty field
                            // the dialog stays open.
                            MySession.setAgentUser(M_Agent_Policy.this.getApplicationContext(), strUser, strPassword);
                            UserDialog.this.dismiss();

                        } else {
                            ToastMsg.mToastMsg(M_Agent_Policy.this.getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastMsg.mToastMsg(M_Agent_Policy.this.getApplicationContext(), "Please Enter Username", Toast.LENGTH_LONG);
                    }
                }
            });
            layCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without saving, so guarded entries stay blocked
                    // until a username is stored.
                    UserDialog.this.dismiss();
                }
            });

        }
    }
}
