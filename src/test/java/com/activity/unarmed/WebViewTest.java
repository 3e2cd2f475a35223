/*
 * Opens NewWebViewActivity on BaseConfig.WEB and plays page calls into its BridgeWebView. call()
 * sends a handler name, JSON data and a fresh callback id, then runs the main looper so the
 * handler has acted. answer() reads the last evaluated script to check that the reply carries that
 * id. The tests cover the title, the alert, confirm and prompt dialogs, a second page whose close
 * or back answers the opener, the preloader, image preview, the date picker and the network type.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.activity.unarmed.CustomView.dialog.YesDialog;
import com.activity.unarmed.CustomView.zoom.ZoomableActivity;
import com.activity.unarmed.activity.NewWebViewActivity;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.config.BaseConfig;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 screen, driven through the bridge's page-side entry as a page would call it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * The activity opened before each test, the page side of every call unless a test targets a
     * second page.
     */
    private Activity web;
    /**
     * Counter for callback ids; JUnit makes a new instance for each test, so the ids restart at
     * cb1.
     */
    private int calls;

    @BeforeClass
    public static void prepare() {
        App.prepare();
    }

    @Before
    public void open() throws Exception {
        web = App.start(new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class)
                .putExtra("LINKURL", BaseConfig.WEB).putExtra("TITLE", "体能评估"));
    }

    @After
    public void forgetOpener() {
        // A static field lives across tests in the same JVM, so it is cleared after each test.
        MyApplication.app_funcation = null;
    }

    /** The page calls a handler with a JSON text; returns the id its answer comes back with. */
    private String call(Activity activity, String handler, String data) {
        // The third call in a test gets the id "cb3".
        String id = "cb" + (++calls);
        ((BridgeWebView) activity.findViewById(R.id.webView)).send(handler, data, id);
        // The handler's work, such as showing a dialog or answering, is run before the caller
        // asserts on it.
        shadowOf(getMainLooper()).idle();
        return id;
    }

    /** What the bridge last answered the page, checked to be the answer to that call. */
    private static String answer(Activity activity, String id) throws Exception {
        String js = shadowOf((BridgeWebView) activity.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        // The message shows the script that was actually run if it was not an answer.
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._answer("));
        // Wrapping the arguments in brackets parses them as a JSON array:
        // _answer("cb2","{\"buttonIndex\":1}") gives ["cb2", "{\"buttonIndex\":1}"]. lastIndexOf
        // keeps parentheses inside the answer text from cutting it short.
        JSONArray args = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]");
        assertEquals(id, args.getString(0));
        // Returns the answer text itself, often JSON that callers parse again.
        return args.getString(1);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Depth-first search in child order that returns the view itself when it matches; for a view
     * that is not a ViewGroup the loop never runs, and null means no match.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void opensOnTheUrlAndThePageSetsTheTitle() {
        // The page URL comes from the LINKURL extra, and the title from TITLE until the page sets
        // its own.
        assertEquals(BaseConfig.WEB, shadowOf((BridgeWebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("体能评估", title(web));

        call(web, "biz.navigation.setTitle", "{\"title\":\"评估说明\"}");
        assertEquals("评估说明", title(web));
    }

    @Test
    public void alertConfirmAndPromptAnswerWithTheChoice() throws Exception {
        String alert = call(web, "device.notification.alert", "{\"title\":\"提示\",\"message\":\"已保存\",\"buttonName\":\"知道了\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof YesDialog);
        assertEquals("已保存", ((TextView) App.find(web, "tv_Yes_info")).getText().toString());
        App.click(web, "tv_Yes_sure");
        // Pressing the alert's one button answers with an empty string.
        assertEquals("", answer(web, alert));

        String confirm = call(web, "device.notification.confirm", "{\"title\":\"删除\",\"message\":\"确定删除？\",\"buttonLabels\":[\"取消\",\"删除\"]}");
        assertEquals("删除", ((TextView) App.find(web, "tv_YesOrNo_right")).getText().toString());
        App.click(web, "tv_YesOrNo_right");
        // The right button carries the second label, so the answer is buttonIndex 1.
        assertEquals(1, new JSONObject(answer(web, confirm)).getInt("buttonIndex"));

        String prompt = call(web, "device.notification.prompt", "{\"title\":\"姓名\",\"message\":\"请输入\",\"buttonLabels\":[\"好\",\"取消\"]}");
        App.type(web, "edit_YesOrNoEdit", " 王明 ");
        App.click(web, "tv_YesOrNoEdit_left");
        JSONObject typed = new JSONObject(answer(web, prompt));
        // The left button is index 0, and the typed value comes back with its surrounding spaces
        // trimmed.
        assertEquals(0, typed.getInt("buttonIndex"));
        assertEquals("王明", typed.getString("value"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openLinkOpensThePageOnTheUrlAndItsCloseAnswersTheOpener() throws Exception {
        String openLink = call(web, "biz.util.openLink", "{\"title\":\"帮助\",\"url\":\"http://h5.example:8006/h5/help\"}");
        // openLink starts another NewWebViewActivity, on the given URL and titled with the given
        // title.
        Activity help = App.next(web);
        assertTrue(help instanceof NewWebViewActivity);
        assertEquals("http://h5.example:8006/h5/help", shadowOf((BridgeWebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("帮助", title(help));

        call(help, "biz.navigation.setReturnValue", "{\"text\":\"read\"}");
        call(help, "biz.navigation.close", "{}");
        assertTrue(help.isFinishing());
        // The text stored by setReturnValue on the second page becomes the answer to the opener's
        // openLink call once that page closes.
        assertEquals("read", answer(web, openLink));
    }

    @Test
    public void backAnswersTheOpenerOnceAndOnlyWhenThePageCloses() throws Exception {
        String openLink = call(web, "biz.util.openLink", "{\"title\":\"帮助\",\"url\":\"http://h5.example:8006/h5/help\"}");
        Activity help = App.next(web);
        call(help, "biz.navigation.setReturnValue", "{\"text\":\"read\"}");
        BridgeWebView opener = web.findViewById(R.id.webView), page = help.findViewById(R.id.webView);
        // The opener's last script is kept, so that any new answer after the first back would show
        // as a change.
        String before = shadowOf(opener).getLastEvaluatedJavascript();
        shadowOf(page).setCanGoBack(true);
        back(help);
        // While the page can go back, the back key goes back inside the page, the activity stays,
        // and the opener gets no answer.
        assertFalse(help.isFinishing());
        assertEquals(before, shadowOf(opener).getLastEvaluatedJavascript());

        shadowOf(page).setCanGoBack(false);
        back(help);
        // When the page cannot go back, back finishes the activity and answers the opener with the
        // stored text.
        assertTrue(help.isFinishing());
        assertEquals("read", answer(web, openLink));
        back(web);
        // After back on the opener itself, its last evaluated script is still that same answer.
        assertEquals("read", answer(web, openLink));
    }

    private static void back(Activity activity) {
        // onKeyDown is called on the activity directly, then the looper is run so that the finish
        // and any answer take effect.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aSecondPreloaderIsRefusedAndHideClosesTheFirst() throws Exception {
        call(web, "device.notification.showPreloader", "{\"text\":\"加载中\",\"showIcon\":true}");
        String again = call(web, "device.notification.showPreloader", "{\"text\":\"加载中\",\"showIcon\":true}");
        // The second showPreloader is answered with a refusal text while the first preloader is
        // still showing.
        assertEquals("loadingDialog正在显示，请不要重复操作", answer(web, again));
        call(web, "device.notification.hidePreloader", "{}");
        // After hidePreloader, no dialog shown during the test is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void previewImageShowsThePictureAtTheIndex() throws Exception {
        // The index comes as the string "1" and still selects the second of the two pictures.
        call(web, "biz.util.previewImage", "{\"urls\":[\"http://h5.example:8006/a.png\",\"http://h5.example:8006/b.png\"],\"index\":\"1\"}");
        Activity zoom = App.next(web);
        assertTrue(zoom instanceof ZoomableActivity);
        ViewPager pager = zoom.findViewById(R.id.zoom_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void datepickerOpensOnTheValueOrTodayAndAnswersWithTheChosenDate() throws Exception {
        call(web, "biz.util.datepicker", "{\"format\":\"yyyy-MM-dd\",\"value\":\"\"}");
        DatePicker today = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // An empty value opens the picker on today; only the year and day are compared.
        assertEquals(LocalDate.now().getYear(), today.getYear());
        assertEquals(LocalDate.now().getDayOfMonth(), today.getDayOfMonth());

        String datepicker = call(web, "biz.util.datepicker", "{\"format\":\"yyyy-MM-dd\",\"value\":\"2024-05-17\"}");
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker date = first(picker.getWindow().getDecorView(), DatePicker.class);
        assertEquals(2024, date.getYear());
        // A given value opens the picker on that date.
        assertEquals(17, date.getDayOfMonth());

        // DatePicker months count from 0, so month 0 is January, which the yyyy-MM-dd answer
        // writes as 01.
        date.updateDate(2023, 0, 2);
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("2023-01-02", new JSONObject(answer(web, datepicker)).getString("value"));
    }

    @Test
    public void getNetworkTypeAnswersTheTypeOrNull() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made the active one, so the handler answers "wifi".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String wifi = call(web, "device.connection.getNetworkType", "{}");
        assertEquals("wifi", new JSONObject(answer(web, wifi)).getString("result"));

        // With no active network, the answer is the string "null", and a toast reports that the
        // network is unavailable.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String offline = call(web, "device.connection.getNetworkType", "{}");
        assertEquals("null", new JSONObject(answer(web, offline)).getString("result"));
        assertEquals("当前网络不可用,请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
