/*
 * Walks the add-patient wizard against the local ApiServer, with one doctor signed in and patient
 * P001 already stored by the setup. It checks that a taken ID or phone keeps the wizard on its
 * step. It also checks that a failed ID check can be tried again, and what the final save sends.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.activity.unarmed.activity.AddPatientActivity;
import com.activity.unarmed.activity.HomeActivity;
import com.activity.unarmed.utils.BaseUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddPatientTest extends ServerTestBase {

    @Before
    public void start() throws Exception {
        // P001 and 13900000001 stored here are the ID and phone that the first test expects to be
        // reported as taken.
        App.register("13800000005", "secret5", "李医生");
        App.addPatient(App.signIn("13800000005", "secret5"), "P001", "张三", "13900000001", "1980-05-06", true);
    }

    private static boolean shown(Activity activity, String idName) {
        return App.find(activity, idName).getVisibility() == View.VISIBLE;
    }

    @Test
    public void takenIdOrPhoneStopsTheWizard() throws Exception {
        Activity add = App.start(new Intent(RuntimeEnvironment.getApplication(), AddPatientActivity.class));
        App.type(add, "addpatient_xx1_id", "P001");
        App.click(add, "addpatient_next1");
        // A taken ID is refused by toast, and the first step stays shown.
        assertTrue(App.idleUntil(() -> "ID已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(add, "addpatient_xx1"));

        App.type(add, "addpatient_xx1_id", "P002");
        App.click(add, "addpatient_next1");
        assertTrue(App.idleUntil(() -> shown(add, "addpatient_xx2")));
        App.type(add, "addpatient_xx2_phone", "13900000001");
        TextView tip = (TextView) App.find(add, "addpatient_xx2_phonetip");
        // The phone tip updates from typing alone; while it shows the taken message the next
        // button is not selected, and a click keeps step 2.
        assertTrue(App.idleUntil(() -> "该手机号已注册".equals(tip.getText().toString())));
        assertFalse(App.find(add, "addpatient_next2_x").isSelected());
        App.click(add, "addpatient_next2_x");
        assertTrue(shown(add, "addpatient_xx2"));
    }

    @Test
    public void aFailedIdCheckKeepsTheIdStepAndCanBeTriedAgain() throws Exception {
        Activity add = App.start(new Intent(RuntimeEnvironment.getApplication(), AddPatientActivity.class));
        App.type(add, "addpatient_xx1_id", "P002");
        // With the server stopped the ID check gets no answer, which the screen reports by toast.
        server.stop();
        App.click(add, "addpatient_next1");
        assertTrue(App.idleUntil(() -> "ID校验失败,请重试".equals(ShadowToast.getTextOfLatestToast())));

        // A new server replaces the inherited field; the session cached in setup came from the
        // stopped one, and the test expects the session-expired toast with the ID step still
        // shown.
        server = App.server();
        App.click(add, "addpatient_next1");
        assertTrue(App.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(add, "addpatient_xx1"));
    }

    @Test
    public void savingSendsTodayAsTreatTimeAndTheMaritalStatus() throws Exception {
        Activity add = App.start(new Intent(RuntimeEnvironment.getApplication(), AddPatientActivity.class));
        App.type(add, "addpatient_xx1_id", "P003");
        App.click(add, "addpatient_next1");
        assertTrue(App.idleUntil(() -> shown(add, "addpatient_xx2")));
        App.type(add, "addpatient_xx2_phone", "13900000003");
        // A free phone selects the next button, which the clicks below rely on.
        assertTrue(App.idleUntil(() -> App.find(add, "addpatient_next2_x").isSelected()));
        App.type(add, "addpatient_xx3_name", "王五");
        App.type(add, "addpatient_xx5_birthday", "1970-01-02");
        App.click(add, "addpatient_xx4_nan");
        App.click(add, "addpatient_xx8_yihun");
        // Eleven clicks, one for each step from 2 to 12; addpatient_next1 then saves and Home
        // opens.
        for (int step = 2; step < 13; step++) {
            App.click(add, "addpatient_next2_x");
        }
        App.click(add, "addpatient_next1");
        assertTrue(App.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // The app logs the saved patient's JSON under tag 123; the first such entry is parsed.
        JSONObject sent = new JSONObject(ShadowLog.getLogsForTag("123").get(0).msg);
        assertEquals("1970-01-02", sent.getString("birthday"));
        // Only the date is compared, so the time of day cannot fail the check; marriage is true
        // after the addpatient_xx8_yihun click.
        assertTrue(sent.getString("treattime").startsWith(BaseUtil.getCurrentTimeyymmdd()));
        assertTrue(sent.getBoolean("marriage"));
    }
}
