/*
 * Checks the login screen against the server that the base class starts for each test. Each test
 * registers one doctor account, launches the app, dismisses the launch notice, and then signs in
 * through signIn. The three tests cover the three outcomes: the home screen opens with a cached
 * access token, the screen stays put with a toast for an empty or wrong password, or a YesDialog
 * appears when the server is down.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.app.Dialog;

import com.activity.unarmed.activity.HomeActivity;
import com.activity.unarmed.activity.UsrActivity;
import com.activity.unarmed.utils.BaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTestBase {
    private Activity login;

    @Before
    public void start() throws Exception {
        // The account has to exist on the server before signIn sends the same phone and secret1.
        App.register("13800000001", "secret1", "王医生");
        login = App.launch();
        // Closes the notice dialog that a first launch shows (see StartTest) so that the login
        // fields are used with nothing over them.
        App.click(login, "sure_btn");
    }

    private void signIn(String phone, String password) {
        App.type(login, "login_et_phone", phone);
        App.type(login, "login_et_pwd", password);
        App.click(login, "login_tv_login");
    }

    @Test
    public void rightPasswordOpensHomeAndCachesTheSession() throws Exception {
        signIn("13800000001", "secret1");
        // The home screen only starts once the server has answered, so the test waits for a
        // started activity instead of checking straight after the click.
        assertTrue(App.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BaseUtil.getLoginCached(login).getAccess_token().isEmpty());
        // The login activity finishes itself, so it does not remain behind the home screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongOrMissingPasswordKeepsTheLoginScreen() throws Exception {
        signIn("13800000001", "");
        // The toast is read with no wait, so the empty password is refused before any request is
        // made.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        signIn("13800000001", "wrong");
        // A wrong password needs the server's answer, which is why this check waits.
        assertTrue(App.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The cached token is null, not just empty, so a failed attempt caches nothing.
        assertNull(BaseUtil.getLoginCached(login).getAccess_token());
    }

    @Test
    public void serverDownShowsLoginFailed() throws Exception {
        server.stop();
        signIn("13800000001", "secret1");
        // The server was stopped before sign-in, so the request fails and the wait is for the
        // failure dialog.
        assertTrue(App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.activity.unarmed.CustomView.dialog.YesDialog));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals(UsrActivity.class, login.getClass());
    }
}
