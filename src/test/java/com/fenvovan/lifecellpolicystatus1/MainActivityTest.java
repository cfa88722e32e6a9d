/*
 * Launches MainActivity under Robolectric and checks its start paths. A registered client reaches
 * all six menus, and a new device is sent to the registration form after a client-ID lookup. The
 * licence check runs once per day, and offline opens are counted until a limit closes the app. The
 * header shows the version and shares the app. The tests read the calls the licence service
 * records to confirm what was or was not sent.
 */
package com.fenvovan.lifecellpolicystatus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fenvovan.License.LicenseData;
import com.fenvovan.License.License_Activity;
import com.fenvovan.utils.GetDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTestBase {

    @Test
    public void registeredStartOpensEachMenu() throws Exception {
        // Registering first avoids the redirect to License_Activity, so each tap's next started
        // intent is the menu's own.
        register();
        MainActivity main = launch(MainActivity.class);
        assertEquals(M_Policy_Service.class.getName(), opens(main, R.id.layPolicy_Service));
        assertEquals(M_Agent_Policy.class.getName(), opens(main, R.id.layAgent_Policy));
        assertEquals(M_DO_Portal.class.getName(), opens(main, R.id.layDO_Portal));
        assertEquals(M_CLIA_Portal.class.getName(), opens(main, R.id.layCLIA_Portal));
        assertEquals(M_Other_Services.class.getName(), opens(main, R.id.layOther_Services));
        assertEquals(M_Set_Up.class.getName(), opens(main, R.id.laySet_Up));
    }

    @Test
    public void newUserLookupFindsNoClientAndShowsTheRegistrationForm() throws Exception {
        // A fixed Android ID lets the lookup payload be matched exactly; it is sent under the IMEI
        // column name.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MainActivity main = launch(MainActivity.class);
        // With no client ID stored, the first activity onCreate starts is License_Activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(License_Activity.class.getName(), next.getComponent().getClassName());

        License_Activity licence = launch(License_Activity.class, next);
        // The last recorded call is the lookup License_Activity makes on start, and ProductCode 4
        // travels with it.
        String[] lookup = service.calls.get(service.calls.size() - 1);
        assertEquals("storeA_CheckClientId", lookup[0]);
        assertTrue(lookup[1], lookup[1].contains("{\"ColumnName\":\"IMEI\",\"ColumnData\":\"9774d56d682e549c\"}"));
        assertTrue(lookup[1], lookup[1].contains("{\"ColumnName\":\"ProductCode\",\"ColumnData\":\"4\"}"));
        assertEquals(View.VISIBLE, licence.findViewById(R.id.layRegister).getVisibility());
        // The lookup finds no client, so the start button stays hidden and no ID is stored.
        assertEquals(View.GONE, licence.findViewById(R.id.layStart).getVisibility());
        assertEquals("", LicenseData.getClientID(context));
    }

    @Test
    public void dailyCheckAsksOnceADayAndKeepsDemo() throws Exception {
        register();
        // The first registered start makes exactly one licence check carrying client ID 101 and
        // records today's date as the last update.
        launch(MainActivity.class);
        assertEquals(1, service.calls.size());
        assertEquals("storeA_CheckLic", service.calls.get(0)[0]);
        assertTrue(service.calls.get(0)[1].contains("\"ColumnData\":\"101\""));
        assertEquals(GetDetails.getDateYMD(), LicenseData.getLastUpdateDate(context));
        // The check leaves the app unlicensed, which matches the Demo label shown in the header
        // test.
        assertFalse(LicenseData.getIsLicense(context));

        // A second start on the same day sends nothing, so the call count stays at one.
        launch(MainActivity.class);
        assertEquals(1, service.calls.size());
    }

    @Test
    public void offlineStartsAreCountedAndPastTheLimitCloseTheApp() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes every following start an offline one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch(MainActivity.class);
        MainActivity main = launch(MainActivity.class);
        // Each offline start adds one to the OpenCount preference, which is stored as text: two
        // launches give "2".
        assertEquals("2", context.getSharedPreferences("License", 0).getString("OpenCount", ""));
        assertFalse(main.isFinishing());

        // Setting the count to usableOfflineApp puts the next start past the limit.
        LicenseData.setOpenCount(context, LicenseData.usableOfflineApp);
        main = launch(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Not Available", shadowOf(dialog).getTitle().toString());
        // Confirming the dialog closes MainActivity. idle lets any queued work finish before the
        // check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        // No service call was made while offline, neither the daily check nor a lookup.
        assertTrue(service.calls.isEmpty());
    }

    @Test
    public void headerShowsTheVersionOpensTheLicenceAndShares() throws Exception {
        register();
        MainActivity main = launch(MainActivity.class);
        TextView version = main.findViewById(R.id.txtmVersion);
        // The label puts the version number and the Demo state on two lines.
        assertEquals("Ver. 1.0\n(Demo)", version.getText().toString());
        assertEquals(License_Activity.class.getName(), opens(main, R.id.txtmVersion));

        // Share wraps a plain-text send intent in a chooser. Its text names the app and ends with
        // the app's store listing path.
        Intent chooser = tap(main, R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(main.getString(R.string.app_name)));
        assertTrue(text, text.endsWith("/store/apps/details?id=com.fenvovan.lifecellpolicystatus1"));
    }
}
