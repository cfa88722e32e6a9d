package com.fenvovan.Policy_Service;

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

/**
 * Shows one fixed page in a WebView. In-page links stay in the same view, each load covered by a
 * progress dialog.
 */
public class Current_NAV extends AppCompatActivity {
    ImageView imgLeft;
    TextView txtTitle, txtmVersion;
    WebView webView;
    String mWebUrl = "https://customer.onlinelic.in/LICEPS/portlets/visitor/CurrentNAV/CurrentNAVDay/CurrentNAVDayController.jpf";
    ProgressDialog pd;


    @Override
    public void onStart() {
        super.onStart();
        // txtmVersion was bound in onCreate, which runs first. The check repeats each time the
        // screen is shown again.
        LicenseData.checkVersion(Current_NAV.this, txtmVersion, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_nav);
        SetStatusBar.set(Current_NAV.this, R.color.statusBar);
        imgLeft = (ImageView) findViewById(R.id.imgLeft);
        txtmVersion = (TextView) findViewById(R.id.txtmVersion);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Current NAV");

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        // enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // don't let older WebViews save passwords
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.getSettings().setSavePassword(false);
        }
        // replace "Android" in the user agent with the current time
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString().replaceAll("Android", System.currentTimeMillis() + ""));
        // The replaceAll above replaces every "Android" match with one timestamp, so "Linux;
        // Android 9" at time 1234 becomes "Linux; 1234 9".
        //  when u click on link in webview opens in the same webview
        webView.setWebViewClient(new MyWebViewClient());
        // Shown before loadUrl so that the first onPageFinished dismisses it. The back key can
        // still cancel it.
        pd = new ProgressDialog(Current_NAV.this);
        pd.setMessage("Please Wait...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        webView.loadUrl(mWebUrl);

        Ads.showAds(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog and the WebView go with this window, or a load still running would close
        // the dialog after it is gone
        if (pd.isShowing()) {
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
        // check if webview can go back on history
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        // when u click on link in webview opens in the same webview
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true after loadUrl stops the WebView from loading the URL a second time by
            // itself.
            webView.loadUrl(url);
            Log.e("shouldOverrideUrl", "-" + url);
            if (!pd.isShowing()) {
                pd.show();
            }
            return true;
        }

        /**
         * Called instead of the String overload on API 24 and later.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            if (!pd.isShowing()) {
                pd.setMessage("Please Wait...");
                pd.show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("onPageFinished", "-" + url);
            // onPageFinished can fire more than once per navigation, so dismiss only when showing.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
