/*
 * Runs the first step of doctor sign-up: the user enters a phone number, the code sent by SMS, and
 * a name. The send button is enabled only while the phone field passes StringUtil.isMobile. A
 * successful send starts a 60-second countdown that blocks resending. The next button first asks
 * whether the number already exists. Only when JsonUtil.parseStateCode104 accepts that reply and a
 * name is given does it check the code. Only a checked code opens DoctorRegistActivity with the
 * number and name and finishes this screen.
 */
package com.activity.unarmed.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.activity.unarmed.utils.StringUtil;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.regist_et_phone)
    EditText registEtPhone;
    @BindView(R.id.regist_et_pwd)
    EditText registEtPwd;
    @BindView(R.id.register_tv_send)
    TextView registerTvSend;
    @BindView(R.id.regist_pwd)
    RelativeLayout registPwd;
    @BindView(R.id.regist_tv_next)
    TextView registTvNext;
    @BindView(R.id.regist_name)
    EditText registName;
    /**
     * Counts 60000 ms in 1000 ms ticks. It is started only after a send succeeds and cancelled in
     * onDestroy, so ticks stop touching the views once the activity is gone.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        instance = this;
        time = new TimeCount(60000, 1000);
        initView();

    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    private void initView() {
        initTopBar("注册" ,null, true, false);

        // Send starts disabled and grey until the phone watcher sees a valid number.
        registerTvSend.setEnabled(false);
        registerTvSend.setBackgroundColor(Color.parseColor("#B6B6D8"));
        registTvNext.setOnClickListener(this);
        registerTvSend.setOnClickListener(this);
        registEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, so the button follows the current text. An invalid number
                // also switches the underline to the error drawable.
                boolean isOK = StringUtil.isMobile(s.toString());
                if (isOK) {
                    registEtPhone.setBackgroundResource(R.drawable.et_underline_selector);
                    registerTvSend.setEnabled(true);
                    registerTvSend.setBackgroundColor(Color.parseColor("#209d53"));
                } else {
                    registEtPhone.setBackgroundResource(R.drawable.et_underline_error);
                    registerTvSend.setEnabled(false);
                    registerTvSend.setBackgroundColor(Color.parseColor("#B6B6D8"));
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param Mobile_Number 电话号码
     */
    private void doThread(String Mobile_Number) {

        // Only a good state code starts the countdown and shows a toast. A bad state code shows
        // the response message, and a failed request shows a failure toast; neither starts the
        // countdown.
        CommonController.getInstance().sms_send(mContext, Mobile_Number, new RequestResultListener() {

            @Override
            public void onSuccess(String result) {
                L.e(result);

                if(JsonUtil.parseStateCode(result)){
                    time.start();
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                }
                else{
                    tastyToast(mContext,JsonUtil.ShowMessage(result));
                }

            }

            @Override
            public void onFailed() {
                L.e("Assessment------->fail");
                Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证验证码
     *
     * @param Mobile_Number 电话号码
     * @param code          验证码
     */
    private void doCheck(String Mobile_Number, String code) {

        CommonController.getInstance().sms_check(mContext, Mobile_Number, code, new RequestResultListener() {

            @Override
            public void onSuccess(String result) {
                L.e(result);

                if(JsonUtil.parseStateCode(result)){
                    Bundle bundle = new Bundle();
                    // The number passed in and the name read from the field at this moment go
                    // under the keys "number" and "name".
                    bundle.putString("number", Mobile_Number);
                    bundle.putString("name", registName.getText().toString().trim());
                    Intent intent = new Intent(RegistActivity.this, DoctorRegistActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                else {
                    tastyToast(mContext,JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                L.e("Assessment------->fail");
                Toast.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void phone_check(String Mobile_Number, String name, String code) {
        // The flow continues only when parseStateCode is false and parseStateCode104 is true. Then
        // an empty name shows a toast, and a non-empty one runs doCheck with the code.
        // parseStateCode103 and the remaining cases show the response message, and a failed
        // request only logs.
        CommonController.getInstance().phone_check(mContext, "http://api.example/api/user/exist?telephone=" + Mobile_Number, new RequestResultListener() {


            @Override
            public void onSuccess(String result) {
                L.e(result);
                String state = String.valueOf(JsonUtil.parseStateCode(result));

                if (JsonUtil.parseStateCode(result)) {

                } else {
                    if (JsonUtil.parseStateCode103(result)) {
                        tastyToast(mContext,JsonUtil.ShowMessage(result));
                    } else if (JsonUtil.parseStateCode104(result)) {
                        // name was read when the button was tapped, so edits made while the
                        // request is running are not seen here.
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(mContext, "请输入医生姓名", Toast
                                    .LENGTH_SHORT).show();
                        }
                        else{
                            doCheck(Mobile_Number, code);
                        }
                    } else {
                        tastyToast(mContext,JsonUtil.ShowMessage(result));
                    }
                }
            }

            @Override
            public void onFailed() {
                L.e("doctor------->fail");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_tv_send:
                // The phone watcher enables this button only for numbers that pass isMobile.
                String number = registEtPhone.getText().toString().trim();
                doThread(number);
                break;

            case R.id.regist_tv_next:
                String number_next = registEtPhone.getText().toString().trim();
                String code = registEtPwd.getText().toString().trim();
                String name = registName.getText().toString().trim();

                phone_check(number_next, name, code);
                break;

            default:
                break;
        }
    }

    /**
     * Drives the send button during the wait. Each tick greys it, makes it unclickable and shows
     * the seconds left; onFinish makes it clickable again, green, with a resend label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            registerTvSend.setText("重新获取验证码");
            registerTvSend.setClickable(true);
            registerTvSend.setBackgroundColor(Color.parseColor("#4EB84A"));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            registerTvSend.setBackgroundColor(Color.parseColor("#B6B6D8"));
            registerTvSend.setClickable(false);
            // Integer division drops the remainder, so 59999 ms left shows 59 and the label counts
            // down from about 59.
            registerTvSend.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
