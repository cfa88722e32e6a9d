/*
 * Shows the policy service menu, where each row first checks that a merchant user name is stored.
 * If one is, the row either opens its screen through MyIntent.Goto or, for the three quotation
 * rows, shows an alert through Ads.showAlert. If none is stored, checkUser opens UserDialog and
 * shows a toast instead, so the first tap only prompts and the user must tap again after saving.
 * UserDialog fills its fields from MySession and writes both values back only when neither is
 * empty. onCreate binds txtmVersion and imgShare, and Android's lifecycle runs it before onStart
 * passes those views to LicenseData.checkVersion.
 */
package com.fenvovan.lifecellpolicystatus1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.fenvovan.Policy_Service.Benefit_Illustration;
import com.fenvovan.Policy_Service.Current_NAV;
import com.fenvovan.Policy_Service.LIC_Premium_Calculator;
import com.fenvovan.Policy_Service.NAV_History;
import com.fenvovan.Policy_Service.Pay_Premium_Online;
import com.fenvovan.Policy_Service.PolicyStatus;
import com.fenvovan.Policy_Service.View_Bonus;
import com.fenvovan.utils.MyIntent;
import com.fenvovan.utils.MySession;
import com.fenvovan.utils.SetStatusBar;
import com.fenvovan.utils.ToastMsg;

public class M_Policy_Service extends AppCompatActivity
{
	/**
	 * txtmVersion and imgShare are handed to LicenseData.checkVersion on every onStart, so they
	 * must be bound in onCreate.
	 */
	TextView txtTitle,txtmVersion;
    ImageView imgLeft,imgShare;
	LinearLayout layPolicy_Status, layPolicy_Revival_Quatation, layPolicy_Loan_Quatation, layPolicy_Surrender_Quatation, layCurrent_NAV, layNAV_History, layLIC_Premium_Calculator, layPay_Premium_Online, layBenefit_Illustration, layView_Bonus, layBack;

    /**
     * onStart runs after onCreate and again each time the activity comes back to the foreground,
     * so the version check repeats on every return to this menu.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        LicenseData.checkVersion(this,txtmVersion,imgShare);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_policy_service);

		SetStatusBar.set(this, R.color.statusBar);

        imgLeft = (ImageView) findViewById(R.id.imgLeft);

        imgShare = (ImageView) findViewById(R.id.imgShare);
        txtmVersion = (TextView) findViewById(R.id.txtmVersion);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Policy Service");

        // The header arrow and the layBack row both just finish this activity, returning to
        // whatever screen started it.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        layPolicy_Status = (LinearLayout) findViewById(R.id.layPolicy_Status);
		layPolicy_Revival_Quatation = (LinearLayout) findViewById(R.id.layPolicy_Revival_Quatation);
		layPolicy_Loan_Quatation = (LinearLayout) findViewById(R.id.layPolicy_Loan_Quatation);
		layPolicy_Surrender_Quatation = (LinearLayout) findViewById(R.id.layPolicy_Surrender_Quatation);
		layCurrent_NAV = (LinearLayout) findViewById(R.id.layCurrent_NAV);
		layNAV_History = (LinearLayout) findViewById(R.id.layNAV_History);
		layLIC_Premium_Calculator = (LinearLayout) findViewById(R.id.layLIC_Premium_Calculator);
		layPay_Premium_Online = (LinearLayout) findViewById(R.id.layPay_Premium_Online);
		layBenefit_Illustration = (LinearLayout) findViewById(R.id.layBenefit_Illustration);
		layView_Bonus = (LinearLayout) findViewById(R.id.layView_Bonus);
		layBack = (LinearLayout) findViewById(R.id.layBack);

		layBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		layPolicy_Status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                // The target screen opens only when checkUser returns true; on false the click
                // ends here and nothing is queued to run after the user is saved.
                if (checkUser())
                {
                    MyIntent.Goto(M_Policy_Service.this, PolicyStatus.class);
                }
            }
		});

		layPolicy_Revival_Quatation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    // The quotation rows still require a stored user before showing this alert, so
                    // without one the user sees the set-user dialog rather than the message.
                    Ads.showAlert(M_Policy_Service.this, "This feature is not available now from portal");
                }
            }
		});

		layPolicy_Loan_Quatation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    Ads.showAlert(M_Policy_Service.this, "This feature is not available now from portal");
                }
            }
		});

		layPolicy_Surrender_Quatation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    Ads.showAlert(M_Policy_Service.this, "This feature is not available now from portal");
                }
            }
		});

		layCurrent_NAV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    MyIntent.Goto(M_Policy_Service.this,Current_NAV.class);
                }
            }
		});

		layNAV_History.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    MyIntent.Goto(M_Policy_Service.this,NAV_History.class);
                }
            }
		});

		layLIC_Premium_Calculator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    MyIntent.Goto(M_Policy_Service.this,LIC_Premium_Calculator.class);
                }
            }
		});

		layPay_Premium_Online.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    MyIntent.Goto(M_Policy_Service.this,Pay_Premium_Online.class);
                }
            }
		});

		layBenefit_Illustration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    MyIntent.Goto(M_Policy_Service.this,Benefit_Illustration.class);
                }
            }
		});

		layView_Bonus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
                if (checkUser())
                {
                    MyIntent.Goto(M_Policy_Service.this,View_Bonus.class);
                }
            }
		});

        // Ads are requested only after every row listener is bound, as the last step of onCreate.
        Ads.showAds(this);
    }

    /**
     * Prefixing with "" turns a null result into the text "null". For example, a null from
     * getMerchantUserName gives sUser "null", which fails the check just like an empty name.
     * Either case opens the dialog, shows the toast and returns false.
     */
    public boolean checkUser()
    {
        boolean check = true;
        String sUser = "" + MySession.getMerchantUserName(getApplicationContext());

        if (sUser.equals("") || sUser.equals("null"))
        {
            // The dialog and the toast are both non-blocking, so checkUser returns false at once
            // while the dialog is still open.
            setUser();

            ToastMsg.mToastMsg(getApplicationContext(), "Please First Set Username Password", Toast.LENGTH_LONG);

            check=false;
        }

        return check;
    }

    /**
     * A new dialog is built on each call. Because it can't be cancelled by back or by an outside
     * touch, only a successful Set or the Cancel row closes it.
     */
    public void setUser()
    {
        UserDialog dialog = new UserDialog(M_Policy_Service.this);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the dialog first appears, even
        // though it holds EditText fields.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }

    /**
     * Inner (non-static) class, so it is tied to its M_Policy_Service instance and can only be
     * created from one, as setUser does.
     */
    public class UserDialog extends Dialog
    {
        public Context c;
        TextView txtDialogTitle;
        EditText edUsername, edPassword;
        LinearLayout layCancel, laySet;

        public UserDialog(Activity a)
        {
            // The dialog takes its theme from R.style.MYDIALOG and is attached to the passed
            // activity.
            super(a, R.style.MYDIALOG);
            this.c = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.user_id_password_dialog);

            txtDialogTitle = (TextView) findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Set Merchant User");

            edUsername = (EditText) findViewById(R.id.edUsername);
            edPassword = (EditText) findViewById(R.id.edPassword);
            layCancel = (LinearLayout) findViewById(R.id.layCancel);
            laySet = (LinearLayout) findViewById(R.id.laySet);

            // Both fields are prefilled with the currently stored merchant user name and password,
            // so reopening the dialog shows the saved values for editing.
            edUsername.setText(MySession.getMerchantUserName(getApplicationContext()));
            edPassword.setText(MySession.getMerchantPassword(getApplicationContext()));

            laySet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String sUser="", sPassword="";

                    sUser = edUsername.getText().toString();
                    sPassword = edPassword.getText().toString();

                    // The user name is checked first, then the password. With both empty, only
                    // "Please Enter Username" is shown, and the dialog stays open in every failing
                    // case. Text is not trimmed, so a single space counts as filled in.
                    if (!sUser.equals("")) {
                        if (!sPassword.equals("")) {
                            // Both values are saved together before dismiss, so a later checkUser
                            // call sees the new user name and lets the row through.
                            MySession.setMerchantUser(getApplicationContext(), sUser, sPassword);

                            dismiss();
                        } else {
                            ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastMsg.mToastMsg(getApplicationContext(), "Please Enter Username", Toast.LENGTH_LONG);
                    }
                }
            });

            layCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Cancel closes the dialog without saving, so the next row tap finds no user
                    // again and reopens this dialog.
                    dismiss();
                }
            });
        }
    }
}
