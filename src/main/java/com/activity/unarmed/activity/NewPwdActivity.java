/*
 * Lets a user set a new password for the account given by the "number" extra of the launching
 * Intent, then sends it to the server. onCreate binds the views, reads the extra, wires the submit
 * button and a live mismatch warning, and sets small hints. Tapping the next button trims both
 * fields and passes them to doChange, which calls doThread only when both are filled and equal. A
 * successful server reply opens UsrActivity and closes this screen; otherwise the server's message
 * is shown.
 */
package com.activity.unarmed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;

public class NewPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_webNeed)
    TextView tvWebNeed;
    @BindView(R.id.toolbar_line)
    View toolbarLine;
    @BindView(R.id.back_toolbar)
    Toolbar backToolbar;
    @BindView(R.id.new_pwd_edit)
    EditText newPwdEdit;
    @BindView(R.id.pwd_et_phone)
    RelativeLayout pwdEtPhone;
    @BindView(R.id.pwd_pwd)
    RelativeLayout pwdPwd;
    @BindView(R.id.pwd_tv_next)
    TextView pwdTvNext;
    @BindView(R.id.pwd_et_pwd)
    EditText pwdEtPwd;
    @BindView(R.id.tv_checkpwd)
    TextView tvCheckpwd;
    /**
     * Account number taken from the Intent; doThread passes it to the request in two argument
     * positions.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        // Binding must come before initView and init, because both use the bound fields.
        ButterKnife.bind(this);
        // The launching Intent must carry extras, or getExtras() returns null and this call
        // throws.
        number = getIntent().getExtras().getString("number");
        initView();
        init();

    }

    private void initView() {
        // Sets the toolbar title to "set password".
        initTopBar("设置密码", null, true, false);
        pwdTvNext.setOnClickListener(this);
        pwdEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the untrimmed text, and only edits to the confirmation field run this
                // check, so changing the first field leaves the warning as it was; two empty
                // fields count as equal and hide it.
                String s1 = s.toString();
                String s2 = newPwdEdit.getText().toString();
                if (s1.equals(s2)) {
                    tvCheckpwd.setVisibility(View.GONE);
                } else {
                    tvCheckpwd.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Sends the account number and the confirmed password together with fixed arguments; the
     * listener below decides what happens next.
     */
    private void doThread(String confirm) {

//发起请求
        CommonController.getInstance().newpwd(mContext, number, "", "1", number, confirm, "true", new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                // parseStateCode judges success from the reply; on success this screen is finished
                // so Back does not return to it.
                if (JsonUtil.parseStateCode(result))
                {
                    startActivity(new Intent(NewPwdActivity.this, UsrActivity.class));
                    NewPwdActivity.this.finish();
                } else {
                    tastyToast(mContext, JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                // A failed request is only logged, and the user is shown nothing.
                L.e("doctor------->fail");
            }
        });
    }

    /**
     * Checks run in order: empty new password, empty confirmation, then equality. For example
     * "abc123" and "abc124" are both non-empty but unequal, so they fall to the last branch and
     * the "wrong, enter again" toast.
     */
    private void doChange(String newPwd, String confirm) {
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(confirm)) {
            Toast.makeText(mContext, "请确认密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirm) && newPwd.equals(confirm)) {
            doThread(confirm);
        } else {
            Toast.makeText(mContext, "输错了，重新输", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This listener is registered only on pwdTvNext here, and this case does nothing.
            case R.id.login_tv_forget_pwd:
                break;
            case R.id.pwd_tv_next:
                // Because of the trim, a field holding only spaces counts as empty in doChange.
                final String newPwd = newPwdEdit.getText().toString().trim();
                final String confirm = pwdEtPwd.getText().toString().trim();
                doChange(newPwd, confirm);
                break;
        }

    }

    public void init() {
        // Reassigns the same two fields ButterKnife already bound.
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
        pwdEtPwd = (EditText) findViewById(R.id.pwd_et_pwd);
        SpannableString spanString = new SpannableString("支持6-20个中英文、数字、特殊符号");
        // Sets the hint to 10 density-independent pixels, applied over the whole string.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
        spanString.setSpan(absoluteSizeSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        newPwdEdit.setHint(new SpannedString(spanString));
        SpannableString spanString2 = new SpannableString("请确认密码");
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(10, true);
        spanString2.setSpan(absoluteSizeSpan2, 0, spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwdEtPwd.setHint(new SpannedString(spanString2));

    }


}
