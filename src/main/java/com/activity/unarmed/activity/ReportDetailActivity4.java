/*
 * Shows a combined report for several assessed patients and lets the user mail it. onCreate reads
 * the submitted entries held by MyApplication and turns them into two JSON strings: an id array
 * for the fetch request and an array of patientId/checkTime objects, kept in s_email for the mail
 * request. It then calls dothread2 with the first and last entry's day, and dothread2 turns the
 * response into one Report4Model per returned record in datalist, which the MultiReportAdapter
 * from initAdapter displays. The right toolbar icon sends s_email through doEmail, and cache must
 * be loaded before either request builds its token.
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
import com.activity.unarmed.adapter.MultiReportAdapter;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.base.ResultUtil;
import com.activity.unarmed.model.MultiAssessment;
import com.activity.unarmed.model.Report4Model;
import com.activity.unarmed.request.OKHttpRequest;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.activity.unarmed.utils.StringUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReportDetailActivity4 extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate through ReportDetailActivity4_ViewBinding; it is null
     * before that call and after unbind.
     */
    @BindView(R.id.recycleview_report)
    XRecyclerView recycleviewReport;
    MultiReportAdapter mAdapter;

    /**
     * JSON array of patientId/checkTime objects built in onCreate and sent unchanged as the mail
     * request body; it stays null until onCreate fills it.
     */
    StringBuilder s_email;

    /**
     * Rows for the list. This same instance is handed to the adapter in initAdapter, and dothread2
     * clears and refills it in place rather than assigning a new list.
     */
    List<Report4Model> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks the recycler
        // view up by id in the window's decor view.
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // The login cache supplies the access token for both dothread2 and doEmail, so it is read
        // before initView registers the mail click and before the fetch starts.
        cache = BaseUtil.getLoginCached(mContext);

        initView();
        // Each entry is parsed below as checkTime and patientId separated by '='.
        Set submitDates = MyApplication.getInstance().getsubmitDates();
        // s opens with [" and each separator closes one quote and opens the next, so ids P1 and P2
        // give ["P1","P2"]; an empty set gives [""] and s_email gives [].
        StringBuilder s = new StringBuilder("[\"");
        s_email = new StringBuilder("[");
        // Copied into a list for index access; the order is the set's iteration order.
        List dataList = new ArrayList(submitDates);
        String subDate = null;
        // The set is sorted, so the first entry has the earliest day and the last the latest.
        String beginDate = null;
        for (int i = 0; i < dataList.size(); i++) {
            String data = (String) dataList.get(i);
            // Each entry must contain '=', otherwise split[1] throws
            // ArrayIndexOutOfBoundsException. For "D1 T1=P7" the patientId is P7, the checkTime is
            // "D1 T1" and the day taken below is "D1"; anything after a second '=' is ignored.
            String[] split = data.split("=");
            s_email.append("{\"patientId\":\"" + split[1]+ "\",\"checkTime\":\"" + split[0] + "\"}");
            // The day is the checkTime text before the first space. It is overwritten on every
            // pass, so after the loop it holds the last entry's day and serves as the end of the
            // range.
            subDate = split[0].split(" ")[0];
            if (beginDate == null) {
                beginDate = subDate;
            }
            s.append(split[1]);
            // Separators go only between entries, so neither string gets a trailing comma.
            if (i != dataList.size() - 1) {
                s.append("\",\"");
                s_email.append(",");
            }
        }
        s.append("\"]");
        s_email.append("]");
        // subDate is non-null only when the loop ran at least once, so no fetch is attempted from
        // a set with no entries.
        if (!StringUtil.isEmpty(subDate) && !StringUtil.isEmpty(s.toString())) {
            dothread2(s.toString(), beginDate, subDate);
        }
    }

    /**
     * Posts the id array as the body, with the day range and the token in the query, and rebuilds
     * datalist from the returned records.
     */
    private void dothread2(String ids, String beginDate, String subDate) {
        OKHttpRequest.postWithNoKey(mContext,
                "http://api.example/api/Assessment/getMultiListByCheckTime?begintime=" + beginDate
                        + "&endtime=" + subDate
                        + "&access_token=" + cache.getAccess_token(), "", ids,
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        // Runs before any parsing, so the list's loading state is reset even when
                        // the server reports an error state.
                        recycleviewReport.refreshComplete();
                        // When the state code fails, the server's own message is shown as a toast
                        // and datalist is left as it was.
                        if (JsonUtil.parseStateCode(result)) {
                            /**解析测评列表*/
                            List<MultiAssessment> dataList = JsonUtil.parseDataList(result,
                                    MultiAssessment.class);

                            // A null or empty result keeps the previous rows and only marks the
                            // list as having no more items.
                            if (dataList != null && dataList.size() > 0) {
                                // One builder is reused for every record and emptied at the start
                                // of each, so remarks never carry over from one record to the
                                // next.
                                StringBuilder b =new StringBuilder();
                                datalist.clear();
                                for (MultiAssessment ad : dataList) {
                                    /**多个测评*/
                                    List<MultiAssessment.ListBean.AssessmentsBean> assessments = ad.getList().get(0).getAssessments();

                                    // One row per record. Each assessment fills only the fields
                                    // for its own type, and fields for types that are absent keep
                                    // the Report4Model defaults.
                                    Report4Model report = new Report4Model();
                                    b.delete(0,b.length());
                                    /** 一个测评多个项目*/
                                    for (MultiAssessment.ListBean.AssessmentsBean a : assessments) {
                                        // Set on every assessment, so the username of the last
                                        // assessment in the record is the one kept.
                                        report.setName(a.getUsername());
                                        // A null type throws NullPointerException from the String
                                        // switch. A type that matches no case adds nothing to the
                                        // row or the remark.
                                        switch (a.getType()) {
                                            case "QBSZCS":/**前臂伸展测试*/
                                                // Both trials are shown with the unit: C1T1 "12" and
                                                // C1T2 "15" give "12/15cm".
                                                report.setQbsz_value(a.getC1T1() + "/" + a.getC1T2() + "cm");
                                                if (!TextUtils.isEmpty(a.getRemark_C1())) {
                                                    b.append("前臂伸展:" + a.getRemark_C1() + "\n");
                                                }

                                                // With both trials present the level reads "L1/L2";
                                                // with only the first it reads "L1/"; with only the
                                                // second it reads "L2". A non-numeric age makes
                                                // parseInt throw NumberFormatException out of
                                                // onSuccess after datalist has already been cleared.
                                                String level = "";
                                                if (!StringUtil.isEmpty(a.getC1T1())) {
                                                    level += ResultUtil.updateResult1(a.getC1T1(), Integer.parseInt(a.getAge()), a.getGender());
                                                    level += "/";
                                                }
                                                if (!StringUtil.isEmpty(a.getC1T2())) {
                                                    level += ResultUtil.updateResult1(a.getC1T2(), Integer.parseInt(a.getAge()), a.getGender());
                                                }
                                                report.setQbsz_level(level);
                                                break;
                                            case "DYZYZL":/**单腿睁眼站立测试*/
                                                report.setDtzycs_value(a.getC2T1() + "/" + a.getC2T2() + "s");
                                                if (!TextUtils.isEmpty(a.getRemark_C2())) {
                                                    b.append("单腿睁眼站立:" + a.getRemark_C2() + "\n");
                                                }
                                                // Same two-trial slash rule as above, but
                                                // updateResult2 is given no age.
                                                String levelDt = "";
                                                if (!StringUtil.isEmpty(a.getC2T1())) {
                                                    levelDt += ResultUtil.updateResult2(a.getC2T1(), a.getGender());
                                                    levelDt += "/";
                                                }
                                                if (!StringUtil.isEmpty(a.getC2T2())) {
                                                    levelDt += ResultUtil.updateResult2(a.getC2T2(), a.getGender());
                                                }
                                                report.setDtzycs_level(levelDt);
                                                break;
                                            case "ZQZJSCS":/**站起走计时测试*/
                                                report.setZq_value(a.getC3T1() + "s");
                                                if (!TextUtils.isEmpty(a.getRemark_C3())) {
                                                    b.append("站起-走计时:" + a.getRemark_C3() + "\n");
                                                }

                                                // Single trial, so the level gets no slash.
                                                String levelZq = "";
                                                if (!StringUtil.isEmpty(a.getC3T1())) {
                                                    levelZq += ResultUtil.updateResult3(a.getC3T1(), a.getGender());
                                                }

                                                report.setZq_level(levelZq);
                                                break;
                                            case "10MNZWTKH":/**10秒内坐位腿开合测试*/
                                                report.setS10_value(a.getC4T1() + "个");
                                                if (!TextUtils.isEmpty(a.getRemark_C4())) {
                                                    b.append("10s内座位腿开合:" + a.getRemark_C4() + "\n");
                                                }
                                                // Single trial graded without age.
                                                String level1 = "";
                                                if (!StringUtil.isEmpty(a.getC4T1())) {
                                                    level1 += ResultUtil.updateResult4(a.getC4T1(), a.getGender());
                                                }
                                                report.setS10_level(level1);
                                                break;
                                            case "30YZSY":/**30秒椅子站立坐下测试*/
                                                report.setS30_value(a.getC5T1() + "次");
                                                if (!TextUtils.isEmpty(a.getRemark_C5())) {
                                                    b.append("30s椅子站立坐下:" + a.getRemark_C5() + "\n");
                                                }
                                                // Single trial graded with age and gender.
                                                String level30ys = "";
                                                if (!StringUtil.isEmpty(a.getC5T1())) {
                                                    level30ys += ResultUtil.updateResult5(a.getC5T1(), Integer.parseInt(a.getAge()), a.getGender());
                                                }
                                                report.setS30_level(level30ys);
                                                break;
                                            case "XBSZL":/**膝部伸展力量测试*/
                                                report.setXbszl_value(a.getC6T1() + "/" + a.getC6T2() + "kgw");
                                                if (!TextUtils.isEmpty(a.getRemark_C6())) {
                                                    b.append("膝部伸展力:" + a.getRemark_C6() + "\n");
                                                }
                                                // Same two-trial slash rule, graded with age and
                                                // gender through updateResult6.
                                                String xbsz = "";
                                                if (!StringUtil.isEmpty(a.getC6T1())) {
                                                    xbsz += ResultUtil.updateResult6(a.getC6T1(), Integer.parseInt(a.getAge()), a.getGender());
                                                    xbsz += "/";
                                                }
                                                if (!StringUtil.isEmpty(a.getC6T2())) {
                                                    xbsz += ResultUtil.updateResult6(a.getC6T2(), Integer.parseInt(a.getAge()), a.getGender());
                                                }
                                                report.setXbszl_level(xbsz);
                                                break;
                                            case "WL":/**握力测试*/
                                                report.setWl_value(a.getC7T1() + "/" + a.getC7T2() + "kg");
                                                if (!TextUtils.isEmpty(a.getRemark_C7())) {
                                                    b.append("握力:" + a.getRemark_C7() + "\n");
                                                }
                                                // Grip strength gets a fixed text label instead of a
                                                // computed level.
                                                report.setWl_level("暂无分级");
                                                break;
                                            // This case and the four after it set only a value and
                                            // a remark; no level field is written for them.
                                            case "30SABT":/**  30秒手臂屈曲试验*/
                                                report.setS30sbqqsy_value(a.getC2T1() + "/" + a.getC2T11() + "cm");
                                                if (!TextUtils.isEmpty(a.getRemark_C21())) {
                                                    b.append("30秒手臂屈曲试验:" + a.getRemark_C21() + "\n");
                                                }
                                                break;
                                            case "CFT":/**  坐椅前伸试验*/
                                                report.setZyqssy_value(a.getF1T1() + "/" + a.getF1T2() + "cm");
                                                if (!TextUtils.isEmpty(a.getRemark_F1())) {
                                                    b.append("坐椅前伸试验:" + a.getRemark_F1() + "\n");
                                                }
                                                break;
                                            case "CBT":/**  抓背试验*/
                                                report.setZbsy_value(a.getF2T1() + "/" + a.getF2T2() + "cm");
                                                if (!TextUtils.isEmpty(a.getRemark_F2())) {
                                                    b.append("抓背试验:" + a.getRemark_F2() + "\n");
                                                }
                                                break;
                                            case "OLS-CEOLS":/**闭眼单脚：*/
                                                report.setDtzl_value(a.getB3T1() + "/" + a.getB3T2() + "s");
                                                if (!TextUtils.isEmpty(a.getRemark_B3())) {
                                                    b.append("单脚闭眼站立:" + a.getRemark_B3() + "\n");
                                                }
                                                break;
                                            case "SWTE":/**2.4m起身行走试验*/
                                                report.setM24_value(a.getB4T1() + "s");
                                                if (!TextUtils.isEmpty(a.getRemark_B4())) {
                                                    b.append("2.4m起身行走试验:" + a.getRemark_B4() + "\n");
                                                }
                                                break;
                                        }

                                    }
                                    // The remark is the labeled lines of this record's
                                    // assessments, in the order they arrived, each ending in "\n";
                                    // it is an empty string when none had a remark.
                                    report.setRemark(b.toString());
                                    datalist.add(report);
                                }
                                /**刷新*/
                                mAdapter.notifyDataSetChanged();
                                recycleviewReport.setNoMore(true);
                            } else {
                                recycleviewReport.setNoMore(true);
                            }
                        } else {
                            tastyToast(mContext, JsonUtil.ShowMessage(result));
                        }

                    }

                    @Override
                    public void onFailed() {
                        // A failed request only shows a toast; datalist and the list keep their
                        // current contents.
                        L.e("dothread2  onFailed=====");
                        tastyToast(mContext, "获取报告失败,请重试");
                    }
                });
    }

    /**
     * Sets up the title bar, the mail button and the list. It runs from onCreate before dothread2,
     * so the adapter exists before any response arrives.
     */
    private void initView() {
        initTopBar("报告详情", null, true, true);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before the loading dialog is shown, so a quick second tap sends no
                // second mail request.
                if (BaseUtil.isFastDoubleClick()) {
                    tastyToast(mContext, "请不要重复点击");
                    return;
                }
                if (TextUtils.isEmpty(s_email.toString())) {
                    tastyToast(mContext, "系统错误，请重试");
                    return;
                }
                // This dialog is closed by both doEmail callbacks, on success and on failure.
                showLoadingDialog();
                doEmail();
            }
        });
        recycleviewReport.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both off, so the rows change only through dothread2.
        recycleviewReport.setPullRefreshEnabled(false);
        recycleviewReport.setLoadingMoreEnabled(false);
        initAdapter();
    }

    /**
     * Wraps datalist in a MultiReportAdapter; it starts empty and is refilled when dothread2
     * succeeds.
     */
    private void initAdapter() {
        mAdapter = new MultiReportAdapter(mContext, datalist, R.layout.activity_report_detai_iteml);
        recycleviewReport.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The listener is empty, so tapping a row does nothing.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Posts s_email as the body with the access token, to have the report mailed.
     */
    private void doEmail() {
        OKHttpRequest.postWithNoKey(mContext,
                "http://api.example/api/Assessment/Mail?access_token=" + cache.getAccess_token(),
                "", s_email.toString(), new RequestResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        dismissLoadingDialog();
                        // On success the activity shows a toast and finishes.
                        if (JsonUtil.parseStateCode(result)) {
                            tastyToast(mContext, "发送报告成功");
                            finish();
                        } else {
                            // Any failed state code brings up the prompt to set a usual mail
                            // address, whatever the server's reason; the right button closes the
                            // prompt and opens PersonActivity, and the left one only closes it.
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
                        // The loading dialog is also dismissed when the request fails, so it does
                        // not stay on screen.
                        dismissLoadingDialog();
                        tastyToast(mContext, "发送失败,请重试");
                    }
                });
    }
}
