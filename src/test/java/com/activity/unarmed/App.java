package com.activity.unarmed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.activity.unarmed.model.LoginCache;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stub.server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app under Robolectric as the launcher does, and drives its screens. */
public class App {

    /** Fresco's SoLoader needs this before MyApplication is created. */
    public static void prepare() {
        SoLoader.setInTestMode();
    }

    /** Starts the backend stand-in on a free port and points the JVM's HTTP proxy at it. */
    public static ApiServer server() throws IOException {
        ApiServer server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Posts a form (or a JSON text) to the backend through the proxy and returns the body. */
    public static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        if (body.startsWith("[") || body.startsWith("{")) {
            connection.setRequestProperty("Content-Type", "application/json");
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Registers a doctor on the backend. */
    public static void register(String phone, String password, String name) throws IOException {
        post("http://api.example/api/doctor/reg", "username=" + phone + "&password=" + password + "&telephone=" + phone + "&realname=" + name);
    }

    /** Signs in on the backend and caches the session as the login screen does; returns the token. */
    public static String signIn(String phone, String password) throws IOException {
        LoginCache cache = JsonUtil.parseDataObject(post("http://api.example/api/User/PostLogin",
                "username=" + phone + "&password=" + password), LoginCache.class);
        BaseUtil.cacheLoginCache(RuntimeEnvironment.getApplication(), cache);
        return cache.getAccess_token();
    }

    /** Adds a patient of the signed-in doctor on the backend; returns its userid. */
    public static String addPatient(String token, String singleId, String name, String phone, String birthday, boolean male) throws IOException {
        String body = "{\"singleid\":\"" + singleId + "\",\"realname\":\"" + name + "\",\"telephone\":\"" + phone
                + "\",\"birthday\":\"" + birthday + "\",\"gender\":" + male + "}";
        return JsonUtil.parseDataObject(post("http://api.patient-service.example/api/patient/add?access_token=" + token, body), PatientId.class).userid;
    }

    private static class PatientId {
        String userid;
    }

    /** The manifest's launcher activity, created and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that the given one started last, created and resumed; null if none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The view with that id name in the showing dialog, else in the activity. */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    public static void type(Activity activity, String idName, String text) {
        ((TextView) find(activity, idName)).setText(text);
    }

    /** Taps the view, or the row or group around it that takes the tap. */
    public static void click(Activity activity, String idName) {
        View view = find(activity, idName);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
