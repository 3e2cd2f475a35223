/*
 * Uses the launch screen to check a progress dialog and a snackbar helper: the dialog shows
 * progress as a percentage with a running frame animation, and the info snackbar's text differs in
 * color from its background and shows an added total line.
 */
package com.activity.unarmed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.unarmed.CustomView.dialog.DIYProgressDialog;
import com.activity.unarmed.utils.SnackbarUtil;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Library parts that no screen uses, tried out on the login screen. */
public class LibraryPartsTest extends ServerTestBase {

    @Test
    public void progressDialogWithAThemeAnimatesAndShowsThePercentage() throws Exception {
        DIYProgressDialog dialog = new DIYProgressDialog(App.launch(), R.style.loadingDialogStyle);
        dialog.show();
        // The dialog's animation starts only after the main looper runs the work posted by show.
        shadowOf(getMainLooper()).idle();
        // Progress 42 shows as "42%".
        dialog.setProgress(42);
        assertEquals("42%", ((TextView) dialog.findViewById(R.id.diydialog_bfb)).getText().toString());
        assertTrue(((AnimationDrawable) ((ImageView) dialog.findViewById(R.id.diydialog_frame)).getDrawable()).isRunning());
    }

    @Test
    public void infoSnackbarIsReadableAndShowsTheTotal() throws Exception {
        Activity activity = App.launch();
        Snackbar info = SnackbarUtil.ShortSnackbar(activity.findViewById(android.R.id.content), "已保存", SnackbarUtil.Info);
        View view = info.getView();
        // Background and text colors must differ, or the message would not be readable.
        assertNotEquals(((ColorDrawable) view.getBackground()).getColor(),
                ((TextView) view.findViewById(R.id.snackbar_text)).getCurrentTextColor());

        // The added layout shows the value "12" as the title behind a total prefix.
        SnackbarUtil.SnackbarAddView_chance(info, R.layout.item_yesdialog, 0,
                R.id.tv_Yes_title, "12", R.id.tv_Yes_info, "30", R.id.tv_Yes_sure, "5");
        assertEquals("合计 :  12", ((TextView) view.findViewById(R.id.tv_Yes_title)).getText().toString());
    }
}
