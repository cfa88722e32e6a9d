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
 * Displays one fixed page in a WebView. Links open in the same view, and every load shows a
 * progress dialog.
 */
public class Benefit_Illustration extends AppCompatActivity {
    ImageView imgLeft;
    TextView txtTitle, txtmVersion;
    WebView webView;
    String mWebUrl = "http://203.0.113.10/BeneFitIllustration";
    ProgressDialog pd;


    @Override
    public void onStart() {
        super.onStart();
        // onCreate bound txtmVersion before onStart runs. The check runs again whenever the screen
        // becomes visible.
        LicenseData.checkVersion(Benefit_Illustration.this, txtmVersion, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.benefit_illustration);
        SetStatusBar.set(Benefit_Illustration.this, R.color.statusBar);
        imgLeft = (ImageView) findViewById(R.id.imgLeft);
        txtmVersion = (TextView) findViewById(R.id.txtmVersion);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("Benefit Illustration");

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
        // The replaceAll above puts one timestamp in place of each "Android" match, so "Linux;
        // Android 9" at time 1234 becomes "Linux; 1234 9".
        //  when u click on link in webview opens in the same webview
        webView.setWebViewClient(new MyWebViewClient());
        // Shown before loadUrl so that the first onPageFinished dismisses it. Outside touches
        // don't cancel it, but back does.
        pd = new ProgressDialog(Benefit_Illustration.this);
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
            // Returning true after loadUrl keeps the WebView from also loading this URL itself.
            webView.loadUrl(url);
            Log.e("shouldOverrideUrl", "-" + url);
            if (!pd.isShowing()) {
                pd.show();
            }
            return true;
        }

        /**
         * Called in place of the String overload from API 24 on.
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
            // onPageFinished may fire repeatedly for one navigation, hence this check.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
