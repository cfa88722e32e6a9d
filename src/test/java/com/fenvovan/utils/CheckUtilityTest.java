/*
 * Runs CheckUtility.isChangeSize under Robolectric on a 500 by 400 dp xhdpi screen and expects
 * true for false and false for true, as the doc comment's dp arithmetic gives. At xhdpi, pixels
 * are twice the dp figures, so a measure taken in pixels would not match these numbers.
 */
package com.fenvovan.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CheckUtilityTest {

    /** 500 dp less 180 dp and a 70 dp card leaves 250 dp; 400 dp leaves 150 dp */
    @Test
    @Config(qualifiers = "w500dp-h400dp-xhdpi")
    public void measuresInDpOnADenseScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(CheckUtility.isChangeSize(context, false));
        assertFalse(CheckUtility.isChangeSize(context, true));
    }
}
