/*
 * Drives every screen listed in SCREENS through the shared test base and checks each one the same
 * way. Each screen is launched and checked for its title text and the first URL it loads. Its
 * WebViewClient is then called by hand to show three things: the progress dialog follows page
 * loads, links open inside the same view, and back walks the view's history before the screen
 * finishes. Another test destroys each screen mid-load. The last test runs Temp against the local
 * licence service and reads its results back from the Robolectric log.
 */
package com.fenvovan.lifecellpolicystatus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvovan.Agent_Policy.Lapset_Policy;
import com.fenvovan.Agent_Policy.Policy_Holders_Birthday;
import com.fenvovan.Agent_Policy.Premium_Paid_Statement;
import com.fenvovan.Agent_Policy.Total_Policy;
import com.fenvovan.CLIA_Portal.Agent_Birthday;
import com.fenvovan.CLIA_Portal.Customer_Birthday;
import com.fenvovan.Other_Services.Branch_Location;
import com.fenvovan.Other_Services.Doctor_Location;
import com.fenvovan.Policy_Service.Benefit_Illustration;
import com.fenvovan.Policy_Service.Current_NAV;
import com.fenvovan.Policy_Service.LIC_Premium_Calculator;
import com.fenvovan.Policy_Service.NAV_History;
import com.fenvovan.Policy_Service.Pay_Premium_Online;
import com.fenvovan.Policy_Service.PolicyStatus;
import com.fenvovan.Policy_Service.View_Bonus;
import com.fenvovan.Set_Up.Bug_Report;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


public class WebScreensTest extends AppTestBase {
    static final String PORTAL = "https://customer.onlinelic.in/LICEPS/", AGENTS = "https://agency.licindia.in/AgentPortal/";
    /**
     * Each row is {activity class, title text, first URL loaded}, and all three screen tests loop
     * over every row, so a new screen needs only a new row. Doctor Location and BUG / SUGGESTIONS
     * expect the same URL.
     */
    static final Object[][] SCREENS = {
            {Current_NAV.class, "Current NAV", PORTAL + "portlets/visitor/CurrentNAV/CurrentNAVDay/CurrentNAVDayController.jpf"},
            {NAV_History.class, "NAV History", "http://customer.onlinelic.in/LICEPS/portlets/visitor/NAVDisplay/NAVDisplayController.jpf"},
            {LIC_Premium_Calculator.class, "LIC Premium Calculator", "https://customer.onlinelic.in/MobileWeb/PlanInput.jsp"},
            {Pay_Premium_Online.class, "Pay Premium Online", PORTAL + "appmanager/OnlinePayment/OnlinePaymentHome"},
            {Benefit_Illustration.class, "Benefit Illustration", "http://203.0.113.10/BeneFitIllustration"},
            {View_Bonus.class, "View Bonus", "http://www.licindia.in/Customer-Services/Bonus-Information"},
            {Doctor_Location.class, "Doctor Location", PORTAL + "portlets/visitor/DoctorLocator/begin.do"},
            {Branch_Location.class, "Branch Location", "http://www.licindia.in/LOCATOR/Branch"},
            {Bug_Report.class, "BUG / SUGGESTIONS", PORTAL + "portlets/visitor/DoctorLocator/begin.do"},
            {PolicyStatus.class, "Policy Status", "https://merchant.onlinelic.in/LICMerchant/Login/begin.do"},
            {Total_Policy.class, "Total Policy", AGENTS + "TotalPolicy"},
            {Lapset_Policy.class, "Lapsed Policy", AGENTS + "LapsedPolicy"},
            {Policy_Holders_Birthday.class, "Policy Holders Birthday", AGENTS + "PolicyHoldersBirthday"},
            {Premium_Paid_Statement.class, "Premium Paid Statement", AGENTS + "PremiumPaidStatement"},
            {Agent_Birthday.class, "Agent Birthday", AGENTS + "CLIA/AgentBirthday"},
            {Customer_Birthday.class, "Customer Birthday", AGENTS + "CLIA/CustomerBirthday"},
    };

    /**
     * The cast is unchecked, so a row whose first entry is not an Activity class is not caught
     * here.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Object[] screen) throws Exception {
        return launch((Class<Activity>) screen[0]);
    }

    @Test
    public void eachShowsItsTitleAndLoadsItsPage() throws Exception {
        register();
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            assertEquals(screen[1], ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
            // getLastLoadedUrl keeps only the latest loadUrl, so a screen that loads a second URL
            // during launch fails this check.
            assertEquals(screen[2], shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void linksStayInsideBehindTheProgressDialogAndBackWalksThePageHistory() throws Exception {
        register();
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            WebView webView = activity.findViewById(R.id.webView);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // getLatestDialog is the most recently created dialog, so this assumes the screen's
            // progress dialog is the last dialog created during launch.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // No page really loads under Robolectric, so calling onPageFinished directly is the
            // only way the dialog is hidden.
            client.onPageFinished(webView, (String) screen[2]);
            assertFalse(progress.isShowing());

            // Both overloads are covered, this request form and the string form below. Each must
            // return true, load the link into this same view and show the dialog again.
            assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.com/link")));
            assertEquals("https://example.com/link", shadowOf(webView).getLastLoadedUrl());
            assertTrue(progress.isShowing());
            client.onPageFinished(webView, "https://example.com/link");
            assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/other"));
            assertEquals("https://example.com/other", shadowOf(webView).getLastLoadedUrl());
            assertTrue(progress.isShowing());

            // Two history entries let canGoBack succeed on the first back press, which must call
            // goBack once without finishing. The second back press is expected to finish the
            // activity.
            shadowOf(webView).pushEntryToHistory((String) screen[2]);
            shadowOf(webView).pushEntryToHistory("https://example.com/link");
            activity.onBackPressed();
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(screen[1].toString(), activity.isFinishing());

            // A fresh launch is needed because the previous activity is already finishing;
            // clicking imgLeft must finish this one too.
            activity = open(screen);
            activity.findViewById(R.id.imgLeft).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingWhileThePageLoadsClosesTheProgressDialogAndTheWebView() throws Exception {
        register();
        for (Object[] screen : SCREENS) {
            // The activity is built here rather than through launch so the controller is kept and
            // can be destroyed.
            org.robolectric.android.controller.ActivityController<Activity> controller =
                    org.robolectric.Robolectric.buildActivity((Class<Activity>) screen[0]).setup();
            idle();
            Dialog progress = ShadowDialog.getLatestDialog();
            WebView webView = controller.get().findViewById(R.id.webView);
            // onPageFinished was never called, so the dialog is still showing at destroy.
            // Destroying must dismiss it and call destroy on the WebView.
            controller.destroy();
            assertFalse(screen[1].toString(), progress.isShowing());
            assertTrue(screen[1].toString(), shadowOf(webView).wasDestroyCalled());
        }
    }

    /**
     * Only the URL varies; the other answers are fixed for a main-frame GET with a user gesture
     * and no headers.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    @Test
    public void tempFetchesItsPageInTheBackgroundAndLogsItsFields() throws Exception {
        org.robolectric.android.controller.ActivityController<Temp> controller = org.robolectric.Robolectric.buildActivity(Temp.class);
        // mURL is set after the controller constructs Temp but before setup runs its lifecycle, so
        // the value is already in place when onCreate runs.
        controller.get().mURL = service.getAddressFileUrl();
        Temp temp = controller.setup().get();
        idle();
        // The message must match exactly the address file body the local service serves, including
        // its own port.
        assertTrue(logged("str", "LicenceService;127.0.0.1:" + service.getPort() + ";"));

        View txt = temp.findViewById(R.id.txt);
        ((ViewGroup) txt.getParent()).getChildAt(1).performClick();
        assertTrue(logged("HTML getResult", "-"));
        assertTrue(logged("HTML getHeaders", "-"));
        assertTrue(logged("HTML mRequest", "-"));
    }

    /**
     * The whole message must match exactly, and a tag that was never logged gives false.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
