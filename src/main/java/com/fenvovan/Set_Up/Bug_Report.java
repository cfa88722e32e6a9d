/*
 * Opens a fixed web page in a WebView under the title "BUG / SUGGESTIONS" and shows a modal
 * progress dialog while pages load. onCreate sets up the views and WebView, opens the dialog and
 * then starts the load. MyWebViewClient loads each followed link in the same view and shows the
 * dialog again, and onPageFinished closes it. The WebView and dialog are fields shared by the
 * client, onDestroy and myBack. The back key moves back through the page history before the screen
 * closes.
 */
package com.fenvovan.Set_Up;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovan.License.LicenseData;
import com.fenvovan.lifecellpolicystatus1.Ads;
import com.fenvovan.lifecellpolicystatus1.R;
import com.fenvovan.utils.SetStatusBar;

public class Bug_Report extends AppCompatActivity {

    /**
     * Page opened when the screen is created; later navigation happens only through links on that
     * page.
     */
    String mWebUrl="https://customer.onlinelic.in/LICEPS/portlets/visitor/DoctorLocator/begin.do";
    TextView txtTitle,txtmVersion;
    WebView webView;
    ImageView imgLeft;
    ProgressDialog pd;

    @Override
    public void onStart() {
        super.onStart();
        // txtmVersion is set in onCreate, which runs before onStart, so the view passed here has
        // already been looked up.
        LicenseData.checkVersion(this,txtmVersion,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.doctor_location);
        SetStatusBar.set(this,R.color.statusBar);
        imgLeft=(ImageView) findViewById(R.id.imgLeft);
        txtmVersion=(TextView)findViewById(R.id.txtmVersion);
        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("BUG / SUGGESTIONS");

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView=(WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Applied only on API 18 and below; on newer versions the setting has no effect.
            webView.getSettings().setSavePassword(false);
        }

        // Replace "Android" in the user agent with a timestamp
        String strAgent = webView.getSettings().getUserAgentString();
        // The whole user agent string is scanned as a regular expression match, and each
        // occurrence gets the same timestamp.
        webView.getSettings().setUserAgentString(strAgent.replaceAll("Android", "" + System.currentTimeMillis()));

        // Followed links are routed through MyWebViewClient only because a client is set here.
        webView.setWebViewClient(new MyWebViewClient());

        pd=new ProgressDialog(this);
        pd.setMessage("Please Wait...");
        pd.setCanceledOnTouchOutside(false);
        // The first load runs behind this dialog. The back key can still cancel it, because only
        // outside touches are blocked.
        pd.show();

        webView.loadUrl(mWebUrl);

        Ads.showAds(this);

    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Handles navigation on API 24 and later by loading the URL in this view and returning
         * true. If the dialog is already showing, it is left as it is, so one dialog covers
         * several redirects.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            view.loadUrl(request.getUrl().toString());
            if(!pd.isShowing()) {

                pd.setMessage("Please Wait...");
                pd.show();
            }
            return true;
        }

        /**
         * Pre-API-24 version of the handler above: it loads the URL, logs it, and shows the dialog
         * if it is hidden.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            Log.e("shouldOverrideUrl","-"+url);
            if(!pd.isShowing()) {
                pd.show();
            }
            return true;
        }

        /**
         * Runs once for each finished page and hides the dialog only when it is visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("onPageFinished","-"+url);
            if(pd.isShowing()) {
                pd.dismiss();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The dialog and the WebView go with this window, or a load still running would close
        // the dialog after it is gone
        if(pd.isShowing()) {
            pd.dismiss();
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        myBack();
    }

    public void myBack() {

        // Back goes to the previous page while there is one, and otherwise closes the screen.
        if(webView.canGoBack()) {

            webView.goBack();
        }else {

            finish();
        }
    }
}
