/*
 * Lists assessment reports for the entries in MyApplication's submitDates set. onCreate splits
 * each entry into a check time and a patient id, then requests that patient's assessment history
 * for that single date. Each successful response replaces the list contents with its first report.
 * The email icon posts the last parsed patient id and check time to the Mail endpoint, so it needs
 * at least one entry to have been read.
 */
package com.activity.unarmed.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.CustomView.dialog.DialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.YesOrNODialog;
import com.activity.unarmed.R;
import com.activity.unarmed.adapter.ReportAdapter;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.bean.AssessBean;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.OKHttpRequest;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReportDetailActivity3 extends BaseActivity {
    @BindView(R.id.recycleview_report)
    XRecyclerView recycleviewReport;
    /**
     * Passed to ReportAdapter in initAdapter; doThread clears and refills it, so it holds at most
     * one report.
     */
    List<AssessBean> datalist = new ArrayList<>();
    /**
     * Together with checktime, overwritten for every submitDates entry in onCreate, so after the
     * loop both hold the last entry's values, which the email button sends.
     */
    String guid;
    ReportAdapter mAdapter;
    String checktime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        cache = BaseUtil.getLoginCached(mContext);
        // Must run before the loop, because doThread's callbacks use recycleviewReport and the
        // mAdapter that initAdapter creates.
        initView();
        Set<String> submitDates = MyApplication.getInstance().getsubmitDates();
        for (String submitDate : submitDates) {
            // Entries take the form checktime=guid; for example, A B=C gives checktime A B,
            // checkDate A and guid C. An entry without = makes split[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] split = submitDate.split("=");
            guid = split[1];
            checktime = split[0];
            String[] split1 = checktime.split(" ");
            String checkDate = split1[0];
            // Passing checkDate as both ends of the range limits the query to that one date.
            doThread(guid,checkDate);
            try {
                // Blocks onCreate for 100 ms per entry between requests.
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void doThread(String guid, String checkDate) {
        CommonController.getInstance().getAssessmentHistory(mContext, "http://api.example/", guid, checkDate, checkDate, new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Ends the list's refresh state before parsing, on every successful response.
                recycleviewReport.refreshComplete();
                if (JsonUtil.parseStateCode(result)) {
                    List<AssessBean> assessBeans = JsonUtil.parseDataList(result, AssessBean.class);
                    if (assessBeans != null) {
                        if (assessBeans.size() > 0) {
                            // Clearing before adding means only the first report of the latest
                            // successful response is shown; results from earlier entries are
                            // replaced.
                            datalist.clear();
                            datalist.add(assessBeans.get(0));
                            mAdapter.notifyDataSetChanged();
                            recycleviewReport.setNoMore(true);
                        } else {
                            recycleviewReport.setNoMore(true);
                        }
                    } else {
                        recycleviewReport.setNoMore(true);
                    }
                } else {
                    // A failure state shows the server message and leaves the list as it was.
                    tastyToast(mContext, JsonUtil.ShowMessage(result));

                }
            }
            @Override
            public void onFailed() {
                L.e("Assessment------->fail");
                tastyToast(mContext, "获取报告失败,请重试");
            }
        });

    }

    private void initView() {
        initTopBar("报告详情", null, true, true);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // guid stays null when submitDates is empty, and TextUtils.isEmpty catches that
                // before the payload is built.
                if (TextUtils.isEmpty(guid)) {
                    tastyToast(mContext, "系统错误，请重试");
                } else {
                    showLoadingDialog();
                    doEmail("[{\"patientId\":\"" + guid
                            + "\",\"checkTime\":\"" + checktime
                            + "\"}]");
                }

            }
        });
        recycleviewReport.setLayoutManager(new LinearLayoutManager(mContext));
        // Both pull refresh and load more are off, so the list is filled only by the requests
        // started in onCreate.
        recycleviewReport.setPullRefreshEnabled(false);
        recycleviewReport.setLoadingMoreEnabled(false);
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new ReportAdapter(mContext, datalist, R.layout.activity_report_detai_iteml);
        recycleviewReport.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The item click listener is empty, so taps do nothing.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Unlike ReportDetailActivity.doEmail, any non-success result, whatever its message, opens the
     * set-email dialog.
     */
    private void doEmail(String jsonarray) {
        OKHttpRequest.postWithNoKey(mContext, "http://api.example/api/Assessment/Mail?access_token=" + cache.getAccess_token(), "", jsonarray,
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        dismissLoadingDialog();
                        if (JsonUtil.parseStateCode(result)) {
                            tastyToast(mContext, "发送报告成功");
                            finish();
                        } else {
                            new YesOrNODialog(mContext, "", "初次使用请设置常用邮箱", "", "", new DialogActionAbstract() {
                                @Override
                                public void leftAction(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void rightAction(Dialog dialog) {
                                    dialog.dismiss();
                                    startActivityWithNoData(mContext, PersonActivity.class);
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onFailed() {
                        dismissLoadingDialog();
                        tastyToast(mContext, "发送失败,请重试");
                    }
                });
    }
}
