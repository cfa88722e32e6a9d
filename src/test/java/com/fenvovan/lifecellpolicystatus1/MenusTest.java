/*
 * Exercises the six sub-menus opened from MainActivity, with a client ID stored before each test.
 * Four menus gate their entries behind a user and password stored per portal. gateAndSetUser
 * checks the gate's toast, cancel and validation, then stores user1/secret so later taps can open
 * screens. Entries that start nothing show an alert, and opens returns null for them. Set Up
 * covers its info dialogs, the stored merchant user, contact, the update link's scheme and the
 * licence screen.
 */
package com.fenvovan.lifecellpolicystatus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovan.Agent_Policy.Lapset_Policy;
import com.fenvovan.Agent_Policy.Policy_Holders_Birthday;
import com.fenvovan.Agent_Policy.Premium_Paid_Statement;
import com.fenvovan.Agent_Policy.Total_Policy;
import com.fenvovan.CLIA_Portal.Agent_Birthday;
import com.fenvovan.CLIA_Portal.Customer_Birthday;
import com.fenvovan.License.License_Activity;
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
import com.fenvovan.utils.MySession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenusTest extends AppTestBase {

    @Before
    public void registerDevice() {
        register();
    }

    /**
     * Types into the user dialog, taps set and returns the latest toast. idle lets any work the
     * tap queued finish first.
     */
    private static String fill(Dialog dialog, String user, String password) throws Exception {
        ((EditText) dialog.findViewById(R.id.edUsername)).setText(user);
        ((EditText) dialog.findViewById(R.id.edPassword)).setText(password);
        dialog.findViewById(R.id.laySet).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads a dialog's TextView or EditText as a plain string.
     */
    private static String field(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** With no user stored, an entry opens the user dialog and nothing else; the dialog stores a user */
    private static void gateAndSetUser(Activity menu, int entry, String title) throws Exception {
        // opens returns null because the gate starts no activity; it shows a toast and the user
        // dialog instead.
        assertNull(opens(menu, entry));
        assertEquals("Please First Set Username Password", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, field(dialog, R.id.txtDialogTitle));
        ((EditText) dialog.findViewById(R.id.edUsername)).setText("typed");
        ((EditText) dialog.findViewById(R.id.edPassword)).setText("typed");
        // Cancel closes the dialog without storing the typed values.
        dialog.findViewById(R.id.layCancel).performClick();
        assertFalse(dialog.isShowing());

        // Tapping again opens a new dialog whose username is empty, showing that text typed before
        // cancel was discarded.
        assertNull(opens(menu, entry));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("", field(dialog, R.id.edUsername));
        // Each field is checked on its own, and a rejected entry leaves the dialog open.
        assertEquals("Please Enter Username", fill(dialog, "", "secret"));
        assertEquals("Please Enter Password", fill(dialog, "user1", ""));
        assertTrue(dialog.isShowing());
        // Valid input stores the user and closes the dialog.
        fill(dialog, "user1", "secret");
        assertFalse(dialog.isShowing());
    }

    /**
     * Asserts that an entry starts nothing and shows an alert with the given message. It then
     * dismisses the alert so the next check reads a new one.
     */
    private static void assertAlert(Activity menu, int entry, String message) throws Exception {
        assertNull(opens(menu, entry));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(message, shadowOf(alert).getMessage().toString());
        alert.dismiss();
    }

    @Test
    public void policyServiceNeedsAMerchantUserThenOpensItsScreens() throws Exception {
        M_Policy_Service menu = launch(M_Policy_Service.class);
        // The gate stores its values under the merchant keys, which are read back below.
        gateAndSetUser(menu, R.id.layPolicy_Status, "Set Merchant User");
        assertEquals("user1", MySession.getMerchantUserName(context));
        assertEquals("secret", MySession.getMerchantPassword(context));

        // With a user now stored, the same entry opens its screen.
        assertEquals(PolicyStatus.class.getName(), opens(menu, R.id.layPolicy_Status));
        // The three quotation entries show an alert even with a user stored.
        for (int entry : new int[]{R.id.layPolicy_Revival_Quatation, R.id.layPolicy_Loan_Quatation, R.id.layPolicy_Surrender_Quatation}) {
            assertAlert(menu, entry, "This feature is not available now from portal");
        }
        assertEquals(Current_NAV.class.getName(), opens(menu, R.id.layCurrent_NAV));
        assertEquals(NAV_History.class.getName(), opens(menu, R.id.layNAV_History));
        assertEquals(LIC_Premium_Calculator.class.getName(), opens(menu, R.id.layLIC_Premium_Calculator));
        assertEquals(Pay_Premium_Online.class.getName(), opens(menu, R.id.layPay_Premium_Online));
        assertEquals(Benefit_Illustration.class.getName(), opens(menu, R.id.layBenefit_Illustration));
        assertEquals(View_Bonus.class.getName(), opens(menu, R.id.layView_Bonus));
    }

    @Test
    public void agentPolicyNeedsAnAgentUserThenOpensItsLists() throws Exception {
        M_Agent_Policy menu = launch(M_Agent_Policy.class);
        // All agent list entries share one agent user, and a separate save entry reopens the same
        // dialog.
        gateAndSetUser(menu, R.id.layTotal_Policy, "Set Agent User");
        assertEquals("user1", MySession.getAgentUserName(context));
        assertEquals("secret", MySession.getAgentPassword(context));

        // This entry always shows the dialog, prefilled with the stored username, and starts no
        // screen.
        assertNull(opens(menu, R.id.laySave_Agent_Portal_Id_Password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Set Agent User", field(dialog, R.id.txtDialogTitle));
        assertEquals("user1", field(dialog, R.id.edUsername));
        dialog.dismiss();

        assertEquals(Total_Policy.class.getName(), opens(menu, R.id.layTotal_Policy));
        assertEquals(Lapset_Policy.class.getName(), opens(menu, R.id.layLapsed_Policy));
        assertEquals(Policy_Holders_Birthday.class.getName(), opens(menu, R.id.layPolicy_Holder_Birthday));
        assertEquals(Premium_Paid_Statement.class.getName(), opens(menu, R.id.layPremium_Paid_Statement));
    }

    @Test
    public void doPortalNeedsADoUserThenItsEntriesAreUnderDevelopment() throws Exception {
        M_DO_Portal menu = launch(M_DO_Portal.class);
        // PAN card details serves as the gate, then appears again in the loop below as an alert
        // once the user is stored.
        gateAndSetUser(menu, R.id.layPAN_Card_Details, "Set DO User");
        assertEquals("user1", MySession.getDOUserName(context));
        assertEquals("secret", MySession.getDOPassword(context));
        for (int entry : new int[]{R.id.layTotal_Agency_List, R.id.layAgent_License_Expiry, R.id.layPAN_Card_Details,
                R.id.laySFYPI_Incentive_Bonus, R.id.layIRDA_Exam_Hall_Ticket, R.id.layIRDA_Exam_Result}) {
            assertAlert(menu, entry, "Under Development");
        }
    }

    @Test
    public void cliaPortalNeedsACliaUserThenShowsItsEntriesAndBirthdays() throws Exception {
        M_CLIA_Portal menu = launch(M_CLIA_Portal.class);
        // Agent birthday is the gate. After the user is stored, both birthday entries open screens
        // while the five listed entries show an alert.
        gateAndSetUser(menu, R.id.layAgent_Birthday, "Set CLIA User");
        assertEquals("user1", MySession.getCLIAUserName(context));
        assertEquals("secret", MySession.getCLIAPassword(context));
        for (int entry : new int[]{R.id.layTotal_Agency_List, R.id.layAgent_License_Expiry, R.id.layPAN_Card_Details,
                R.id.layIRDA_Exam_Hall_Ticket, R.id.layIRDA_Exam_Result}) {
            assertAlert(menu, entry, "Under Development");
        }
        assertEquals(Agent_Birthday.class.getName(), opens(menu, R.id.layAgent_Birthday));
        assertEquals(Customer_Birthday.class.getName(), opens(menu, R.id.layCustomer_Birthday));
    }

    @Test
    public void otherServicesOpenTheLocators() throws Exception {
        M_Other_Services menu = launch(M_Other_Services.class);
        // No gate applies here: the locators open with only the client ID stored.
        assertEquals(Doctor_Location.class.getName(), opens(menu, R.id.layDoctor_Location));
        assertEquals(Branch_Location.class.getName(), opens(menu, R.id.layBranch_Location));
    }

    @Test
    public void setUpEntries() throws Exception {
        // A stored merchant user lets the check below confirm the dialog is prefilled with both
        // fields.
        MySession.setMerchantUser(context, "merchant1", "pw1");
        M_Set_Up menu = launch(M_Set_Up.class);
        // Bank details and about each show an info dialog that OK closes, and neither starts a
        // screen.
        for (int entry : new int[]{R.id.layBank_Details, R.id.layAbout_Us}) {
            assertNull(opens(menu, entry));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.layOk).performClick();
            assertFalse(dialog.isShowing());
        }

        // This entry shows the same merchant dialog as the Policy Service gate, prefilled, and
        // saving it replaces the stored user.
        assertNull(opens(menu, R.id.layMerchant_ID_Password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Set Merchant User", field(dialog, R.id.txtDialogTitle));
        assertEquals("merchant1", field(dialog, R.id.edUsername));
        assertEquals("pw1", field(dialog, R.id.edPassword));
        fill(dialog, "merchant2", "pw2");
        assertFalse(dialog.isShowing());
        assertEquals("merchant2", MySession.getMerchantUserName(context));

        // Contact shows an alert titled Contact Us instead of starting a screen.
        assertNull(opens(menu, R.id.layContact_Us));
        assertEquals("Contact Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(Bug_Report.class.getName(), opens(menu, R.id.laySUGGESTIONS));

        String details = "details?id=com.fenvovan.lifecellpolicystatus1";
        // By default the update entry targets the market scheme.
        assertEquals("market://" + details, tap(menu, R.id.layUpdateApp).getDataString());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // With a browser registered for https and activity resolution checked, the update entry
        // ends on the web store address instead.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("https://play.google.com/store/apps/" + details, tap(menu, R.id.layUpdateApp).getDataString());

        // Check licence opens License_Activity and also finishes the Set Up menu.
        assertEquals(License_Activity.class.getName(), opens(menu, R.id.layCheck_License));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backRowAndBackIconCloseEveryMenu() throws Exception {
        // Each menu is launched afresh for each control, because a click finishes it.
        Class<?>[] menus = {M_Policy_Service.class, M_Agent_Policy.class, M_DO_Portal.class, M_CLIA_Portal.class,
                M_Other_Services.class, M_Set_Up.class};
        for (Class<?> screen : menus) {
            for (int id : new int[]{R.id.layBack, R.id.imgLeft}) {
                @SuppressWarnings("unchecked")
                Activity menu = launch((Class<Activity>) screen);
                menu.findViewById(id).performClick();
                assertTrue(screen.getSimpleName(), menu.isFinishing());
            }
        }
    }
}
