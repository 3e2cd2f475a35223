/*
 * Drives the app by hand rather than asserting anything. After each click, run() waits up to two
 * seconds for a new activity and, if one started, carries on in it. At the end, the recursive
 * print writes out the visible texts of the final screen and of a dialog it owns. The screen is
 * then drawn to a PNG, with that dialog centred over a dimmed copy of it.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's way to start the app. It starts the launcher screen, plays the steps of
 * -Dapp.steps ("view_id=text" types, "view_id" clicks, separated by ";"), then prints the texts of
 * the screen it ends on (and the last toast) and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class RunApp {

    @BeforeClass
    public static void prepare() {
        App.prepare();
    }

    @Test
    public void run() throws Exception {
        Activity screen = App.launch();
        // With no property, split gives one empty step, which both branches skip.
        for (String step : System.getProperty("app.steps", "").split(";")) {
            if (step.contains("=")) {
                // The step is split at its first '=' only, so "login_et_pwd=a=b" types "a=b".
                App.type(screen, step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            } else if (!step.isEmpty()) {
                App.click(screen, step);
                // The lambda needs an effectively final copy of screen.
                Activity from = screen;
                long end = System.currentTimeMillis() + 2000;
                // Returns once two seconds have passed or a new activity was started; timing out
                // is not an error, because a click may stay on the same screen.
                App.idleUntil(() -> System.currentTimeMillis() > end || shadowOf(from).peekNextStartedActivity() != null);
                Activity next = App.next(screen);
                // When no new activity was started, the steps continue on the same screen.
                screen = next != null ? next : screen;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing and belongs to this screen or to no activity,
        // so a dialog left from an earlier screen is not reported.
        View dialogView = dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == screen) ? dialog.getWindow().getDecorView() : null;
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        if (dialogView != null) {
            System.out.println("Dialog:");
            print(dialogView);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = screen.getWindow().getDecorView();
        // Sized from the laid-out decor view of the final screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogView != null) {
            // Alpha 120 of 255 darkens the screen behind the dialog.
            canvas.drawARGB(120, 0, 0, 0);
            // Centres the dialog: a root 1080 wide with a dialog 900 wide shifts it 90 to the
            // right.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Named after the activity, so a later run that ends on the same screen overwrites the
        // file.
        File file = new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested before ViewGroup, so text subclasses such as buttons print their
        // text.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            // An empty text with no hint concatenates to "(null)", which is dropped instead of
            // printed.
            if (!"(null)".equals(shown)) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
