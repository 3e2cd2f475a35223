/*
 * Lets a new user set a password, register it with a number and name from the intent extras, and
 * sign in straight away. Next checks that both fields are filled and equal, then calls register;
 * on success Login uses the same password. A good login response is parsed into a LoginCache,
 * cached, and the app opens HomeActivity and finishes this screen. A text watcher on the confirm
 * field shows a mismatch hint while the two entries differ.
 */
package com.activity.unarmed.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class DoctorRegistActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_checkpwd)
    TextView tvCheckpwd;
    @BindView(R.id.pwd_pwd)
    RelativeLayout pwdPwd;
    @BindView(R.id.pwd_et_pwd)
    EditText pwdEtPwd;
    @BindView(R.id.pwd_tv_next)
    TextView pwdTvNext;
    @BindView(R.id.toolbar_line)
    View toolbarLine;
    @BindView(R.id.back_toolbar)
    Toolbar backToolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.new_pwd_edit)
    EditText newPwdEdit;

    @BindView(R.id.pwd_et_phone)
    RelativeLayout pwdEtPhone;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tv_webNeed)
    TextView tvWebNeed;
    private String number;
    private String name="";
    LoginCache member;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras are read from the intent's extras bundle, so this screen must be started
        // with one.
        number = intent.getExtras().getString("number");
        name=intent.getExtras().getString("name");
        initView();
        init();
    }

    private void initView() {
        initTopBar("设置密码", null, true, false);
        pwdTvNext.setOnClickListener(this);
        pwdEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit of the confirm field and compares it with the first field.
                // The hint hides only when the two strings match exactly, without trimming.
                if (editable.toString().equals(newPwdEdit.getText().toString())) {
                    tvCheckpwd.setVisibility(View.GONE);
                } else {
                    tvCheckpwd.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    private void doThread(final String pwd) {
        // The number is sent in two argument positions, along with the name, and every remaining
        // field is an empty string.
        CommonController.getInstance().register(mContext, number, pwd, number,name, "", "", "", "", "", "", "", "", "", new RequestResultListener() {
            @Override
            public void onSuccess(String data) {
                L.e(data);
                if (JsonUtil.parseStateCode(data)) {
                    // Login runs only after the server reports success, and it uses the password
                    // just registered.
                    Login(pwd);

                } else {
                    tastyToast(mContext, JsonUtil.ShowMessage(data));
                }
            }

            @Override
            public void onFailed() {
                L.e("doctor---register---->fail");
            }
        });
    }

    public void Login(String pwd) {
        CommonController.getInstance().login(mContext, number, pwd, new RequestResultListener() {

            @Override
            public void onSuccess(final String data) {
                L.e(data);
              dismissLoadingDialog();
                if (JsonUtil.parseStateCode(data)) {
                    // The response's data object becomes the cached login before HomeActivity
                    // starts.
                    member = JsonUtil.parseDataObject(data, LoginCache.class);
                    BaseUtil.cacheLoginCache(mContext, member);
                    Intent intent = new Intent(DoctorRegistActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    tastyToast(mContext, JsonUtil.ShowMessage(data));
                }
            }
            @Override
            public void onFailed() {
                L.e("login_failed");
                dismissLoadingDialog();
                YesDialog yesDialog = new YesDialog(mContext, "", "登录失败", "", new YesDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                yesDialog.show();
            }
        });

    }
    /**
     * 校验两次输入的密码
     */
    private void doCheck(String pwd, String pwdagin) {
        // Checks run in order: an empty first field, then an empty confirmation, then equality.
        // Both values were trimmed by the caller, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(pwd) && TextUtils.isEmpty(pwdagin)) {
            Toast.makeText(mContext, "请确认密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(pwd) && (!TextUtils.isEmpty(pwdagin)) && pwd.equals(pwdagin)) {
            // The confirmation is passed on, which equals the first entry at this point.
            doThread(pwdagin);
        } else {
            Toast.makeText(mContext, "输错了，重新输", Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_forget_pwd:
                break;

            case R.id.pwd_tv_next:
                // The first argument is the new-password field and the second is the confirm
                // field, matching doCheck's pwd and pwdagin.
                doCheck(
                        newPwdEdit.getText().toString().trim(),
                        pwdEtPwd.getText().toString().trim()
                );
                break;
        }

    }

    public void init() {
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
        pwdEtPwd = (EditText) findViewById(R.id.pwd_et_pwd);
        SpannableString ss = new SpannableString("支持6-20个中英文、数字、特殊符号");
        // A size of 10 with dip set to true scales the hint text by screen density.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newPwdEdit.setHint(new SpannedString(ss));
        SpannableString pp = new SpannableString("请确认密码");
        AbsoluteSizeSpan pss = new AbsoluteSizeSpan(10, true);
        pp.setSpan(pss, 0, pp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwdEtPwd.setHint(new SpannedString(pp));
    }
}
