package com.fenvovan.lifecellpolicystatus1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.fenvovan.License.LicenseData;
import com.fenvovan.utils.GetDataFromUrl;
import com.fenvovan.utils.MySession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ThreadPoolExecutor;

import licence.LicenceService;

/** Points the app at the licence-service stand-in, as the start does, and drives screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static LicenceService service;
    protected Context context;

    @Before
    public void pointAppAtStandIn() throws Exception {
        if (service == null) {
            service = new LicenceService();
        }
        context = RuntimeEnvironment.getApplication();
        MySession.setUrlUpdate(context, GetDataFromUrl.GetData(service.getAddressFileUrl()));
        service.calls.clear();
    }

    /** Stores a client ID, as a registration would */
    protected void register() {
        LicenseData.setAll(context, "101", "Asha", "9876543210", "asha@example.com", "Pune");
    }

    /** Runs background tasks and the main looper until both are idle */
    protected static void idle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < 1000 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper();
        } while (pool.getCompletedTaskCount() < pool.getTaskCount());
    }

    protected static <T extends Activity> T launch(Class<T> screen) throws InterruptedException {
        return launch(screen, null);
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a view and returns what it started, or null */
    protected static Intent tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a view and returns the class name of the screen it started, or null */
    protected static String opens(Activity activity, int id) throws InterruptedException {
        Intent next = tap(activity, id);
        return next == null ? null : next.getComponent().getClassName();
    }
}
