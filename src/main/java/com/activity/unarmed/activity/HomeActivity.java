/*
 * Holds the patients chosen on PatientSearchActivity and shows their names. It routes seven
 * buttons to the other screens and checks for an update on each creation. The selection goes out
 * to the search screen and to AssessmentActivity, and it comes back only through onActivityResult.
 */
package com.activity.unarmed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.activity.unarmed.R;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.config.BaseConfig;
import com.activity.unarmed.model.PatientBean;
import com.activity.unarmed.utils.appautoupdate.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen after sign-in: it holds the patients chosen for an assessment, opens the other
 * screens and checks for a newer release.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognize the patient-search result.
     */
    private static final int CHOOSE_PATIENTS = 1;
    /**
     * Replaced by each successful search result; kept as an ArrayList so it can go into intents
     * and bundles.
     */
    private ArrayList<PatientBean.RowsBean> selected = new ArrayList<>();
    private TextView home_patients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initTopBar(getString(R.string.app_name), null, false, false);
        home_patients = (TextView) findViewById(R.id.home_patients);
        // All seven buttons share onClick, which switches on the view id.
        for (int id : new int[]{R.id.home_choose, R.id.home_assess, R.id.home_add, R.id.home_search, R.id.home_person, R.id.home_pwd, R.id.home_web}) {
            findViewById(id).setOnClickListener(this);
        }
        UpdateChecker.checkForDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_choose:
                Intent choose = new Intent(mContext, PatientSearchActivity.class);
                // The current count and list are passed on so the search screen can start from the
                // existing selection.
                choose.putExtra("SELECTED_NUM_FROM_HOME", selected.size());
                choose.putExtra("SELECTED_LIST_FROM_HOME", selected);
                startActivityForResult(choose, CHOOSE_PATIENTS);
                break;
            case R.id.home_assess:
                // With no patients chosen, only the toast appears and nothing is started.
                if (selected.isEmpty()) {
                    tastyToast(mContext, "请先选择患者");
                } else {
                    // clearSubmitSet runs before each assessment is started, never when the
                    // selection is empty.
                    MyApplication.getInstance().clearSubmitSet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SELECTED_PATIENTLIST", selected);
                    startActivityWithData(AssessmentActivity.class, bundle);
                }
                break;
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

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, or cancelled results, keep the previous selection.
        if (requestCode == CHOOSE_PATIENTS && resultCode == RESULT_OK) {
            // Copying into a new ArrayList keeps selected an ArrayList whatever list type came
            // back; the key "RETRUN_RESULT" must match the sender.
            selected = new ArrayList<>((List<PatientBean.RowsBean>) data.getSerializableExtra("RETRUN_RESULT"));
            StringBuilder names = new StringBuilder();
            for (PatientBean.RowsBean patient : selected) {
                // The separator is added only before the second and later names, so A, B, C gives
                // "A、B、C".
                names.append(names.length() == 0 ? "" : "、").append(patient.getRealName());
            }
            // An empty result shows "未选择患者"; otherwise the joined names are shown after "已选择：".
            home_patients.setText(selected.isEmpty() ? "未选择患者" : "已选择：" + names);
        }
    }
}
