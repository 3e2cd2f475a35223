/*
 * Shows one saved assessment report. onCreate reads an AssessBean and a patient id from the
 * launching Intent. initView wires the top-right icon to email the report, init gives the notes
 * box a small-font hint, and initData fills each test's value and grade views and gathers the
 * remarks into the notes box. Six test types get grades from ResultUtil; the other six show a
 * fixed no-grade label. Emailing posts the patient id and check time to the Mail endpoint, then
 * handles three outcomes: success, a missing-email message, or any other message.
 */
package com.activity.unarmed.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.CustomView.dialog.DialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.YesDialog;
import com.activity.unarmed.CustomView.dialog.YesDialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.YesOrNODialog;
import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.base.ResultUtil;
import com.activity.unarmed.bean.AssessBean;
import com.activity.unarmed.request.OKHttpRequest;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.activity.unarmed.utils.StringUtil;

import java.util.List;

/**
 * Each test has a data_ view for its measured values with units and an assess_ view for its grade
 * text, and initData fills both.
 */
public class ReportDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.toolbar_line)
    View toolbarLine;
    @BindView(R.id.back_toolbar)
    Toolbar backToolbar;
    @BindView(R.id.assess_qbsz)
    TextView assessQbsz;
    @BindView(R.id.data_qbsz)
    TextView dataQbsz;
    @BindView(R.id.assess_dtzyzl)
    TextView assessDtzyzl;
    @BindView(R.id.data_dtzyzl)
    TextView dataDtzyzl;
    @BindView(R.id.assess_zqzjs)
    TextView assessZqzjs;
    @BindView(R.id.data_zqzjs)
    TextView dataZqzjs;
    @BindView(R.id.assess_10snzwtkh)
    TextView assess10snzwtkh;
    @BindView(R.id.data_10snzwtkh)
    TextView data10snzwtkh;
    @BindView(R.id.assess_30syzzlzx)
    TextView assess30syzzlzx;
    @BindView(R.id.data_30syzzlzx)
    TextView data30syzzlzx;
    @BindView(R.id.assess_xbszl)
    TextView assessXbszl;
    @BindView(R.id.data_xbszl)
    TextView dataXbszl;
    @BindView(R.id.assess_wl)
    TextView assessWl;
    @BindView(R.id.data_wl)
    TextView dataWl;
    @BindView(R.id.assess_30ssbqqsy)
    TextView assess30ssbqqsy;
    @BindView(R.id.data_30ssbqqsy)
    TextView data30ssbqqsy;
    @BindView(R.id.assess_zyqssy)
    TextView assessZyqssy;
    @BindView(R.id.data_zyqssy)
    TextView dataZyqssy;
    @BindView(R.id.assess_zbsy)
    TextView assessZbsy;
    @BindView(R.id.data_zbsy)
    TextView dataZbsy;
    @BindView(R.id.assess_dtzl)
    TextView assessDtzl;
    @BindView(R.id.data_dtzl)
    TextView dataDtzl;
    @BindView(R.id.assess_qsxzsy)
    TextView assessQsxzsy;
    @BindView(R.id.data_qsxzsy)
    TextView dataQsxzsy;
    /**
     * Receives the remarks gathered by initData; init only sets its hint, so the hint stays
     * visible when no test had a remark.
     */
    @BindView(R.id.report_record)
    EditText reportRecord;
    @BindView(R.id.tv_webNeed)
    TextView tvWebNeed;
    /**
     * Deserialized from the AssessBean extra; initData reads its assessment list and the email
     * click reads its check time.
     */
    private AssessBean bean;
    /**
     * Patient id from the USERID extra, sent as patientId in the email payload.
     */
    String guid;
    /**
     * Scratch text shared by the graded cases; each case resets it to an empty string before
     * appending, so one test's grade never carries into the next view.
     */
    String resultText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        // getExtras() must be non-null and hold both keys, and the AssessBean extra must
        // deserialize to that type, or onCreate throws.
        Intent intent = getIntent();
        bean = (AssessBean) intent.getExtras().getSerializable("AssessBean");
        guid = intent.getExtras().getString("USERID");
        // Supplies the access token that doEmail appends to the Mail URL when the icon is tapped.
        cache = BaseUtil.getLoginCached(mContext);
        // All three setup calls need the views bound above; initData runs last and depends on
        // bean, which is read just before.
        initView();
        init();
        initData();
    }

    private void initView() {
        initTopBar("报告详情", null, true, true);

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opened here is closed in both doEmail callbacks. The payload
                // is a one-element JSON array: for example, guid g1 and check time t1 give
                // [{"patientId":"g1","checkTime":"t1"}].
                showLoadingDialog();
                doEmail("[{\"patientId\":\"" + guid
                        + "\",\"checkTime\":\"" + bean.getCheckTime()
                        + "\"}]");
            }
        });

    }

    /**
     * Posts the payload with the cached access token as a query parameter. A success state code
     * shows a toast and closes the screen. If the server message is exactly the doctor-email-empty
     * text, a two-button dialog offers to open PersonActivity. Any other message is shown in a
     * one-button dialog.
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
                        }else if("医生邮箱为空".equals(JsonUtil.ShowMessage(result))){
                            new YesOrNODialog(mContext, "", "初次使用请设置常用邮箱", "", "",new DialogActionAbstract() {
                                @Override
                                public void leftAction(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void rightAction(Dialog dialog) {
                                    dialog.dismiss();
                                    startActivityWithNoData(mContext,PersonActivity.class);
                                }
                            }).show();
                        } else {
                            // Prefixing with an empty string turns a null message into the text
                            // null.
                            new YesDialog(mContext, "", "" + JsonUtil.ShowMessage(result), "", new YesDialogActionAbstract() {
                                @Override
                                public void action(Dialog dialog) {
                                    dialog.dismiss();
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

    /**
     * Walks every assessment once and fills the views for its type. A type that appears twice
     * overwrites the earlier values, and remarks are appended in list order. A null list or a null
     * type throws NullPointerException (the string switch needs a non-null key), and unknown types
     * are ignored.
     */
    private void initData() {
        List<AssessBean.AssessmentsBean> assessments = bean.getAssessments();
        StringBuilder stringBuilder = new StringBuilder();
        for (AssessBean.AssessmentsBean assessmentsBean : assessments) {
            String type = assessmentsBean.getType();
            switch (type) {
                case "QBSZCS":
                    // Values are joined by string concatenation, so a null value shows as the text
                    // null; for example, C1T1 25 and C1T2 27 give 25/27cm.
                    dataQbsz.setText(assessmentsBean.getC1T1()+"/"+assessmentsBean.getC1T2()+"cm");
                    // TextUtils.isEmpty treats null and the empty string alike, so only non-empty
                    // remarks get a labeled line ending in a newline.
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C1())){
                        stringBuilder.append("前臂伸展:"+assessmentsBean.getRemark_C1()+"\n");
                    }

                    resultText = "";
                    // Each trial is graded separately. The slash is appended right after the first
                    // grade, so having only the first trial gives grade/, having only the second
                    // gives just its grade, and having neither gives an empty string.
                    if (!StringUtil.isEmpty(assessmentsBean.getC1T1())) {
                        // Age must parse as a whole number, otherwise Integer.parseInt throws
                        // NumberFormatException here.
                        resultText = resultText + ResultUtil.updateResult1(assessmentsBean.getC1T1(), Integer.parseInt(assessmentsBean.getAge()),assessmentsBean.getGender());
                        resultText = resultText + "/";
                    }
                    if (!StringUtil.isEmpty(assessmentsBean.getC1T2())) {
                        resultText = resultText + ResultUtil.updateResult1(assessmentsBean.getC1T2(), Integer.parseInt(assessmentsBean.getAge()),assessmentsBean.getGender());
                    }
                    // Set even when both trials are empty, which leaves the grade view blank.
                    assessQbsz.setText(resultText);

                    break;
                case "DYZYZL":
                    dataDtzyzl.setText(assessmentsBean.getC2T1()+"/"+assessmentsBean.getC2T2()+"s");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C2())){
                        stringBuilder.append("单脚睁眼站立:"+assessmentsBean.getRemark_C2()+"\n");
                    }
                    resultText = "";
                    if (!StringUtil.isEmpty(assessmentsBean.getC2T1())) {
                        // Unlike the QBSZCS case, this grade depends only on the value and gender,
                        // not on age.
                        resultText = resultText + ResultUtil.updateResult2(assessmentsBean.getC2T1(), assessmentsBean.getGender());
                        resultText = resultText + "/";
                    }
                    if (!StringUtil.isEmpty(assessmentsBean.getC2T2())) {
                        resultText = resultText + ResultUtil.updateResult2(assessmentsBean.getC2T2(), assessmentsBean.getGender());
                    }
                    assessDtzyzl.setText(resultText);
                    break;
                case "ZQZJSCS":
                    // Single-trial tests format one value and grade it once, so no slash appears
                    // in either view.
                    dataZqzjs.setText(assessmentsBean.getC3T1()+"s");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C3())){
                        stringBuilder.append("站起-走计时:"+assessmentsBean.getRemark_C3()+"\n");
                    }
                    resultText = "";
                    if (!StringUtil.isEmpty(assessmentsBean.getC3T1())) {
                        resultText = resultText + ResultUtil.updateResult3(assessmentsBean.getC3T1(), assessmentsBean.getGender());
                    }
                    assessZqzjs.setText(resultText);
                    break;
                case "10MNZWTKH":
                    data10snzwtkh.setText(assessmentsBean.getC4T1()+"个");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C4())){
                        stringBuilder.append("10s内座位腿开合:"+assessmentsBean.getRemark_C4()+"\n");
                    }
                    resultText = "";
                    if (!StringUtil.isEmpty(assessmentsBean.getC4T1())) {
                        resultText = resultText + ResultUtil.updateResult4(assessmentsBean.getC4T1(), assessmentsBean.getGender());
                    }
                    assess10snzwtkh.setText(resultText);
                    break;
                case "30YZSY":
                    data30syzzlzx.setText(assessmentsBean.getC5T1()+"个");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C5())){
                        stringBuilder.append("30s椅子站立坐下:"+assessmentsBean.getRemark_C5()+"\n");
                    }
                    resultText = "";
                    if (!StringUtil.isEmpty(assessmentsBean.getC5T1())) {
                        // Age-based like QBSZCS and XBSZL, so the same whole-number parse applies.
                        resultText = resultText + ResultUtil.updateResult5(assessmentsBean.getC5T1(), Integer.parseInt(assessmentsBean.getAge()),assessmentsBean.getGender());
                    }
                    assess30syzzlzx.setText(resultText);
                    break;
                case "XBSZL":
                    dataXbszl.setText(assessmentsBean.getC6T1()+"/"+assessmentsBean.getC6T2()+"kgw");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C6())){
                        stringBuilder.append("膝部伸展力:"+assessmentsBean.getRemark_C6()+"\n");
                    }
                    resultText = "";
                    if (!StringUtil.isEmpty(assessmentsBean.getC6T1())) {
                        resultText = resultText + ResultUtil.updateResult6(assessmentsBean.getC6T1(), Integer.parseInt(assessmentsBean.getAge()),assessmentsBean.getGender());
                        resultText = resultText + "/";
                    }
                    if (!StringUtil.isEmpty(assessmentsBean.getC6T2())) {
                        resultText = resultText + ResultUtil.updateResult6(assessmentsBean.getC6T2(), Integer.parseInt(assessmentsBean.getAge()),assessmentsBean.getGender());
                    }
                    assessXbszl.setText(resultText);
                    break;
                case "WL":
                    dataWl.setText(assessmentsBean.getC7T1()+"/"+assessmentsBean.getC7T2()+"kg");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C7())){
                        stringBuilder.append("握力:"+assessmentsBean.getRemark_C7()+"\n");
                    }
                    // The remaining six types fill only values and remarks; their grade view gets
                    // the fixed no-grade label.
                    assessWl.setText("暂无分级");
                    break;
                case "30SABT":
                    data30ssbqqsy.setText(assessmentsBean.getC2T1()+"/"+assessmentsBean.getC2T11()+"次");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_C21())){
                        stringBuilder.append("30秒手臂屈曲试验:"+assessmentsBean.getRemark_C21()+"\n");
                    }
                    assess30ssbqqsy.setText("暂无分级");
                    break;
                case "CFT":
                    dataZyqssy.setText(assessmentsBean.getF1T1()+"/"+assessmentsBean.getF1T2()+"cm");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_F1())){
                        stringBuilder.append("坐椅前伸试验:"+assessmentsBean.getRemark_F1()+"\n");
                    }
                    assessZyqssy.setText("暂无分级");
                    break;
                case "CBT":
                    dataZbsy.setText(assessmentsBean.getF2T1()+"/"+assessmentsBean.getF2T2()+"cm");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_F2())){
                        stringBuilder.append("抓背试验:"+assessmentsBean.getRemark_F2()+"\n");
                    }
                    assessZbsy.setText("暂无分级");
                    break;
                case "OLS-CEOLS":
                    dataDtzl.setText(assessmentsBean.getB3T1()+"/"+assessmentsBean.getB3T2()+"s");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_B3())){
                        stringBuilder.append("单脚闭眼站立:"+assessmentsBean.getRemark_B3()+"\n");
                    }
                    assessDtzl.setText("暂无分级");
                    break;
                case "SWTE":
                    dataQsxzsy.setText(assessmentsBean.getB4T1()+"s");
                    if(!TextUtils.isEmpty(assessmentsBean.getRemark_B4())){
                        stringBuilder.append("2.4m起身行走试验:"+assessmentsBean.getRemark_B4()+"\n");
                    }
                    assessQsxzsy.setText("暂无分级");
                    break;
            }
        }
        // Set after the loop so all remarks appear together; with none, the text is empty and the
        // hint from init shows.
        reportRecord.setText(stringBuilder.toString());

    }

    /**
     * 初始化提示语
     */
    public void init() {
        reportRecord = (EditText) findViewById(R.id.report_record);
        SpannableString ss = new SpannableString("根据刚才的结果，可以再这里写一些分析记录");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);//设置字体大小 true表示单位是sp
        // The span covers the whole hint, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps it from
        // spreading over text inserted at either edge.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SpannedString passes an immutable copy of the styled hint.
        reportRecord.setHint(new SpannedString(ss));
    }
}
