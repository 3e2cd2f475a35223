/*
 * Lets a signed-in user change their password. onCreate binds the views, loads the cached login,
 * and starts doGet to fetch the doctor profile, whose telephone becomes the userid. It then sets
 * up the top bar and the field hints. Tapping tvRight passes the three trimmed fields to doChange,
 * which shows a prompt, refetches the profile while userid is still empty, or calls doThread to
 * post the change. On a successful response UsrActivity is started and this screen finishes;
 * userid is the only state shared between the asynchronous profile callback and the save path.
 */
package com.activity.unarmed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.bean.DoctorInfo;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.reset_pwd)
    EditText resetPwd;
    @BindView(R.id.reset_pwd1)
    EditText resetPwd1;
    @BindView(R.id.old_pwd)
    EditText oldPwd;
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
    /**
     * Telephone from the profile response, used as the account id for the reset; it stays null
     * until doGet succeeds.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        // Must be set before doGet, which reads the access token from this cached login.
        cache = BaseUtil.getLoginCached(mContext);

        // The request runs asynchronously, so userid may still be empty if the user saves quickly;
        // doChange covers that case.
        doGet();
        initView();
        init();
    }

    private void initView() {
        initTopBar("重置密码", "保存", true, true);
        // tvRight is wired here to onClick, whose tvRight branch starts the save.
        tvRight.setOnClickListener(this);
    }

    private void doThread(String userid, String pwd_old, String pwd_new) {
        CommonController.getInstance().reset_pwd(mContext, userid, pwd_old, pwd_new, new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                // A response that arrives but carries a failing state code shows the same failure
                // toast as a network failure.
                if (JsonUtil.parseStateCode(result)) {
                    Toast.makeText(mContext, "密码修改成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ResetPwdActivity.this, UsrActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from UsrActivity does not
                    // return here.
                    finish();
                } else
                    Toast.makeText(mContext, "密码重置失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed() {
                L.e("ResetPwd------->fail");
                Toast.makeText(mContext, "密码重置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void doGet() {
        // The access token from the cached login is appended as a query parameter.
        String url = "http://api.service.example/api/doctor/get?access_token=" + cache.getAccess_token();
        CommonController.getInstance().doctor(mContext, url, new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                if (JsonUtil.parseStateCode(result)) {
                    DoctorInfo info = JsonUtil.parseDataObject(result, DoctorInfo.class);
                    // Only a successful state code fills userid; otherwise it keeps its previous
                    // value.
                    userid = info.getTelephone();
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
            case R.id.login_tv_forget_pwd:
                break;
            case R.id.login_tv_register:
                break;
            case R.id.tvRight:
                // All three inputs are trimmed, so surrounding spaces never become part of a
                // password.
                doChange(oldPwd.getText().toString().trim(), resetPwd.getText().toString().trim(), resetPwd1.getText().toString().trim());
                break;
        }
    }

    /**
     * Checks run in order: empty new password, empty confirmation, then equality. For example, new
     * "abc" with confirm "" prompts for confirmation, and "abc" with "abd" falls to the mismatch
     * toast. Only a matching pair reaches the userid check.
     */
    private void doChange(String old_pwd, String pwd_new, String pwd_confirm) {
        if (TextUtils.isEmpty(pwd_new)) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(pwd_new) && TextUtils.isEmpty(pwd_confirm)) {
            Toast.makeText(mContext, "请确认密码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(pwd_new) && !TextUtils.isEmpty(pwd_confirm) && pwd_new.equals(pwd_confirm)) {
            if (TextUtils.isEmpty(userid)) {
                Toast.makeText(mContext, "获取用户信息失败,请重试", Toast.LENGTH_SHORT).show();
                // Refetches the profile but does not retry the change, so the user must tap save
                // again once it returns.
                doGet();
            } else {
                // pwd_confirm equals pwd_new at this point, so either value could be sent.
                doThread(userid, old_pwd, pwd_confirm);
            }
        } else {
            Toast.makeText(mContext, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up again the three fields that ButterKnife already bound and gives each a hint drawn
     * at 10dp; the second AbsoluteSizeSpan argument makes the size device-independent.
     */
    public void init() {
        resetPwd = findViewById(R.id.reset_pwd);
        resetPwd1 = findViewById(R.id.reset_pwd1);
        oldPwd = findViewById(R.id.old_pwd);

        SpannableString str = new SpannableString("支持6-20个中英文、数字、特殊符号");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
        // The span runs from index 0 to the string's length, so every character of the hint is
        // drawn at that size.
        str.setSpan(absoluteSizeSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(str);
        resetPwd.setHint(spannedString);

        SpannableString str1 = new SpannableString("请确认密码");
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(10, true);
        str1.setSpan(absoluteSizeSpan1, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString1 = new SpannedString(str1);
        resetPwd1.setHint(spannedString1);

        SpannableString str2 = new SpannableString("请输入原来的密码");
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(10, true);
        str2.setSpan(absoluteSizeSpan2, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString2 = new SpannedString(str2);
        oldPwd.setHint(spannedString2);

    }

}
