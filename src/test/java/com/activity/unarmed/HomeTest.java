/*
 * Drives the home screen end to end with Robolectric against the test server set up in
 * ServerTestBase, after registering one account before each test. The main test signs in through
 * the login screen, adds two patients with the step-by-step wizard, picks both in the chooser,
 * passes them to assessment and then searches by name. The other tests check where home's buttons
 * lead, that the update dialog appears only when the server's release code is above the stored
 * one, and that a non-JSON update reply neither shows a dialog nor closes home. Each step waits on
 * views, looper turns or queued intents, because the next click depends on the screen the previous
 * one produced.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.unarmed.activity.AssessmentActivity;
import com.activity.unarmed.activity.HomeActivity;
import com.activity.unarmed.activity.NewWebViewActivity;
import com.activity.unarmed.activity.PersonActivity;
import com.activity.unarmed.activity.ResetPwdActivity;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.config.BaseConfig;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ServerTestBase {

    @Before
    public void start() throws Exception {
        App.register("13800000006", "secret6", "周医生");
    }

    /**
     * Casts the view found by id to TextView, so an id of a non-text view fails with a
     * ClassCastException.
     */
    private static String text(Activity activity, String idName) {
        return ((TextView) App.find(activity, idName)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calls in a row check launches in
     * the order they happened; it throws if nothing was started.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Taps sure_btn before typing the credentials, submits, then polls until login starts another
     * activity; peek leaves that intent queued so App.next can take it.
     */
    private static Activity signIn() throws Exception {
        Activity login = App.launch();
        App.click(login, "sure_btn");
        App.type(login, "login_et_phone", "13800000006");
        App.type(login, "login_et_pwd", "secret6");
        App.click(login, "login_tv_login");
        assertTrue(App.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        return App.next(login);
    }

    /** Adds a patient born 1965-01-01 through every step of the wizard, from Home back to Home. */
    private static void addThroughWizard(Activity home, String id, String phone, String name) throws Exception {
        App.click(home, "home_add");
        Activity add = App.next(home);
        App.type(add, "addpatient_xx1_id", id);
        App.click(add, "addpatient_next1");
        // Step two is not shown right after the click, so the test polls until it is visible
        // before typing into it.
        assertTrue(App.idleUntil(() -> App.find(add, "addpatient_xx2").getVisibility() == View.VISIBLE));
        App.type(add, "addpatient_xx2_phone", phone);
        // The next button only becomes selected once a phone number is entered, so the click waits
        // for that state.
        assertTrue(App.idleUntil(() -> App.find(add, "addpatient_next2_x").isSelected()));
        App.click(add, "addpatient_next2_x");
        App.type(add, "addpatient_xx3_name", name);
        App.click(add, "addpatient_next2_x");
        // The pickers for birthday, height and weight are each opened and confirmed without
        // changes, so their default values are kept.
        App.click(add, "addpatient_xx5_birthday");
        App.click(add, "btn_myinfo_ch_sure");
        App.click(add, "addpatient_next2_x");
        App.click(add, "addpatient_xx4_nv");
        App.click(add, "addpatient_next2_x");
        App.click(add, "addpatient_next2_x");
        App.click(add, "addpatient_next2_x");
        App.click(add, "addpatient_xx12_shengao");
        App.click(add, "btn_myinfo_ch_sure");
        App.click(add, "addpatient_next2_x");
        App.click(add, "addpatient_xx13_tizhong");
        App.click(add, "btn_myinfo_ch_sure");
        assertEquals("75KG", text(add, "addpatient_xx13_tizhong"));
        // Four more next clicks skip the optional steps and reach the address step.
        for (int i = 0; i < 4; i++) {
            App.click(add, "addpatient_next2_x");
        }
        App.type(add, "addpatient_xx10_dizhi", "北京");
        // The final submit reuses the first step's button, and the wizard finishes and sends home
        // a non-empty patientid.
        App.click(add, "addpatient_next1");
        assertTrue(App.idleUntil(add::isFinishing));
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(back.getStringExtra("patientid").isEmpty());
    }

    private static View row(Activity search, int position) {
        // Idling the main looper lets the RecyclerView lay out first; otherwise the view holder
        // for a position can be null and itemView throws.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) App.find(search, "atSearch_recycleview");
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapClearIcon(View box) {
        // A down then up touch, 4 px inside the right edge at half height, hits the right-hand
        // icon of the search box; afterwards the test expects the filter to be cleared so both
        // patients show again.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.getWidth() - 4, box.getHeight() / 2f, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.getWidth() - 4, box.getHeight() / 2f, 0));
    }

    @Test
    public void newUserAddsTwoPatientsChoosesThemAndFindsOne() throws Exception {
        Activity home = signIn();
        assertTrue(home instanceof HomeActivity);
        addThroughWizard(home, "P101", "13900000101", "赵六");
        addThroughWizard(home, "P102", "13900000102", "钱七");

        App.click(home, "home_choose");
        // The result request is peeked before App.next consumes it, so its intent can be used to
        // deliver the chooser's result back to home.
        ShadowActivity.IntentForResult request = shadowOf(home).peekNextStartedActivityForResult();
        Activity choose = App.next(home);
        App.type(choose, "Search_edit", "七");
        tapClearIcon(App.find(choose, "Search_edit"));
        RecyclerView list = (RecyclerView) App.find(choose, "atSearch_recycleview");
        assertTrue(App.idleUntil(() -> list.getChildCount() == 2));
        // Period counts whole years only, so a birthday not yet reached this year is not counted,
        // which matches the age the chooser shows.
        String age = Period.between(LocalDate.of(1965, 1, 1), LocalDate.now()).getYears() + "岁";
        for (int i = 0; i < 2; i++) {
            assertEquals(age, ((TextView) row(choose, i).findViewById(R.id.patient_age)).getText().toString());
            row(choose, i).findViewById(R.id.ll_checkbox).performClick();
        }
        App.click(choose, "search_Back");
        // Robolectric does not return results on its own; receiveResult passes the chooser's
        // result code and intent to home.
        shadowOf(home).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(text(home, "home_patients").contains("赵六"));
        assertTrue(text(home, "home_patients").contains("钱七"));
        App.click(home, "home_assess");
        Intent assess = shadowOf(home).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), assess.getComponent().getClassName());
        // Both ticked patients travel to assessment as one serialized list.
        assertEquals(2, ((List<?>) assess.getSerializableExtra("SELECTED_PATIENTLIST")).size());

        App.click(home, "home_search");
        Activity search = App.next(home);
        // An empty query only shows a toast.
        App.click(search, "btnOk");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        LinearLayout found = (LinearLayout) App.find(search, "llSearch");
        App.type(search, "etSearch", "赵六");
        App.click(search, "btnOk");
        assertTrue(App.idleUntil(() -> found.getChildCount() == 1));
        assertTrue(((TextView) found.getChildAt(0)).getText().toString().startsWith("赵六"));
        assertEquals(View.GONE, App.find(search, "rlNoResultTip").getVisibility());
        // A name with no match shows the no-result tip, empties the result list and repeats the
        // query in the message.
        App.type(search, "etSearch", "孙八");
        App.click(search, "btnOk");
        assertTrue(App.idleUntil(() -> App.find(search, "rlNoResultTip").getVisibility() == View.VISIBLE));
        assertEquals(0, found.getChildCount());
        assertTrue(text(search, "tvMsg").contains("孙八"));
    }

    @Test
    public void homeOpensTheAccountAndWebScreens() throws Exception {
        // Signs in through the helper and starts home directly, skipping the login screen.
        App.signIn("13800000006", "secret6");
        Activity home = App.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        App.click(home, "home_assess");
        // With no patient chosen, assess shows a toast and starts nothing.
        assertEquals("请先选择患者", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        App.click(home, "home_person");
        assertEquals(PersonActivity.class.getName(), started(home));
        App.click(home, "home_pwd");
        assertEquals(ResetPwdActivity.class.getName(), started(home));
        App.click(home, "home_web");
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseConfig.WEB, web.getStringExtra("LINKURL"));
    }

    @Test
    public void onlyANewerReleaseShowsTheUpdateDialog() throws Exception {
        Activity home = App.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The first start stores the release code 1 under versionCode; the check reads 0 until the
        // key exists.
        assertTrue(App.idleUntil(() -> home.getSharedPreferences("Version", Context.MODE_PRIVATE).getInt("versionCode", 0) == 1));
        assertNull(ShadowDialog.getLatestDialog());

        // Raising the server release to code 2 puts it above the stored 1, so the next start
        // offers the update.
        server.setRelease(2, "1.1", "http://update.example:8006/download/app-1.1.apk", "修复了若干问题");
        Activity again = App.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue(App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("修复了若干问题"));
        // Confirming opens the download URL with a view intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(App.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null));
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://update.example:8006/download/app-1.1.apk", open.getDataString());
    }

    @Test
    public void anUpdateReplyThatIsNoJsonLeavesHomeUp() throws Exception {
        // e.g. a Wi-Fi sign-in page answering in place of the update server
        MyApplication.getOKHttpClient().interceptors().add(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).body(ResponseBody.create(MediaType.parse("text/html"), "<html>请先登录</html>")).build());
        Activity home = App.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        CountDownLatch checked = new CountDownLatch(1);
        // The serial executor runs its tasks one at a time in order, so this marker counting down
        // means any task queued before it has run.
        AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
        assertTrue(checked.await(10, TimeUnit.SECONDS));
        // Idling the main looper runs callbacks posted by that background work before the checks.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }
}
