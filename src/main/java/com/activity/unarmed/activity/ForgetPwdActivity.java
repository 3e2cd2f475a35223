/*
 * Reuses RegistActivity's screen and click handling, retitles it and hides the name row. Only the
 * next button is overridden: it sends the phone number and the second field's text for SMS
 * checking, and on success passes the number to NewPwdActivity and closes.
 */
package com.activity.unarmed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.activity.unarmed.R;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.JsonUtil;

/**
 * 找回密码第一步：注册页的手机号和短信验证码（不要姓名），验证通过后到 NewPwdActivity 设置新密码。
 */
public class ForgetPwdActivity extends RegistActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar("找回密码", null, true, false);
        // The name field is hidden because password recovery does not ask for it.
        registName.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Every other click falls through to RegistActivity's handler.
        if (v.getId() != R.id.regist_tv_next) {
            super.onClick(v);
            return;
        }
        // Captured as final so the callback can pass the same trimmed number on under "number".
        final String number = registEtPhone.getText().toString().trim();
        CommonController.getInstance().sms_check(mContext, number, registEtPwd.getText().toString().trim(), new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.parseStateCode(result)) {
                    startActivity(new Intent(ForgetPwdActivity.this, NewPwdActivity.class).putExtra("number", number));
                    finish();
                } else {
                    tastyToast(mContext, JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                // Any request failure is reported with this fixed message.
                Toast.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
