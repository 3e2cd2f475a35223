/*
 * Reads the user id and the serialized patient list from the intent, titles the page with the
 * first patient's name and loads the full assessment history in one request. The list and adapter
 * are filled in place when the request succeeds. Tapping a row passes that row's bean and the user
 * id to ReportDetailActivity. The new-assessment button passes the same patient list on to
 * AssessmentActivity and closes this screen.
 */
package com.activity.unarmed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.activity.unarmed.R;
import com.activity.unarmed.adapter.AssessAdapter;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.bean.AssessBean;
import com.activity.unarmed.model.PatientBean;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A patient's assessment history ("userid"): every record up to today, one row per day, newest
 * first. A row opens that day's report; the button starts a new assessment of the patient
 * ("SELECTED_PATIENTLIST").
 */
public class AssessDetailActivity extends BaseActivity {
    XRecyclerView recycleviewAssess;
    /**
     * The click handler reads datalist by position, so it has to match the rows shown; doThread
     * refills it in place.
     */
    List<AssessBean> datalist = new ArrayList<>();
    AssessAdapter mAdapter;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_detail);
        userid = getIntent().getStringExtra("userid");
        // The list must hold at least one patient, because the title reads element 0.
        final List<PatientBean.RowsBean> patients = (List<PatientBean.RowsBean>) getIntent().getSerializableExtra("SELECTED_PATIENTLIST");
        initTopBar(patients.get(0).getRealName() + "的评估记录", null, true, false);
        recycleviewAssess = findViewById(R.id.recycleview_assess);
        recycleviewAssess.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are off, since one request returns the whole range.
        recycleviewAssess.setPullRefreshEnabled(false);
        recycleviewAssess.setLoadingMoreEnabled(false);
        mAdapter = new AssessAdapter(mContext, datalist, R.layout.item_assess_date);
        recycleviewAssess.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ReportDetailActivity.class);
                intent.putExtra("AssessBean", datalist.get(position));
                intent.putExtra("USERID", userid);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_new_assess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The cast holds because the list came from getSerializableExtra.
                bundle.putSerializable("SELECTED_PATIENTLIST", (Serializable) patients);
                startActivityWithData(AssessmentActivity.class, bundle);
                // Closing here means going back from the new assessment does not return to this
                // list.
                finish();
            }
        });
        doThread();
    }

    private void doThread() {
        showLoadingDialog();
        // Asks for records from 2000-01-01 through the current date from BaseUtil.
        CommonController.getInstance().getAssessmentHistory(mContext, "http://assessapi.example/", userid, "2000-01-01", BaseUtil.getCurrentTimeyymmdd(), new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The loading dialog is dismissed on both the success and failure paths.
                dismissLoadingDialog();
                // When the state code reports failure, the server's message is shown and the list
                // is left as it was.
                if (JsonUtil.parseStateCode(result)) {
                    datalist.clear();
                    datalist.addAll(JsonUtil.parseDataList(result, AssessBean.class));
                    mAdapter.notifyDataSetChanged();
                } else {
                    tastyToast(mContext, JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                dismissLoadingDialog();
                // A failed request leaves any rows already shown in place.
                tastyToast(mContext, "获取评估记录失败");
            }
        });
    }
}
