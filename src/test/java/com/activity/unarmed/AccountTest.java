/*
 * Runs the account screens end to end against the local ApiServer: registration with a texted
 * code, a forgotten password, a changed password and profile editing. Every test starts on the
 * launcher screen after its sure_btn, and creates accounts on the backend through App whenever it
 * needs one that already exists. Verification codes are read from what the server prints to
 * standard output. Results are checked through toasts, started screens and a later sign-in.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.activity.unarmed.CustomView.xunze.views.WheelView;
import com.activity.unarmed.activity.DoctorRegistActivity;
import com.activity.unarmed.activity.HomeActivity;
import com.activity.unarmed.activity.NewPwdActivity;
import com.activity.unarmed.activity.PersonActivity;
import com.activity.unarmed.activity.ResetPwdActivity;
import com.activity.unarmed.activity.UsrActivity;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.utils.BaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgotten password, change password and profile, through their screens. */
public class AccountTest extends ServerTestBase {
    /**
     * The doctor's number in every test; the refusal test also stores 13700000008 so that a taken
     * number exists.
     */
    private static final String PHONE = "13700000007";
    private Activity login;

    @Before
    public void start() throws Exception {
        login = App.launch();
        App.click(login, "sure_btn");
    }

    @Test
    public void newDoctorRegistersWithTheTextedCodeAndLandsOnHome() throws Exception {
        App.click(login, "login_tv_register");
        Activity regist = App.next(login);
        App.type(regist, "regist_name", "李医生");
        App.type(regist, "regist_et_phone", PHONE);
        String code = sendCode(regist, PHONE);
        assertTrue(text(regist, "register_tv_send").contains("秒后可重新发送"));
        App.type(regist, "regist_et_pwd", code);
        App.click(regist, "regist_tv_next");

        Activity password = nextScreen(regist, DoctorRegistActivity.class);
        App.type(password, "new_pwd_edit", "pw1234");
        App.type(password, "pwd_et_pwd", "pw1234");
        App.click(password, "pwd_tv_next");
        nextScreen(password, HomeActivity.class);
        assertNotNull(BaseUtil.getLoginCached(password).getAccess_token());
    }

    @Test
    public void registerRefusesTakenPhoneMissingNameWrongCodeAndBadPasswords() throws Exception {
        // Stored directly on the backend, so the app's check finds the number taken.
        App.register("13700000008", "pw", "王医生");
        App.click(login, "login_tv_register");
        Activity regist = App.next(login);
        App.type(regist, "regist_et_phone", "13700000008");
        // A code is typed so the first refusal can only come from the number; it comes with no
        // name filled in, so the taken-number check runs before the name check.
        App.type(regist, "regist_et_pwd", "000000");
        assertToastAfter(regist, "regist_tv_next", "该手机号已注册");

        App.type(regist, "regist_et_phone", PHONE);
        assertToastAfter(regist, "regist_tv_next", "请输入医生姓名");

        App.type(regist, "regist_name", "李医生");
        // A code is sent but the field still holds 000000, so the check fails on the code and no
        // screen starts.
        sendCode(regist, PHONE);
        assertToastAfter(regist, "regist_tv_next", "验证码错误");
        assertNull(shadowOf(regist).getNextStartedActivity());

        // Opens the password screen directly with the number and name extras to test its refusals
        // without a valid code: empty password, no confirmation, then a one-character mismatch
        // that also reveals tv_checkpwd.
        Activity password = App.start(new Intent(regist, DoctorRegistActivity.class).putExtra("number", PHONE).putExtra("name", "李医生"));
        assertToastAfter(password, "pwd_tv_next", "请输入密码");
        App.type(password, "new_pwd_edit", "pw1234");
        assertToastAfter(password, "pwd_tv_next", "请确认密码");
        App.type(password, "pwd_et_pwd", "pw1235");
        assertToastAfter(password, "pwd_tv_next", "输错了，重新输");
        assertEquals(View.VISIBLE, App.find(password, "tv_checkpwd").getVisibility());
    }

    @Test
    public void forgottenPasswordIsReplacedByTheNewOne() throws Exception {
        App.register(PHONE, "old123", "李医生");
        App.click(login, "login_tv_forget_pwd");
        Activity forget = App.next(login);
        // The forgotten-password screen reuses the registration layout with the name row hidden.
        assertEquals(View.GONE, App.find(forget, "regist_name").getVisibility());
        App.type(forget, "regist_et_phone", PHONE);
        String code = sendCode(forget, PHONE);
        // The x prefix makes a code that differs from the sent one while the number stays valid.
        App.type(forget, "regist_et_pwd", "x" + code);
        assertToastAfter(forget, "regist_tv_next", "验证码错误");
        App.type(forget, "regist_et_pwd", code);
        App.click(forget, "regist_tv_next");

        Activity password = nextScreen(forget, NewPwdActivity.class);
        App.type(password, "new_pwd_edit", "new123");
        App.type(password, "pwd_et_pwd", "new123");
        App.click(password, "pwd_tv_next");
        // Saving the new password opens UsrActivity, a login screen, where both passwords are
        // tried.
        Activity again = nextScreen(password, UsrActivity.class);
        assertSignsIn(again, "old123", false);
        assertSignsIn(again, "new123", true);
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatSignsIn() throws Exception {
        App.register(PHONE, "old123", "李医生");
        // Signing in first leaves a cached session before the change-password screen opens.
        assertSignsIn(login, "old123", true);
        Activity reset = App.start(new Intent(login, ResetPwdActivity.class));
        // Lets the requests the screen starts on creation answer, and runs their callbacks, before
        // any field is typed.
        idleRequests();
        App.type(reset, "old_pwd", "old123");
        assertToastAfter(reset, "tvRight", "请输入密码");
        App.type(reset, "reset_pwd", "new123");
        App.type(reset, "reset_pwd1", "new124");
        assertToastAfter(reset, "tvRight", "两次密码输入不一致");
        App.type(reset, "reset_pwd1", "new123");
        // From here on, the shared client records the URL of every request, so the save's query
        // can be searched for the passwords.
        List<String> urls = new ArrayList<>();
        MyApplication.getOKHttpClient().interceptors().add(chain -> {
            urls.add(chain.request().urlString());
            return chain.proceed(chain.request());
        });
        assertToastAfter(reset, "tvRight", "密码修改成功");
        assertFalse(urls.toString(), urls.toString().matches(".*(old|new)123.*")); // passwords go in the form only

        Activity again = nextScreen(reset, UsrActivity.class);
        assertSignsIn(again, "old123", false);
        assertSignsIn(again, "new123", true);
    }

    @Test
    public void profileKeepsWhatWasSaved() throws Exception {
        App.register(PHONE, "pw1234", "李医生");
        assertSignsIn(login, "pw1234", true);
        Activity person = openProfile();
        // A new account shows 男 before any edit.
        assertEquals("男", text(person, "person_gender"));

        App.click(person, "person_gender");
        // Picks the first item of the gender dialog, which the saved profile later reads as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The year wheel is set to index 80 (1980 − 1900) and the month wheel to index 4, read
        // back as 1980-05; the day comes from a tap two rows below the middle and reads back as
        // 03.
        App.click(person, "person_birth");
        ((WheelView) App.find(person, "wv_birth_year")).setCurrentItem(1980 - 1900);
        ((WheelView) App.find(person, "wv_birth_month")).setCurrentItem(4);
        tapRowBelowMiddle((WheelView) App.find(person, "wv_birth_day"), 2);
        App.click(person, "btn_myinfo_ch_sure");
        App.click(person, "person_city");
        AlertDialog city = ShadowAlertDialog.getLatestAlertDialog();
        // Sets the second picker of the city dialog to 3 and confirms; the profile later reads 北京市
        // 海淀区.
        pickers(city.getWindow().getDecorView())[1].setValue(3);
        city.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.type(person, "person_company", "第一医院");
        App.type(person, "person_email", "li@");
        // An address with no domain is refused before anything is saved.
        assertToastAfter(person, "tvRight", "邮箱格式错误");
        App.type(person, "person_email", "li@example.com");
        assertToastAfter(person, "tvRight", "个人信息修改成功");
        // Reopening the profile reloads it, so the checks below read what the backend kept.
        nextScreen(person, HomeActivity.class);

        Activity again = openProfile();
        assertEquals("女", text(again, "person_gender"));
        assertEquals("1980-05-03", text(again, "person_birth"));
        assertEquals("北京市 海淀区", text(again, "person_city"));
        assertEquals("第一医院", text(again, "person_company"));
        assertEquals("li@example.com", text(again, "person_email"));
    }

    /** Clicks 获取验证码 and returns the code the server printed for the phone. */
    private String sendCode(Activity screen, String phone) throws Exception {
        // System.out goes to a UTF-8 buffer only while the send is clicked and its toast awaited;
        // finally restores it even when the toast never comes.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            assertToastAfter(screen, "register_tv_send", "发送成功");
        } finally {
            System.setOut(out);
        }
        // The server prints "SMS <phone> <six digits>"; the first match for this phone gives the
        // code, and the test fails if none was printed.
        Matcher code = Pattern.compile("SMS " + phone + " (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(code.find());
        return code.group(1);
    }

    private void assertToastAfter(Activity screen, String idName, String toast) throws Exception {
        // Clearing older toasts keeps one with the same text from passing the wait.
        ShadowToast.reset();
        App.click(screen, idName);
        assertTrue(toast, App.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Signs in on a login screen and checks that it opens Home, or is refused. */
    private void assertSignsIn(Activity usr, String password, boolean opensHome) throws Exception {
        // Always PHONE, so only the test's own doctor signs in.
        App.type(usr, "login_et_phone", PHONE);
        App.type(usr, "login_et_pwd", password);
        if (opensHome) {
            App.click(usr, "login_tv_login");
            nextScreen(usr, HomeActivity.class);
        } else {
            assertToastAfter(usr, "login_tv_login", "用户名或密码错误");
            // A refusal must also start no screen.
            assertNull(shadowOf(usr).getNextStartedActivity());
        }
    }

    private Activity nextScreen(Activity from, Class<? extends Activity> expected) throws Exception {
        // peek leaves the intent in place for App.next to take and start; waiting first covers
        // screens that start the next one from a request callback.
        assertTrue(App.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        assertEquals(expected.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return App.next(from);
    }

    private Activity openProfile() throws Exception {
        // Starts from the application context and waits for the name loaded from the backend;
        // every caller registered 李医生.
        Activity person = App.start(new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class));
        assertTrue(App.idleUntil(() -> "李医生".equals(text(person, "person_name"))));
        return person;
    }

    /** Waits for the screen's requests to answer, and runs their callbacks. */
    private void idleRequests() throws Exception {
        // Zero running calls means the screen's requests have answered; the idle that follows runs
        // the callbacks they posted.
        assertTrue(App.idleUntil(() -> MyApplication.getOKHttpClient().getDispatcher().getRunningCallCount() == 0));
        shadowOf(getMainLooper()).idle();
    }

    private void tapRowBelowMiddle(WheelView wheel, int rows) {
        // Treats the wheel as five equal rows with the middle at index 2, so y is the centre of
        // the row that many below it; for height 500 and rows 2, y = 100 × 4.5 = 450.
        float y = wheel.getHeight() / 5f * (2 + rows + 0.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point 50 ms apart make a tap, not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static NumberPicker[] pickers(View root) {
        // Descends from the dialog's custom frame through first children until a NumberPicker
        // comes first, then returns the first two children of that group.
        ViewGroup row = root.findViewById(android.R.id.custom);
        while (!(row.getChildAt(0) instanceof NumberPicker)) {
            row = (ViewGroup) row.getChildAt(0);
        }
        return new NumberPicker[]{(NumberPicker) row.getChildAt(0), (NumberPicker) row.getChildAt(1)};
    }

    private static String text(Activity screen, String idName) {
        // The id must name a TextView or a subclass, or the cast throws.
        return ((TextView) App.find(screen, idName)).getText().toString();
    }
}
