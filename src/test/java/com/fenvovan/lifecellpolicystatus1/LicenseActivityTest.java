/*
 * Drives License_Activity under Robolectric against the licence service that AppTestBase points
 * the app at, and checks each call the service records. The form test submits invalid fields one
 * at a time and expects a toast for each, with nothing sent. It then submits a full sign-up, whose
 * reply leaves no client ID stored. The other tests cover leaving while unregistered, which also
 * finishes MainActivity, and a registered client's details, refresh, bank dialog and start button.
 */
package com.fenvovan.lifecellpolicystatus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovan.License.LicenseData;
import com.fenvovan.License.License_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LicenseActivityTest extends AppTestBase {

    /**
     * Fills all four fields, taps submit and returns the latest toast, which holds either a
     * validation message or the service's failure message.
     */
    private String submit(License_Activity licence, String name, String mobile, String email, String city) throws Exception {
        ((EditText) licence.findViewById(R.id.edName)).setText(name);
        ((EditText) licence.findViewById(R.id.edMobile)).setText(mobile);
        ((EditText) licence.findViewById(R.id.edEmail)).setText(email);
        ((EditText) licence.findViewById(R.id.edCity)).setText(city);
        // tap waits until background tasks and the main looper are idle, so any service reply has
        // been handled before the toast is read.
        tap(licence, R.id.laySubmit);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(License_Activity licence, int id) {
        return ((TextView) licence.findViewById(id)).getText().toString();
    }

    /**
     * Each rejected submit must send nothing, and the accepted form must send every field yet
     * still leave the screen unregistered.
     */
    @Test
    public void registrationFormChecksItsFieldsAndTheServiceRefusesTheSignUp() throws Exception {
        License_Activity licence = launch(License_Activity.class);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.edEmail).getVisibility());
        assertEquals("Please Enter Your Name", submit(licence, "", "9876543210", "", "Pune"));
        assertEquals("Please Enter Your Mobile Number", submit(licence, "Asha", "", "", "Pune"));
        // Five digits are rejected as a mobile number; the valid sample has ten.
        assertEquals("Please Enter Valid Mobile Number", submit(licence, "Asha", "98765", "", "Pune"));
        // An address with nothing after the at sign fails the email check before anything is sent.
        assertEquals("Please Enter Valid Email Address", submit(licence, "Asha", "9876543210", "asha@", "Pune"));
        // The single recorded call is the one made when the screen launched, so none of the four
        // rejected submits reached the service.
        assertEquals(1, service.calls.size());

        // A well-formed form does reach the service. Its reply here is a refusal, so the generic
        // error toast appears.
        assertEquals("!Oops something wrong please try again.", submit(licence, "Asha", "9876543210", "asha@example.com", "Pune"));
        // Index 1 is used because index 0 is the launch call. Each field is sent as a ColumnName
        // and ColumnData pair.
        String[] signUp = service.calls.get(1);
        assertEquals("storeA_ClientSignUp", signUp[0]);
        assertTrue(signUp[1], signUp[1].contains("{\"ColumnName\":\"Name\",\"ColumnData\":\"Asha\"}"));
        assertTrue(signUp[1], signUp[1].contains("{\"ColumnName\":\"MobileNo\",\"ColumnData\":\"9876543210\"}"));
        assertTrue(signUp[1], signUp[1].contains("{\"ColumnName\":\"CityName\",\"ColumnData\":\"Pune\"}"));
        assertTrue(signUp[1], signUp[1].contains("{\"ColumnName\":\"EmailId\",\"ColumnData\":\"asha@example.com\"}"));
        assertEquals(2, service.calls.size());
        // The refused sign-up stores no client ID, so the registration form stays visible.
        assertEquals("", LicenseData.getClientID(context));
        assertEquals(View.VISIBLE, licence.findViewById(R.id.layRegister).getVisibility());
    }

    /**
     * Both exits, back and the header icon, must also finish MainActivity so the unregistered user
     * never reaches the menu. Each exit path gets a fresh pair of screens.
     */
    @Test
    public void leavingUnregisteredClosesTheAppByBackAndByTheHeader() throws Exception {
        MainActivity main = launch(MainActivity.class);
        License_Activity licence = launch(License_Activity.class);
        licence.onBackPressed();
        assertTrue(licence.isFinishing());
        assertTrue(main.isFinishing());

        main = launch(MainActivity.class);
        licence = launch(License_Activity.class);
        licence.findViewById(R.id.imgLeft).performClick();
        assertTrue(licence.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void registeredClientSeesItsDemoLicenceRefreshesBankDetailsAndStarts() throws Exception {
        // A stored client ID means the screen shows the licence details and start button instead
        // of the form.
        register();
        MainActivity main = launch(MainActivity.class);
        // The log is cleared so the assertions below see only calls from License_Activity, not
        // MainActivity's daily check.
        service.calls.clear();
        License_Activity licence = launch(License_Activity.class);
        assertEquals("storeA_CheckLic", service.calls.get(0)[0]);
        assertEquals(View.GONE, licence.findViewById(R.id.layRegister).getVisibility());
        assertEquals(View.VISIBLE, licence.findViewById(R.id.layRegister2).getVisibility());
        assertEquals(View.VISIBLE, licence.findViewById(R.id.layStart).getVisibility());
        assertEquals("Client ID : 101", text(licence, R.id.txtClientID));
        assertEquals("Current Version : Demo(1.0)", text(licence, R.id.txtVersion));
        assertEquals("Name : Asha", text(licence, R.id.txtName));
        assertEquals("Mobile : 9876543210", text(licence, R.id.txtMobile));
        assertEquals("City : Pune", text(licence, R.id.txtCity));

        // Refresh repeats the licence check, which adds a second storeA_CheckLic call.
        tap(licence, R.id.layRefresh);
        assertEquals(2, service.calls.size());
        assertEquals("storeA_CheckLic", service.calls.get(1)[0]);

        tap(licence, R.id.layBankDetails);
        Dialog bank = ShadowDialog.getLatestDialog();
        assertTrue(bank.isShowing());
        bank.findViewById(R.id.layOk).performClick();
        assertFalse(bank.isShowing());

        // Start finishes only the licence screen and leaves MainActivity open as the menu.
        tap(licence, R.id.layStart);
        assertTrue(licence.isFinishing());
        assertFalse(main.isFinishing());
    }
}
