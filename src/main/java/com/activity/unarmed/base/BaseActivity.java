/*
 * Base screen behaviour shared by subclasses. onCreate points mContext at the activity itself, so
 * subclasses must call super.onCreate before they use it. This class never fills cache; a subclass
 * loads it, as SearchUserActivity does. initTopBar needs a layout holding tvTitle, tvRight,
 * ivRight and ivBack, so it can only run after setContentView. The loading dialog is built on
 * first use and reused after that.
 */
package com.activity.unarmed.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.unarmed.CustomView.dialog.LoadingDialog;
import com.activity.unarmed.R;
import com.activity.unarmed.model.LoginCache;

/**
 * What every screen shares: its context, the signed-in session, the top bar, toasts and the
 * loading dialog.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs.
     */
    protected Context mContext;
    protected Activity instance;
    protected LoginCache cache;
    protected ImageView ivRight;
    protected TextView tvRight;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Fills the top bar of the layout: its title, the right text (null hides it) and icons. */
    public void initTopBar(String title, String rightText, boolean showBack, boolean showRightIcon) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        // The right-hand views go into protected fields, so subclasses can reach them after this
        // call, for example to add click listeners.
        tvRight = findViewById(R.id.tvRight);
        tvRight.setText(rightText);
        tvRight.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
        ivRight = findViewById(R.id.ivRight);
        ivRight.setVisibility(showRightIcon ? View.VISIBLE : View.GONE);
        View ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // The back button finishes the screen even while it is hidden, though a hidden view gets
        // no taps.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void tastyToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built once, on the first show, and then kept for all later shows.
            loadingDialog = new LoadingDialog(this, "");
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never built or is not showing, so it can be called
        // without a matching show.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivityWithData(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void startActivityWithNoData(Context context, Class<?> cls) {
        // Starts the screen from the given context, not from this activity.
        context.startActivity(new Intent(context, cls));
    }

    public void hideInput() {
        // The keyboard is hidden only when some view has focus; with none focused, nothing
        // happens.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
