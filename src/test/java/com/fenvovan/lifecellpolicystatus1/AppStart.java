package com.fenvovan.lifecellpolicystatus1;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovan.License.License_Activity;
import com.fenvovan.utils.URLString;

import org.junit.Test;

/**
 * The app's start on this host (mvn -B -ntp test -Dtest=AppStart): with the licence-service
 * stand-in running and the stored server address pointing at it, MainActivity starts as a new
 * user's would and the screen it leads to is printed.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Licence service stand-in: " + URLString.WebURL);
        MainActivity main = launch(MainActivity.class);
        License_Activity licence = launch(License_Activity.class, shadowOf(main).getNextStartedActivity());
        System.out.println("Screen: " + ((TextView) licence.findViewById(R.id.txtTitle)).getText());
        for (String[] call : service.calls) {
            System.out.println("Sent to the licence service: " + call[0] + " " + call[1]);
        }
        print((ViewGroup) licence.findViewById(R.id.layRegister), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + (text.getText().length() > 0 ? "[" + text.getText() + "]" : "____ (" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            System.out.println(indent + view.getContext().getResources().getResourceEntryName(view.getId()) + ":");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
