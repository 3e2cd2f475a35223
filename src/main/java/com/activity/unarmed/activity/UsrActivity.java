/*
 * Handles sign-in. initView wires the click listeners and fills the phone and password fields from
 * the UNARMED_LOGIN preferences; onCreate then shows a non-cancelable dialog until its confirm
 * button has been pressed once. A login tap validates both fields, shows the loading dialog and
 * calls Login. Login's callback dismisses that dialog, saves or clears the credentials according
 * to isChecked, caches the parsed LoginCache and opens HomeActivity. The checkbox is toggled
 * through the ll_checkbox row, with isChecked as the value that counts.
 */
package com.activity.unarmed.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.CustomView.dialog.YesDialog;
import com.activity.unarmed.CustomView.dialog.YesDialogActionAbstract;
import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.model.LoginCache;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.jaeger.library.StatusBarUtil;

public class UsrActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @BindView(R.id.login_tv_login)
    Button loginTvLogin;
    @BindView(R.id.login_tv_forget_pwd)
    TextView loginTvForgetPwd;
    @BindView(R.id.login_tv_register)
    TextView loginTvRegister;
    @BindView(R.id.check_login)
    CheckBox checkLogin;
    @BindView(R.id.tv_checkIphone)
    TextView tvCheckIphone;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckbox;
    /**
     * Created in initView and used later in the login callback, so initView must run before any
     * login.
     */
    private SharedPreferences.Editor editor;
    /**
     * Alpha passed to StatusBarUtil.setTranslucent for the status bar.
     */
    private int mAlpha = 0;
    /**
     * Mirrors checkLogin and decides whether a successful login stores or clears the credentials.
     */
    boolean isChecked = false;
    LoginCache member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Pans the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        instance = this;
        StatusBarUtil.setTranslucent(UsrActivity.this, mAlpha);

        // Must follow ButterKnife.bind, since initView uses the bound views.
        initView();
        final SharedPreferences preferences = getSharedPreferences("first_p", MODE_PRIVATE);
        // Defaults to false, so a fresh install sees the dialog; the flag is only written by the
        // confirm button.
        boolean isFirst = preferences.getBoolean("isFirst_p", false);
        if (!isFirst) {
            // Passing the parent lets the inflated layout's parameters resolve, while false keeps
            // the view unattached so the dialog can host it.
            View view = getLayoutInflater().inflate(R.layout.dialog_start, (ViewGroup) findViewById(R.id.login), false);
            TextView textView4 = view.findViewById(R.id.textView4);
            // Makes links inside textView4 respond to taps.
            textView4.setMovementMethod(LinkMovementMethod.getInstance());

            // Non-cancelable, so back presses and outside taps cannot dismiss it; one of the two
            // buttons must be used.
            AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
            dialog.show();
            view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving through cancel does not record the flag, so the dialog shows again
                    // on the next launch.
                    finish();
                }
            });
            view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    preferences.edit().putBoolean("isFirst_p", true).apply();
                }
            });
        }
    }

    private void initView() {
        loginTvLogin.setOnClickListener(this);
        loginTvRegister.setOnClickListener(this);
        loginTvForgetPwd.setOnClickListener(this);
        llCheckbox.setOnClickListener(this);
        SharedPreferences preferences = getSharedPreferences("UNARMED_LOGIN", MODE_PRIVATE);
        editor = preferences.edit();
        String userName = preferences.getString("DB_USENAME", "");
        String password = preferences.getString("DB_PASSWORD", "");
        loginEtPhone.setText(userName);
        loginEtPwd.setText(password);
        // Only the saved username decides the starting checkbox state; a stored name with an empty
        // password still starts checked.
        if (!TextUtils.isEmpty(userName)) {
            checkLogin.setChecked(true);
            isChecked = true;
        } else {
            isChecked = false;
            checkLogin.setChecked(false);
        }
        loginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void Login(final String Username, final String pwd) {

        CommonController.getInstance().login(mContext, Username, pwd, new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first in both callbacks, matching the showLoadingDialog call made in
                // onClick.
                UsrActivity.this.dismissLoadingDialog();
                if (JsonUtil.parseStateCode(result)) {
                    if (isChecked) {
                        editor.putString("DB_USENAME", Username);
                        editor.putString("DB_PASSWORD", pwd);
                        editor.apply();
                    } else {
                        // Writing empty strings means the next initView finds no username and
                        // starts unchecked.
                        editor.putString("DB_USENAME", "");
                        editor.putString("DB_PASSWORD", "");
                        editor.apply();
                    }
                    // Parsed and stored through BaseUtil.cacheLoginCache before HomeActivity
                    // starts.
                    member = JsonUtil.parseDataObject(result, LoginCache.class);
                    BaseUtil.cacheLoginCache(mContext, member);
                    Intent intent = new Intent(UsrActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A reply with a failing state code shows the server's message rather than a
                    // fixed text.
                    tastyToast(mContext, JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                L.e("login_failed");
                UsrActivity.this.dismissLoadingDialog();

                // A failed request shows a dialog whose single action only dismisses it, leaving
                // the user on this screen.
                new YesDialog(mContext, "", "登录失败", "", new YesDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Checks the trimmed phone first, then the password, and shows a toast for the first empty
     * one; whitespace-only input counts as empty.
     */
    public boolean checkNull() {
        if (TextUtils.isEmpty(loginEtPhone.getText().toString().trim())) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(loginEtPwd.getText().toString().trim())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_login:
                String phone = loginEtPhone.getText().toString().trim();
                String pwd = loginEtPwd.getText().toString().trim();
                if (checkNull()) {
                    showLoadingDialog();
                    // Sends the same trimmed values that checkNull validated.
                    Login(phone, pwd);
                }

                break;
            case R.id.login_tv_forget_pwd:
                startActivity(new Intent(UsrActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.login_tv_register:
                startActivity(new Intent(UsrActivity.this, RegistActivity.class));
                break;
            case R.id.ll_checkbox:
                // Flipping the flag first and then pushing it to the checkbox keeps the two in
                // step.
                isChecked = !isChecked;
                checkLogin.setChecked(isChecked);
                break;
        }
    }
}
