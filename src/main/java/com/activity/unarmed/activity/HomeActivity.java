package com.activity.unarmed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.config.BaseConfig;
import com.activity.unarmed.utils.appautoupdate.UpdateChecker;

/**
 * The screen after sign-in: it opens the other screens and checks for a newer release.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initTopBar(getString(R.string.app_name), null, false, false);
        for (int id : new int[]{R.id.home_add, R.id.home_search, R.id.home_person, R.id.home_pwd, R.id.home_web}) {
            findViewById(id).setOnClickListener(this);
        }
        UpdateChecker.checkForDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_add:
                startActivityWithNoData(mContext, AddPatientActivity.class);
                break;
            case R.id.home_search:
                startActivityWithNoData(mContext, SearchUserActivity.class);
                break;
            case R.id.home_person:
                startActivityWithNoData(mContext, PersonActivity.class);
                break;
            case R.id.home_pwd:
                startActivityWithNoData(mContext, ResetPwdActivity.class);
                break;
            case R.id.home_web:
                startActivity(new Intent(mContext, NewWebViewActivity.class).putExtra("LINKURL", BaseConfig.WEB).putExtra("TITLE", "健康资讯"));
                break;
        }
    }
}
