/*
 * Drives the assessment wizard against the local ApiServer. An AssessmentActivity pager holds test
 * pages whose typed trials show a best value and a grade; pages are submitted as the pager moves
 * on, and completing opens a one-patient or several-patient report that can be mailed. Each test
 * signs in one doctor, adds patients on the backend, reads them back newest first and passes them
 * as the SELECTED_PATIENTLIST extra. Report rows are read once the recycler holds the expected
 * count, and mailed reports are read from the server's standard output. The MyApplication submit
 * set is cleared before each test and watched wherever a page must have been submitted.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.activity.unarmed.CustomView.dialog.YesOrNODialog;
import com.activity.unarmed.activity.AssessDetailActivity;
import com.activity.unarmed.activity.AssessmentActivity;
import com.activity.unarmed.activity.PersonActivity;
import com.activity.unarmed.activity.ReportDetailActivity;
import com.activity.unarmed.activity.ReportDetailActivity3;
import com.activity.unarmed.activity.ReportDetailActivity4;
import com.activity.unarmed.activity.fragment.ContentFragment;
import com.activity.unarmed.activity.fragment.ContentFragment2;
import com.activity.unarmed.activity.fragment.ContentFragment12;
import com.activity.unarmed.activity.fragment.ContentFragment3;
import com.activity.unarmed.activity.fragment.ContentFragment4;
import com.activity.unarmed.activity.fragment.ContentFragment6;
import com.activity.unarmed.activity.fragment.ContentFragment7;
import com.activity.unarmed.adapter.ReportAdapter;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseViewHolder;
import com.activity.unarmed.bean.AssessBean;
import com.activity.unarmed.model.PatientBean;
import com.activity.unarmed.utils.GsonUtil;
import com.activity.unarmed.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp") // a tall screen, so that every report row is laid out
public class AssessmentTest extends ServerTestBase {
    /**
     * Access token of the doctor that start signs in, used for the direct backend posts.
     */
    private String token;

    @Before
    public void start() throws Exception {
        App.register("13800000001", "secret1", "王医生");
        token = App.signIn("13800000001", "secret1");
        // Clearing it lets the size checks below count only this test's submissions.
        MyApplication.getInstance().clearSubmitSet();
    }

    /** The doctor's patients as PatientSearchActivity gets them from api/doctor/InitPage, newest first. */
    private ArrayList<PatientBean.RowsBean> patients() throws Exception {
        String json = App.post("http://api.example/api/doctor/InitPage?access_token=" + token, "page=1&rows=20&q=");
        // Copied into an ArrayList so that chosen can put it in the intent as a Serializable
        // extra.
        return new ArrayList<>(GsonUtil.getObject(json, PatientBean.class).getRows());
    }

    private static String birthday(int age) {
        // The extra 40 days put the birthday past this year's anniversary, so the age is exactly
        // the given years: birthday(30) is 30 years and 40 days before today.
        return LocalDate.now().minusYears(age).minusDays(40).toString();
    }

    private static ActivityController<AssessmentActivity> assess(Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is returned
        // so that a test can pause and destroy it later.
        return Robolectric.buildActivity(AssessmentActivity.class, intent).setup();
    }

    private static Intent chosen(ArrayList<PatientBean.RowsBean> patients) {
        return new Intent(RuntimeEnvironment.getApplication(), AssessmentActivity.class).putExtra("SELECTED_PATIENTLIST", patients);
    }

    /** The view of the page built by that fragment class. */
    private static View page(AssessmentActivity activity, Class<? extends Fragment> cls) {
        // Matches the exact class, so ContentFragment12 is never taken for ContentFragment; a page
        // the fragment manager does not hold fails the test with its class name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == cls) {
                return fragment.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not found");
    }

    /**
     * Setting the text fires the page's watchers, which fill in the best values and grades these
     * tests read.
     */
    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A missing view reads as "", the same as an empty field.
        return text == null ? "" : text.getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so toolbar views such as tvTitle are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types the two trials of each arm on the forearm page. */
    private static View reach(AssessmentActivity activity, String left1, String left2, String right1, String right2) {
        // The first two fields are the left arm's trials and the last two the right arm's, as the
        // best texts checked after it show.
        View reach = page(activity, ContentFragment.class);
        type(reach, R.id.et_left_first1, left1);
        type(reach, R.id.et_second_first1, left2);
        type(reach, R.id.et_right_first1, right1);
        type(reach, R.id.et_right_second1, right2);
        return reach;
    }

    /** Presses 完成, confirms the dialog and returns the report screen it starts. */
    private static Activity complete(AssessmentActivity activity) throws Exception {
        // Clearing dialogs first makes the wait see the confirmation this click opens, not an
        // older YesOrNODialog.
        ShadowDialog.reset();
        App.click(activity, "tvRight");
        assertTrue(App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof YesOrNODialog));
        App.click(activity, "tv_YesOrNo_right");
        // Confirming finishes the wizard; App.next then starts the report it launched.
        assertTrue(activity.isFinishing());
        return App.next(activity);
    }

    /** The report rows on screen, once there are that many. */
    private static List<View> rows(Activity report, int id, int count) throws Exception {
        RecyclerView list = report.findViewById(id);
        // Waits for exactly count children; the tall screen set on the class lets every row be
        // laid out.
        assertTrue(App.idleUntil(() -> list.getChildCount() == count));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private void setEmail(String email) throws Exception {
        // Sets the doctor's email on the backend directly, URL-encoded for the form body.
        App.post("http://api.example/api/user/Update?access_token=" + token, "email=" + URLEncoder.encode(email, "UTF-8"));
    }

    /** The mail icon of a doctor without an email offers the profile screen. */
    private static void mailOffersTheProfile(Activity report) throws Exception {
        // As in complete, dialogs are cleared so that the wait finds this click's prompt.
        ShadowDialog.reset();
        App.click(report, "ivRight");
        assertTrue(App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof YesOrNODialog));
        assertEquals("初次使用请设置常用邮箱", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_YesOrNo_info));
        App.click(report, "tv_YesOrNo_right");
        // getNextStartedActivity takes the intent, so it is not left for a later App.next on the
        // report.
        assertEquals(PersonActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    /** The mail icon sends the report and closes it; returns the mail the backend printed. */
    private static String mailSends(Activity report) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The server prints each mail it sends; System.out is swapped only around the click and
        // put back in finally.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            App.click(report, "ivRight");
            assertTrue(App.idleUntil(() -> "发送报告成功".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setOut(out);
        }
        // A sent report closes its screen.
        assertTrue(report.isFinishing());
        return printed.toString("UTF-8");
    }

    @Test
    public void onePatientOnTwoPagesGivesItsReportWithTheGrades() throws Exception {
        App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        AssessmentActivity activity = assess(chosen(patients())).get();
        assertEquals("张三", text(activity, R.id.tvTitle));

        // The best is the larger trial: left 36 and 40 give 40, graded 正常, and right 35 and 30
        // give 35, graded 差 for this 30-year-old man.
        View reach = reach(activity, "36", "40", "35", "30");
        assertEquals("左臂40", text(reach, R.id.tv_left_best1));
        assertEquals("正常", text(reach, R.id.tv_result1));
        assertEquals("右臂35", text(reach, R.id.tv_right_best1));
        assertEquals("差", text(reach, R.id.tv_result1_2));

        ((ViewPager) activity.findViewById(R.id.assessment_viewpager)).setCurrentItem(1);
        // Turning to page 1 submits page 0, which adds one entry to the submit set.
        assertTrue(App.idleUntil(() -> MyApplication.getInstance().getsubmitDates().size() == 1));
        View stand = page(activity, ContentFragment2.class);
        type(stand, R.id.et_left_first2, "3");
        // The report reads 12/25s, so the left best here is 12, the larger of 3 and 12.
        type(stand, R.id.et_left_second2, "12");
        type(stand, R.id.et_right_first2, "25");
        type(stand, R.id.et_remark2, "站得稳");
        assertEquals("普通", text(stand, R.id.tv_result2));
        assertEquals("优", text(stand, R.id.tv_result2_2));

        Activity report = complete(activity);
        // One patient's assessment opens ReportDetailActivity3 with one row dated today.
        assertTrue(report instanceof ReportDetailActivity3);
        View row = rows(report, R.id.recycleview_report, 1).get(0);
        assertEquals(LocalDate.now().toString(), text(row, R.id.item_report_checktime));
        assertEquals("40/35cm", text(row, R.id.item_report_qbsz));
        assertEquals("正常/差", text(row, R.id.item_report_qbsz_result));
        assertEquals("12/25s", text(row, R.id.item_report_dtzyzl));
        assertEquals("普通/优", text(row, R.id.item_report_dtzyzl_result));
        // The remark carries the test's name and a colon before it and a newline after it.
        assertEquals("单腿睁眼站立:站得稳\n", text(row, R.id.item_report_remark));

        // With no email on file the mail icon only offers the profile; once an email is set it
        // sends the report.
        mailOffersTheProfile(report);
        setEmail("wang@example.com");
        String mail = mailSends(report);
        assertTrue(mail.contains("To: wang@example.com") && mail.contains("患者: 张三 (P001)"));
        // C1T1 and C1T2 carry the forearm bests for each arm, C2T1 and C2T2 the standing ones.
        assertTrue(mail.contains("C1T1=40  C1T2=35") && mail.contains("C2T1=12  C2T2=25"));
    }

    @Test
    public void timedPageTakesTheStopwatchAndTheBorgList() throws Exception {
        App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        AssessmentActivity activity = assess(chosen(patients())).get();
        ((ViewPager) activity.findViewById(R.id.assessment_viewpager)).setCurrentItem(2);
        View walk = page(activity, ContentFragment3.class);

        // ll_clock1 opens the stopwatch dialog, whose button first reads 开始.
        walk.findViewById(R.id.ll_clock1).performClick();
        assertEquals("开始", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_button));
        App.click(activity, "tv_button");
        assertTrue(App.idleUntil(() -> !"0".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_time))));
        // The dialog's view is kept before the second press closes it, so its time can still be
        // read afterwards.
        View stopwatch = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        App.click(activity, "tv_button");
        // Stopping writes the counted time into the first trial.
        assertTrue(Integer.parseInt(text(walk, R.id.et_first3)) > 0);
        String stopped = text(stopwatch, R.id.tv_time);
        // Waits 2.5 s and runs pending messages, so a counter still running would change the text.
        Thread.sleep(2500);
        shadowOf(getMainLooper()).idle();
        assertEquals(stopped, text(stopwatch, R.id.tv_time)); // the closed stopwatch stops counting
        type(walk, R.id.et_first3, "12");
        type(walk, R.id.et_second3, "9");
        // For this timed test the smaller trial is the best: 12 and 9 give 9, graded 良.
        assertEquals("9", text(walk, R.id.tv_best3));
        assertEquals("良", text(walk, R.id.tv_result3));
        // ContentFragment12 uses the same field ids and the same smaller-is-best rule.
        View longWalk = page(activity, ContentFragment12.class);
        type(longWalk, R.id.et_first3, "12");
        type(longWalk, R.id.et_second3, "9");
        assertEquals("9", text(longWalk, R.id.tv_best3));

        // The Borg text opens a list popup; position 3 writes 稍微用力 back and closes the popup.
        walk.findViewById(R.id.tv_borg4).performClick();
        PopupWindow borg = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) borg.getContentView().findViewById(R.id.lv_popsheet)).performItemClick(null, 3, 3);
        assertEquals("稍微用力", text(walk, R.id.tv_borg4));
        assertFalse(borg.isShowing());

        View row = rows(complete(activity), R.id.recycleview_report, 1).get(0);
        // The report shows the timed best with "s" and its grade.
        assertEquals("9s", text(row, R.id.item_report_zqzjs));
        assertEquals("良", text(row, R.id.item_report_zqzjs_result));
    }

    @Test
    public void aPagesBestFollowsItsTriesUntilTheyAreCleared() throws Exception {
        App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        AssessmentActivity activity = assess(chosen(patients())).get();
        View knee = page(activity, ContentFragment6.class);
        // A leading space still grades: 42 on the knee page gives 正常.
        type(knee, R.id.et_left_first6, " 42");
        assertEquals("正常", text(knee, R.id.tv_result6));

        View grip = page(activity, ContentFragment7.class);
        type(grip, R.id.et_left_first7, "30");
        // Clearing the only trial clears the best as well.
        type(grip, R.id.et_left_first7, "");
        assertEquals("", text(grip, R.id.tv_left_best7));
        View sitReach = page(activity, ContentFragment4.class);
        type(sitReach, R.id.et_first4, "15");
        assertEquals("正常", text(sitReach, R.id.tv_result4));
        // Clearing the sit-and-reach trial empties both the best and the grade.
        type(sitReach, R.id.et_first4, "");
        assertEquals("", text(sitReach, R.id.tv_best4));
        assertEquals("", text(sitReach, R.id.tv_result4));
        ((ViewPager) activity.findViewById(R.id.assessment_viewpager)).setCurrentItem(3);
        App.click(activity, "tvRight");
        assertTrue(App.idleUntil(() -> "当前没有可用信息提交".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFailedSubmitOfAPageOrOfTheAssessmentIsToldAndNotResent() throws Exception {
        App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        AssessmentActivity activity = assess(chosen(patients())).get();
        reach(activity, "36", "40", "35", "30");
        // From here every request fails.
        server.stop();
        ViewPager pager = activity.findViewById(R.id.assessment_viewpager);
        // Leaving page 0 tries to submit it, and the failure is shown by toast.
        pager.setCurrentItem(1);
        assertTrue(App.idleUntil(() -> "提交失败,请重试".equals(ShadowToast.getTextOfLatestToast())));

        ShadowToast.reset();
        // Back on page 0, completing tries again and fails the same way, and the wizard stays
        // open.
        pager.setCurrentItem(0);
        App.click(activity, "tvRight");
        assertTrue(App.idleUntil(() -> "提交失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    /** As a pager does with a page beyond its limit: the view goes and comes back, the page stays. */
    @Test
    public void aPageWithoutItsViewNeitherSubmitsNorAnswersAndAnswersOnceItIsBack() throws Exception {
        App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        AssessmentActivity activity = assess(chosen(patients())).get();
        reach(activity, "36", "40", "35", "30");
        // Pages carry the tag that FragmentPagerAdapter gives them, android:switcher:<pager
        // id>:<index>, for indexes 0 to 11.
        FragmentManager pages = activity.getSupportFragmentManager();
        for (int i = 0; i < 12; i++) {
            Fragment page = pages.findFragmentByTag("android:switcher:" + R.id.assessment_viewpager + ":" + i);
            Intent ask = new Intent("com.example.broadcasttest.my_broadcast" + i);
            // Detaching destroys the page's view but keeps the fragment, and the hint marks the
            // page as not visible.
            pages.beginTransaction().detach(page).commitNow();
            page.setUserVisibleHint(false);
            // Each page listens for its own action, numbered by its index; the action is sent
            // while the view is gone.
            activity.sendBroadcast(ask);
            shadowOf(getMainLooper()).idle();
            pages.beginTransaction().attach(page).commitNow();
            // After reattaching, exactly one receiver answers the action, so attaching again adds
            // no second registration.
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(ask).size());
        }
    }

    @Test
    public void aSecondAssessmentTheSameDayReportsItsOwnValues() throws Exception {
        String userid = App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        // A record from midnight today already holds 23 and 29.
        record(userid, LocalDate.now() + " 00:00:00", "23", "29", "");
        AssessmentActivity activity = assess(chosen(patients())).get();
        reach(activity, "33", "30", "39", "35");
        View row = rows(complete(activity), R.id.recycleview_report, 1).get(0);
        // The report shows the new bests, 33 and 39, not the earlier record's values.
        assertEquals("33/39cm", text(row, R.id.item_report_qbsz));
    }

    @Test
    public void twoPatientsSwitchedByTheSpinnerGiveTheSeveralPatientReport() throws Exception {
        App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        App.addPatient(token, "P002", "李四", "13900000002", birthday(75), false);
        ActivityController<AssessmentActivity> first = assess(chosen(patients()));
        AssessmentActivity activity = first.get();
        Spinner spinner = activity.findViewById(R.id.spinner);
        // With two patients the spinner is visible, and its first selection is 李四, the newer
        // patient.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals("李四", spinner.getSelectedItem());
        // For 李四, a 75-year-old woman, left 20 and right 36 are later graded 正常 and 优, while 35 on
        // the right was 差 for the 30-year-old man in the first test.
        reach(activity, "20", "18", "36", "30");

        // Choosing the second patient starts a new wizard with SELECTED_POSITION 1 and finishes
        // this one.
        spinner.setSelection(1);
        assertTrue(App.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("SELECTED_POSITION", 0));
        assertTrue(activity.isFinishing());
        // Pausing the finishing activity submits its page, seen as one submit-set entry; only then
        // is it stopped and destroyed.
        first.pause();
        assertTrue(App.idleUntil(() -> MyApplication.getInstance().getsubmitDates().size() == 1));
        first.stop().destroy();

        AssessmentActivity second = assess(next).get();
        assertEquals("张三", ((Spinner) second.findViewById(R.id.spinner)).getSelectedItem());
        reach(second, "50", "45", "40", "44");
        Activity report = complete(second);
        // Two patients give ReportDetailActivity4, with one row each.
        assertTrue(report instanceof ReportDetailActivity4);

        Map<String, View> byName = new HashMap<>();
        for (View row : rows(report, R.id.recycleview_report, 2)) {
            assertEquals("姓名", text(row, R.id.item_report_name));
            // In this layout item_report_name holds the label 姓名 and item_report_checktime holds
            // the patient's name, so the rows are keyed by the latter.
            byName.put(text(row, R.id.item_report_checktime), row);
        }
        assertEquals("20/36cm", text(byName.get("李四"), R.id.item_report_qbsz));
        assertEquals("正常/优", text(byName.get("李四"), R.id.item_report_qbsz_result));
        assertEquals("50/44cm", text(byName.get("张三"), R.id.item_report_qbsz));
        // For 张三, 50 and 44 are graded 优 and 正常.
        assertEquals("优/正常", text(byName.get("张三"), R.id.item_report_qbsz_result));

        setEmail("wang@example.com");
        String mail = mailSends(report);
        assertTrue(mail.contains("患者: 李四 (P002)") && mail.contains("患者: 张三 (P001)"));
    }

    @Test
    public void historyListsThePatientsRecordsByDayAndOpensOne() throws Exception {
        String userid = App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        // Two records: one three days ago at 09:00, and one today at 10:00 with a remark.
        record(userid, LocalDate.now().minusDays(3) + " 09:00:00", "36", "30", "");
        record(userid, LocalDate.now() + " 10:00:00", "40", "35", "手臂发抖");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessDetailActivity.class)
                .putExtra("userid", userid).putExtra("SELECTED_PATIENTLIST", patients());
        Activity history = App.start(intent);

        List<View> days = rows(history, R.id.recycleview_assess, 2);
        // Days are listed newest first.
        assertEquals(LocalDate.now().toString(), text(days.get(0), R.id.date));
        assertEquals(LocalDate.now().minusDays(3).toString(), text(days.get(1), R.id.date));
        // Tapping today's row opens ReportDetailActivity with that day's record.
        days.get(0).performClick();
        Activity report = App.next(history);
        assertTrue(report instanceof ReportDetailActivity);
        assertEquals("40/35cm", text(report, R.id.data_qbsz));
        assertEquals("正常/差", text(report, R.id.assess_qbsz));
        assertEquals("前臂伸展:手臂发抖\n", text(report, R.id.report_record));

        mailOffersTheProfile(report);
        setEmail("wang@example.com");
        String mail = mailSends(report);
        // The single report's mail header carries the patient, the ID and the date.
        assertTrue(mail.contains("患者: 张三 (P001)  日期: " + LocalDate.now()) && mail.contains("C1T1=40  C1T2=35"));

        // tv_new_assess starts a new assessment whose first listed patient is the one the history
        // was opened for.
        App.click(history, "tv_new_assess");
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("张三", assess(again).get().getList().get(0).getRealName());
    }

    @Test
    public void aReportThatCannotBeLoadedOrMailedSaysSo() throws Exception {
        String userid = App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        String time = LocalDate.now() + " 10:00:00";
        record(userid, time, "40", "35", "");
        // An entry of the form <check time>=<userid>; the several-patient screens below get no
        // extras, yet each shows one row, taken from this entry.
        MyApplication.getInstance().addSubmitDates(time + "=" + userid);
        // The first record from the list endpoint becomes the single report's AssessBean extra.
        String json = App.post("http://api.example/api/Assessment/getListByCheckTime?userid=" + userid + "&begintime=&endtime=", "");
        Intent one = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class).putExtra("USERID", userid)
                .putExtra("AssessBean", JsonUtil.parseDataList(json, AssessBean.class).get(0));
        List<Activity> reports = new ArrayList<>();
        for (Intent intent : new Intent[]{one, new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity3.class),
                new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity4.class)}) {
            reports.add(App.start(intent));
        }
        // Both several-patient screens must have loaded their row before the server stops.
        rows(reports.get(1), R.id.recycleview_report, 1);
        rows(reports.get(2), R.id.recycleview_report, 1);

        server.stop();
        for (Activity report : reports) {
            ShadowToast.reset();
            App.click(report, "ivRight");
            assertTrue(App.idleUntil(() -> "发送失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
            // A failed send leaves no dialog showing and the report open.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(report.isFinishing());
        }
        for (Class<?> cls : new Class<?>[]{ReportDetailActivity3.class, ReportDetailActivity4.class}) {
            ShadowToast.reset();
            // With the server down, opening those screens again fails to load, reported by toast.
            App.start(new Intent(RuntimeEnvironment.getApplication(), cls));
            assertTrue(App.idleUntil(() -> "获取报告失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    @Test
    public void aReportRowReusedForAnotherCheckShowsOnlyThatChecksTests() throws Exception {
        String userid = App.addPatient(token, "P001", "张三", "13900000001", birthday(30), true);
        record(userid, LocalDate.now().minusDays(3) + " 09:00:00", "40", "35", "");
        // A grip record for today (type WL, fields C7T1 and C7T2), besides the forearm record from
        // three days ago.
        App.post("http://api.example/api/Assessment/update?access_token=" + token, "id=&type=WL&userid=" + userid
                + "&cheicktime=" + URLEncoder.encode(LocalDate.now() + " 10:00:00", "UTF-8") + "&C7T1=30&C7T2=32");
        String json = App.post("http://api.example/api/Assessment/getListByCheckTime?userid=" + userid + "&begintime=&endtime=", "");
        Context context = RuntimeEnvironment.getApplication();
        ReportAdapter adapter = new ReportAdapter(context,
                JsonUtil.parseDataList(json, AssessBean.class), R.layout.activity_report_detai_iteml);
        // One holder is made and bound twice, as a recycler reuses a row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Position 1 is the older forearm record and position 0 today's grip record, since the
        // list is newest first.
        adapter.onBindViewHolder(row, 1);
        assertEquals("40/35cm", text(row.itemView, R.id.item_report_qbsz));
        adapter.onBindViewHolder(row, 0);
        assertEquals("30/32kg", text(row.itemView, R.id.item_report_wl));
        // Rebinding for the grip check blanks the forearm fields that the first bind filled.
        assertEquals("", text(row.itemView, R.id.item_report_qbsz));
        assertEquals("", text(row.itemView, R.id.item_report_qbsz_result));
    }

    /** Stores a forearm record of the patient on the backend, as a page submits it. */
    private void record(String userid, String time, String left, String right, String remark) throws Exception {
        // QBSZCS with C1T1 and C1T2 carries the left and right forearm values; the check time and
        // the remark are URL-encoded for the form.
        App.post("http://api.example/api/Assessment/update?access_token=" + token, "id=&type=QBSZCS&userid=" + userid
                + "&cheicktime=" + URLEncoder.encode(time, "UTF-8") + "&C1T1=" + left + "&C1T2=" + right
                + "&remark_C1=" + URLEncoder.encode(remark, "UTF-8"));
    }
}
