/*
 * Checks the first launch without a server: the login screen opens under a notice dialog and
 * sure_btn closes it. A second launch then shows no dialog, so the choice is kept between
 * launches.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.app.Dialog;

import com.activity.unarmed.activity.UsrActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void prepare() {
        App.prepare();
    }

    @Test
    public void startsToLoginAndAsksForAgreementOnce() throws Exception {
        Activity login = App.launch();
        assertTrue(login instanceof UsrActivity);
        assertNotNull(login.findViewById(R.id.login_tv_login));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        App.click(login, "sure_btn");
        assertFalse(notice.isShowing());

        // Clears the recorded dialogs, so getLatestDialog can only return one shown by the second
        // launch.
        ShadowDialog.reset();
        Activity again = App.launch();
        assertEquals(UsrActivity.class, again.getClass());
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
