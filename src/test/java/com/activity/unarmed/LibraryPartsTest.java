package com.activity.unarmed;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.unarmed.CustomView.dialog.DIYProgressDialog;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Library parts that no screen starts yet, used on the login screen. */
public class LibraryPartsTest extends ServerTestBase {

    @Test
    public void progressDialogWithAThemeAnimatesAndShowsThePercentage() throws Exception {
        DIYProgressDialog dialog = new DIYProgressDialog(App.launch(), R.style.loadingDialogStyle);
        dialog.show();
        shadowOf(getMainLooper()).idle();
        dialog.setProgress(42);
        assertEquals("42%", ((TextView) dialog.findViewById(R.id.diydialog_bfb)).getText().toString());
        assertTrue(((AnimationDrawable) ((ImageView) dialog.findViewById(R.id.diydialog_frame)).getDrawable()).isRunning());
    }
}
