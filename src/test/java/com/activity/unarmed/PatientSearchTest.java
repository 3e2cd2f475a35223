/*
 * Exercises the patient chooser that HomeActivity opens from home_choose. A signed-in doctor with
 * seven patients opens the chooser for a result, types a query and searches. Rows are found in the
 * RecyclerView by their name text, and back() hands the chooser's result to home by hand. The
 * tests cover the limit of six ticks, ticks carried into a later search, ages shown per row, empty
 * and unmatched queries, and what a tap on a row opens.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.activity.unarmed.activity.AssessDetailActivity;
import com.activity.unarmed.activity.AssessmentActivity;
import com.activity.unarmed.activity.HomeActivity;
import com.activity.unarmed.model.PatientBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests wait for seven child views, and a RecyclerView only creates children for rows that fit
 * on screen, so the screen is made tall enough for all seven.
 */
@Config(qualifiers = "h800dp")
public class PatientSearchTest extends ServerTestBase {
    /**
     * Access token from signIn, used both to add patients and for the direct assessment post.
     */
    private String token;
    /**
     * Server ids in creation order, so ids.get(0) belongs to 患者1 and ids.get(1) to 患者2.
     */
    private final List<String> ids = new ArrayList<>();
    /**
     * The request that started the chooser; back() needs its intent to deliver the result to home.
     */
    private ShadowActivity.IntentForResult request;

    /** Seven patients 患者1..患者7, born on 1950-03-01..07. */
    @Before
    public void start() throws Exception {
        App.register("13800000007", "secret7", "吴医生");
        token = App.signIn("13800000007", "secret7");
        for (int i = 1; i <= 7; i++) {
            // For i = 3 this adds code P203, name 患者3, a phone ending in 203, birth day 03, and
            // true, because odd i give true (patients 1, 3, 5 and 7).
            ids.add(App.addPatient(token, "P20" + i, "患者" + i, "1390000020" + i, "1950-03-0" + i, i % 2 == 1));
        }
    }

    private Activity choose(Activity home, String query) throws Exception {
        App.click(home, "home_choose");
        // peek leaves the started intent queued, and App.next is called on the same activity right
        // after.
        request = shadowOf(home).peekNextStartedActivityForResult();
        Activity choose = App.next(home);
        App.type(choose, "Search_edit", query);
        App.click(choose, "search_tv");
        return choose;
    }

    private void back(Activity home, Activity choose) {
        App.click(choose, "search_Back");
        // Robolectric does not carry a result from one activity to another, so the chooser's
        // result code and intent are passed into home through receiveResult.
        shadowOf(home).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    private static RecyclerView list(Activity choose) {
        return (RecyclerView) App.find(choose, "atSearch_recycleview");
    }

    private static View row(Activity choose, String name) {
        // Runs pending main-thread work first so that rows bound by the adapter are attached
        // before the children are read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = list(choose);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are searched, matched on the exact patient_name text, so a
            // row that was never laid out counts as not listed.
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.patient_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void tick(Activity choose, String name) {
        // The click goes to the ll_checkbox container, not the CheckBox itself.
        row(choose, name).findViewById(R.id.ll_checkbox).performClick();
    }

    private static boolean ticked(Activity choose, String name) {
        return ((CheckBox) row(choose, name).findViewById(R.id.patient_checkBox)).isChecked();
    }

    private Activity home() throws Exception {
        return App.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void sixAtMostAndAnUntickedPatientIsNotReturned() throws Exception {
        Activity home = home();
        Activity choose = choose(home, "患者");
        // Search results arrive asynchronously, so the test waits until all seven rows are laid
        // out.
        assertTrue(App.idleUntil(() -> list(choose).getChildCount() == 7));
        for (int i = 1; i <= 6; i++) {
            tick(choose, "患者" + i);
        }
        tick(choose, "患者7");
        // The seventh tick is refused with a toast, and its box stays unchecked.
        assertEquals("最多选择6个", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(choose, "患者7"));
        // Unticking 患者2 frees a place, so the next tick on 患者7 is accepted.
        tick(choose, "患者2");
        tick(choose, "患者7");
        assertTrue(ticked(choose, "患者7"));

        back(home, choose);
        @SuppressWarnings("unchecked")
        List<PatientBean.RowsBean> chosen = (List<PatientBean.RowsBean>) shadowOf(choose).getResultIntent().getSerializableExtra("RETRUN_RESULT");
        List<String> names = new ArrayList<>();
        for (PatientBean.RowsBean patient : chosen) {
            names.add(patient.getRealName());
        }
        // Six names come back: 患者1 and 患者3 to 患者7, with 患者2 dropped after its untick.
        assertEquals(6, names.size());
        assertFalse(names.contains("患者2"));
        assertTrue(names.contains("患者7"));
        // Home shows the same choice in its home_patients text.
        String shown = ((TextView) App.find(home, "home_patients")).getText().toString();
        assertFalse(shown.contains("患者2"));
        assertTrue(shown.contains("患者7"));
    }

    @Test
    public void everyRowShowsItsAgeWithPatientsAlreadyChosen() throws Exception {
        Activity home = home();
        // The query 患者1 matches only one of the seven names, so the list holds a single row.
        Activity first = choose(home, "患者1");
        assertTrue(App.idleUntil(() -> list(first).getChildCount() == 1));
        tick(first, "患者1");
        back(home, first);

        Activity again = choose(home, "患者");
        assertTrue(App.idleUntil(() -> list(again).getChildCount() == 7));
        // The tick made in the first chooser appears again in the second one, after its result
        // went back to home.
        assertTrue(ticked(again, "患者1"));
        for (int i = 1; i <= 7; i++) {
            // Whole years between the birth date and today; a patient whose March birthday is
            // still ahead this year shows one year less than one whose birthday has passed.
            String age = Period.between(LocalDate.of(1950, 3, i), LocalDate.now()).getYears() + "岁";
            assertEquals(age, ((TextView) row(again, "患者" + i).findViewById(R.id.patient_age)).getText().toString());
        }
    }

    @Test
    public void anEmptyOrUnmatchedSearchListsNoOne() throws Exception {
        Activity choose = choose(home(), "");
        // An empty query is refused at once with a toast, with no wait.
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        App.type(choose, "Search_edit", "不存在");
        App.click(choose, "search_tv");
        TextView empty = (TextView) App.find(choose, "empty_view");
        // An unmatched search shows empty_view, whose text includes the query, and leaves the
        // adapter with no items.
        assertTrue(App.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(empty.getText().toString().contains("不存在"));
        assertEquals(0, list(choose).getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTapOpensTheHistoryOrANewAssessment() throws Exception {
        // Stores an assessment for 患者1 only, so that 患者1 has a history and 患者2 does not.
        App.post("http://assessapi.example/api/Assessment/update?access_token=" + token, "id=&userid=" + ids.get(0));
        Activity choose = choose(home(), "患者");
        assertTrue(App.idleUntil(() -> list(choose).getChildCount() == 7));
        row(choose, "患者1").performClick();
        // getNextStartedActivity consumes the intent, so the wait for 患者2's tap below does not see
        // this one again.
        assertTrue(App.idleUntil(() -> shadowOf(choose).peekNextStartedActivity() != null));
        Intent history = shadowOf(choose).getNextStartedActivity();
        // A patient with a history opens AssessDetailActivity for that patient's userid.
        assertEquals(AssessDetailActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(ids.get(0), history.getStringExtra("userid"));

        row(choose, "患者2").performClick();
        assertTrue(App.idleUntil(() -> shadowOf(choose).peekNextStartedActivity() != null));
        Intent assess = shadowOf(choose).getNextStartedActivity();
        // A patient without a history opens AssessmentActivity with that patient as the first
        // entry of the selected list.
        assertEquals(AssessmentActivity.class.getName(), assess.getComponent().getClassName());
        assertEquals(ids.get(1), ((List<PatientBean.RowsBean>) assess.getSerializableExtra("SELECTED_PATIENTLIST")).get(0).getUserid());
    }
}
