/*
 * Shows the set-up menu, whose rows open another screen, a LicenseData dialog or a dialog defined
 * here. The merchant user row opens UserDialog, which reads and writes the same MySession user
 * name and password that M_Policy_Service.checkUser tests before any policy feature runs. The
 * contact row builds a fixed text and shows it in an AlertDialog. The update row opens this app's
 * store listing. As in the policy menu, onCreate binds txtmVersion and imgShare before onStart
 * hands them to LicenseData.checkVersion.
 */
package com.fenvovan.lifecellpolicystatus1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.fenvovan.License.License_Activity;
import com.fenvovan.Set_Up.Bug_Report;
import com.fenvovan.utils.MyIntent;
import com.fenvovan.utils.MySession;
import com.fenvovan.utils.SetStatusBar;
import com.fenvovan.utils.ToastMsg;

public class M_Set_Up extends AppCompatActivity
{
	TextView txtTitle,txtmVersion;
    ImageView imgLeft,imgShare;
    /**
     * One LinearLayout per menu row plus the back row; each is bound in onCreate before its
     * listener is attached.
     */
    LinearLayout layCheck_License, layBank_Details, layMerchant_ID_Password, layContact_Us, layAbout_Us, laySUGGESTIONS, layUpdateApp, layBack;

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs after onCreate on first start and again each time this screen returns to the
        // foreground, repeating the version check.
        LicenseData.checkVersion(this,txtmVersion,imgShare);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_set_up);

		SetStatusBar.set(this, R.color.statusBar);

        imgLeft = (ImageView) findViewById(R.id.imgLeft);

        imgShare = (ImageView) findViewById(R.id.imgShare);
        txtmVersion = (TextView) findViewById(R.id.txtmVersion);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Set Up");

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

		layCheck_License = (LinearLayout) findViewById(R.id.layCheck_License);
		layBank_Details = (LinearLayout) findViewById(R.id.layBank_Details);
		layMerchant_ID_Password = (LinearLayout) findViewById(R.id.layMerchant_ID_Password);
		layContact_Us = (LinearLayout) findViewById(R.id.layContact_Us);
		layAbout_Us = (LinearLayout) findViewById(R.id.layAbout_Us);
		laySUGGESTIONS = (LinearLayout) findViewById(R.id.laySUGGESTIONS);
		layUpdateApp = (LinearLayout) findViewById(R.id.layUpdateApp);
		layBack = (LinearLayout) findViewById(R.id.layBack);

		layBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		layCheck_License.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// This screen finishes right after starting the license screen, so going back from
				// there does not return to this menu.
				MyIntent.Goto(M_Set_Up.this,License_Activity.class);
				M_Set_Up.this.finish();
			}
		});

		layBank_Details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Both the activity and the application context are passed to LicenseData, which
				// builds the bank details dialog.
				LicenseData.showBankDialog(M_Set_Up.this,M_Set_Up.this.getApplicationContext());
			}
		});

		layMerchant_ID_Password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Unlike checkUser in the policy menu, this row always opens the dialog, whether
				// or not a user is already stored, so saved values can be changed here.
				setUser();
			}
		});

		layContact_Us.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				showContactUs();
			}
		});

		layAbout_Us.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				LicenseData.showAboutDialog(M_Set_Up.this,M_Set_Up.this.getApplicationContext());
			}
		});

		laySUGGESTIONS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				MyIntent.Goto(M_Set_Up.this,Bug_Report.class);
			}
		});

		layUpdateApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// getPackageName returns this app's own id, so both links below point to this
				// app's listing.
				String appPackageName = getPackageName(); //App package Name
				try
				{
					// The market: URI is opened by an installed store app; when no app can handle
					// it, startActivity throws ActivityNotFoundException.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (android.content.ActivityNotFoundException anfe) {
					// if no store app handles the market link, open the Google Play page in a browser
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
			}
		});

        // Ads are requested last, after all row listeners are in place.
        Ads.showAds(this);
    }

    /**
     * Builds the contact text line by line. A blank line ("\n\n") separates the address from the
     * contact block. The text is shown in a standard AlertDialog that stays cancelable by back,
     * and its OK button only dismisses it.
     */
    public void showContactUs()
    {
        String sDetails="";

        sDetails = "Example Software Solutions Pvt. Ltd.\n";
        sDetails += "Sample Complex,\n";
        sDetails += "1st Floor, 2-Sample Plot,\n";
        sDetails += "Main Road,\n";
        sDetails += "Sampletown - 000000.(State) \n\n";

        sDetails += "Website : www.vendor.example\n";
        sDetails += "Email : info@vendor.example, contact@vendor.example\n";
        sDetails += "Sales Inq. : 000000 00000, 000000 00001\n";
        sDetails += "Technical Support : 000000 00002";

        new AlertDialog.Builder(this)
                .setTitle("Contact Us")
                .setMessage(sDetails)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same dialog set-up as in M_Policy_Service: the dialog is not cancelable, so only a valid Set
     * or the Cancel row closes it, and the keyboard starts hidden.
     */
    public void setUser()
    {
        UserDialog dialog = new UserDialog(M_Set_Up.this);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }

    /**
     * Behaves the same as M_Policy_Service.UserDialog and writes the same MySession values, so
     * saving here also satisfies checkUser on the policy menu.
     */
    public class UserDialog extends Dialog
    {
        public Context c;
        TextView txtDialogTitle;
        EditText edUsername, edPassword;
        LinearLayout layCancel, laySet;

        public UserDialog(Activity a)
        {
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

            // Prefilled from MySession so the current user name and password can be edited in
            // place.
            edUsername.setText(MySession.getMerchantUserName(getApplicationContext()));
            edPassword.setText(MySession.getMerchantPassword(getApplicationContext()));

            laySet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String sUser="", sPassword="";

                    sUser = edUsername.getText().toString();
                    sPassword = edPassword.getText().toString();

                    // An empty user name is reported before the password is checked. Each failure
                    // only shows a toast and leaves the dialog open.
                    if (!sUser.equals("")) {
                        if (!sPassword.equals("")) {
                            // Both values are stored together, and then the dialog closes.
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
                    // Closes without saving; the stored user, if any, is left unchanged.
                    dismiss();
                }
            });
        }
    }
}
