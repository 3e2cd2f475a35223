package com.activity.unarmed.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.activity.unarmed.utils.StringUtil;

/**
 * 找回密码第一步：手机号和短信验证码（注册页的布局，不要姓名），验证通过后到 NewPwdActivity 设置新密码。
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone, etCode;
    private TextView tvSend;
    private CountDownTimer time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initTopBar("找回密码", null, true, false);
        findViewById(R.id.regist_name).setVisibility(View.GONE);
        etPhone = (EditText) findViewById(R.id.regist_et_phone);
        etCode = (EditText) findViewById(R.id.regist_et_pwd);
        tvSend = (TextView) findViewById(R.id.register_tv_send);
        tvSend.setOnClickListener(this);
        findViewById(R.id.regist_tv_next).setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isOK = StringUtil.isMobile(s.toString());
                etPhone.setBackgroundResource(isOK ? R.drawable.et_underline_selector : R.drawable.et_underline_error);
                tvSend.setEnabled(isOK);
            }
        });
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSend.setEnabled(false);
                tvSend.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
            }

            @Override
            public void onFinish() {
                tvSend.setEnabled(true);
                tvSend.setText("重新获取验证码");
            }
        };
    }

    @Override
    public void onClick(View v) {
        final String number = etPhone.getText().toString().trim();
        if (v.getId() == R.id.register_tv_send) {
            CommonController.getInstance().sms_send(mContext, number, new RequestResultListener() {
                @Override
                public void onSuccess(String result) {
                    if (JsonUtil.parseStateCode(result)) {
                        time.start();
                        Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        tastyToast(mContext, JsonUtil.ShowMessage(result));
                    }
                }

                @Override
                public void onFailed() {
                    Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CommonController.getInstance().sms_check(mContext, number, etCode.getText().toString().trim(), new RequestResultListener() {
                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    if (JsonUtil.parseStateCode(result)) {
                        startActivity(new Intent(ForgetPwdActivity.this, NewPwdActivity.class).putExtra("number", number));
                        finish();
                    } else {
                        tastyToast(mContext, JsonUtil.ShowMessage(result));
                    }
                }

                @Override
                public void onFailed() {
                    Toast.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }
}
