package com.activity.unarmed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.activity.unarmed.activity.AddPatientActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddPatientTest extends ServerTestBase {

    @Before
    public void start() throws Exception {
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
        assertTrue(App.idleUntil(() -> "ID已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(add, "addpatient_xx1"));

        App.type(add, "addpatient_xx1_id", "P002");
        App.click(add, "addpatient_next1");
        assertTrue(App.idleUntil(() -> shown(add, "addpatient_xx2")));
        App.type(add, "addpatient_xx2_phone", "13900000001");
        TextView tip = (TextView) App.find(add, "addpatient_xx2_phonetip");
        assertTrue(App.idleUntil(() -> "该手机号已注册".equals(tip.getText().toString())));
        assertFalse(App.find(add, "addpatient_next2_x").isSelected());
        App.click(add, "addpatient_next2_x");
        assertTrue(shown(add, "addpatient_xx2"));
    }
}
