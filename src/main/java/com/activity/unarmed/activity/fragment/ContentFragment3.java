/*
 * Shows a two-attempt timed test for the patient selected in the hosting AssessmentActivity, keeps
 * the shorter attempt as the best time, grades it by gender, and collects a remark and a label
 * picked from a popup. Timer dialogs fill the two attempt fields, and their text watchers call
 * updateBest, which sets str_best and the graded result text. Two exits share str_best, result_id,
 * the patient and the login cache: doSubmit runs when the page is hidden after having been shown,
 * and the broadcast receiver hands the same values to listterner as a CallackModel. The receiver
 * is registered in onCreateView and must be unregistered in onDestroyView.
 */
package com.activity.unarmed.activity.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activity.unarmed.CustomView.dialog.TimeDialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.TimerDialog2;
import com.activity.unarmed.CustomView.pop.PopupSheetWindow;
import com.activity.unarmed.R;
import com.activity.unarmed.activity.AssessmentActivity;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseFragment;
import com.activity.unarmed.model.CallackModel;
import com.activity.unarmed.model.LoginCache;
import com.activity.unarmed.model.PatientBean;
import com.activity.unarmed.model.Submitbean;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.activity.unarmed.utils.StringUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment3 extends BaseFragment implements View.OnClickListener {

    private View layoutView;
    private Unbinder unbinder;
    /**
     * Set once the page has been shown; nothing sets it back to false, so from then on every hide
     * with a non-empty best time submits.
     */
    boolean canSubmit = false;

    private String id;
    private String title;
    private String type;

    BroadcastReceiveForjava receiver;

    /**
     * Empty until a submit succeeds, then holds the assessment id returned by the server, which is
     * sent with every later submit and broadcast reply.
     */
    String result_id = "";

    /**
     * onCreate reads these arguments back, so the fragment must be built through this factory;
     * otherwise getArguments() returns null and onCreate throws.
     */
    public static Fragment newInstance(String id, String name, String type) {
        ContentFragment3 fragment = new ContentFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", name);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }


    private LoginCache cache;
    PatientBean.RowsBean patient;
    /**
     * Stays 0 when the birthday cannot be parsed in onCreateView.
     */
    int patientAge = 0;
    /**
     * Chooses which grading table updateResult uses; copied from the patient in onCreateView.
     */
    boolean isGender = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hide path also requires a non-null getView(): onDestroyView nulls the bound views,
        // and doSubmit reads et_remark3 and tvBorg4.
        if (isVisibleToUser) {
            canSubmit = true;
        } else if (canSubmit && getView() != null)
            if (!StringUtil.isEmpty(str_best))
                doSubmit();

        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Sends the best time, the remark and the popup label for this patient, together with the
     * activity's current date and the access token; every other measurement slot is an empty
     * string. On success the returned assessment id replaces result_id and a "date=userid" key is
     * recorded in MyApplication. A failed state code shows the server's message, and a request
     * failure shows a retry prompt.
     */
    private void doSubmit() {
        CommonController.getInstance().updateAssessment(
                mContext,
                result_id,//评估id
                AssessmentActivity.instance_AssessmentActivity.getCurrent_time(),//日期
                type,//评估项目（评估大项）
                "",//舒尔特方格时间
                "",//舒尔特方格注意力分散指数
                "",//步行距离
                "",//步速
                "",//双手握力
                "",//六分钟步行测量平均心率
                str_best,//计时起立
                et_remark3.getText().toString(),//备注
                TextUtils.isEmpty(tvBorg4.getText().toString()) ? "" : tvBorg4.getText().toString(),//心理状态评估math
                "",//心理状态评估sgda
                "",//简易智力状态
                "",//日常生活能力
                "",//营养评估数据1
                "",//营养评估数据2
                "",//营养评估结果
                "",//跌倒风险评估
                "",//视力评估中终点位置
                "",//视力评估中右眼视力
                "",//视力评估中左眼视力
                "",//视力评估中双眼视力
                "",//听力评估
                "",//独自居家安全评估
                patient.getUserid(),//申请人id
                cache.getAccess_token(),//用户令牌
                "",//义齿评估美观
                "",//义齿评估舒适
                "",//义齿评估清洁
                "",//义齿评估完整
                "",//跌倒风险评估测试内容
                "",//跌倒风险评估总结果
                "",//尿失禁程度
                "",//尿失禁地点
                "",//尿失禁频度
                "",//尿失禁状态
                "",//六分钟步行测量体重
                "",//六分钟步行测量血糖
                "",//六分钟步行测量收缩压
                "",//六分钟步行测量舒张压
                "",//六分钟步行测量步行距离
                "",//六分钟步行测量最终心率
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String string) {
                        L.e(string);

                        if (JsonUtil.parseStateCode(string)) {
                            Submitbean submitbean = JsonUtil.parseDataObject(string, Submitbean.class);
                            result_id = submitbean.getAssessmentid();

                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());
                        } else
                            tastyToast(mContext, JsonUtil.ShowMessage(string));
                    }

                    @Override
                    public void onFailed() {
                        L.e("failed");
                        tastyToast(mContext, "提交失败,请重试");
                    }
                }
        );
    }

    @BindView(R.id.ll_clock1)
    LinearLayout llClock1;
    @BindView(R.id.ll_clock2)
    LinearLayout llClock2;
    @BindView(R.id.tv_best3)
    TextView tvBest3;
    @BindView(R.id.et_first3)
    EditText etFirst3;
    @BindView(R.id.et_second3)
    EditText etSecond3;
    @BindView(R.id.tv_result3)
    TextView tvResult3;
    @BindView(R.id.tv_borg4)
    TextView tvBorg4;
    @BindView(R.id.et_remark3)
    EditText et_remark3;
    @BindView(R.id.image_project3)
    ImageView imageProject3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment3, container, false);
        unbinder = ButterKnife.bind(this, layoutView);

        // Requires the host to be AssessmentActivity; the patient is the list entry at the
        // activity's current position, read once for each view creation.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        isGender = patient.isGender();
        // A bad or missing birthday only logs the exception and leaves patientAge at 0.
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());

        } catch (Exception e) {
            e.printStackTrace();
        }

        cache = BaseUtil.getLoginCached(mContext);

        // initView has to run after ButterKnife.bind, because it uses the bound views.
        initView();
        initReceiver();

        return layoutView;
    }

    private void initReceiver() {
        receiver = new BroadcastReceiveForjava();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.broadcasttest.my_broadcast2");
        // Registered on every view creation; onDestroyView unregisters it.
        mContext.registerReceiver(receiver, intentFilter);
    }

    private void initView() {
        llClock1.setOnClickListener(this);
        llClock2.setOnClickListener(this);
        tvBorg4.setOnClickListener(this);
        Glide.with(this).load(R.mipmap.zqzjs)
                .into(imageProject3);
        // Both watchers store the raw text and recompute the best, so typed input and timer-dialog
        // results follow the same path.
        etFirst3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 监听输入框editText内容的改变
                str_first = s.toString();
                updateBest(tvBest3, str_first, str_second);
            }
        });

        etSecond3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 监听输入框editText内容的改变
                str_second = s.toString();
                updateBest(tvBest3, str_first, str_second);
            }
        });
    }

    /**
     * Picks the best of the two attempts. If only one field is filled, that value is used as
     * typed; if both are filled, the smaller integer is used; if neither is filled, the result is
     * cleared. Example: first "9" and second "8" give 8, while first "9" and an empty second give
     * "9". The result label is then regraded from str_best.
     */
    private void updateBest(TextView textView, String str_first, String str_second) {
        if (!StringUtil.isEmpty(str_first) && StringUtil.isEmpty(str_second)) {
            textView.setText(str_first);
            str_best = str_first.trim();
        } else if (StringUtil.isEmpty(str_first) && !StringUtil.isEmpty(str_second)) {
            textView.setText(str_second);
            str_best = str_second.trim();
        } else if (!StringUtil.isEmpty(str_first) && !StringUtil.isEmpty(str_second)) {
            // The shorter time is the better one.
            int first = Integer.parseInt(str_first.trim());
            int second = Integer.parseInt(str_second.trim());
            textView.setText("" + Math.min(first, second));
            str_best = "" + Math.min(first, second);
        } else {
            textView.setText("");
            str_best = "";
        }

        // updateResult parses str_best, so it is only called when str_best is non-empty.
        tvResult3.setText(StringUtil.isEmpty(str_best) ? "" : updateResult());
    }

    /**
     * Latest raw text of each attempt field, set by the watchers.
     */
    String str_first;
    String str_second;
    /**
     * Best attempt as text; empty means there is nothing to report, and both the hide path and the
     * receiver check this.
     */
    String str_best = "";


    /**
     * Grades str_best with the table chosen by isGender, testing from the worst band down. val is
     * an int compared directly against the decimal limits. With isGender true, 12 is not above
     * 12.9 but is above 11, so it gives "稍差"; 9 is not above 9.1 but is above 7.5, so it gives
     * "良".
     */
    private String updateResult() {
        int val = Integer.parseInt(str_best);
        // 按性别使用不同的分级标准（秒）：
        // isGender 为 true：优 ≤7.5，良 ≤9.1，普通 ≤11，稍差 ≤12.9，差 ＞12.9
        // isGender 为 false：优 ≤7.6，良 ≤9，普通 ≤10.1，稍差 ≤12.7，差 ＞12.7

        if (isGender) {
            if (val > 12.9) {
                return "差";
            } else {
                if (val > 11 && val <= 12.9) {
                    return "稍差";
                } else {
                    if (val > 9.1 && val <= 11) {
                        return "普通";
                    } else {
                        if (val > 7.5 && val <= 9.1) {
                            return "良";
                        } else {
                            return "优";
                        }
                    }
                }
            }
        } else {
            // With isGender false, 10 is not above 10.1 but is above 9, so it gives "普通".
            if (val > 12.7) {
                return "差";
            } else {
                if (val > 10.1 && val <= 12.7) {
                    return "稍差";
                } else {
                    if (val > 9 && val <= 10.1) {
                        return "普通";
                    } else {
                        if (val > 7.6 && val <= 9) {
                            return "良";
                        } else {
                            return "优";
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each clock opens a TimerDialog2 whose action writes the dialog's text into the matching
        // attempt field; this fires that field's watcher and so updateBest.
        switch (v.getId()) {
            case R.id.ll_clock1:
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etFirst3.setText(textView.getText().toString());
                    }
                }).show();
                break;
            case R.id.ll_clock2:
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etSecond3.setText(textView.getText().toString());
                    }
                }).show();
                break;
            // Seven labels; the chosen one is shown in tvBorg4, and that text is what doSubmit and
            // the receiver send. tvResult3 only supplies the window for placing the popup at
            // offset 0,0.
            case R.id.tv_borg4:

                final List<String> items = new ArrayList<>();
                items.add("非常轻松");
                items.add("很轻");
                items.add("轻");
                items.add("稍微用力");
                items.add("用力");
                items.add("很用力");
                items.add("非常非常用力");
                new PopupSheetWindow(mContext, items, new PopupSheetWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(int position) {

                        tvBorg4.setText(items.get(position));
                    }
                }, "").showAtLocation(tvResult3, Gravity.NO_GRAVITY, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销广播
        mContext.unregisterReceiver(receiver);
        // Nulls every bound view field, which is why setUserVisibleHint checks getView() before
        // submitting.
        unbinder.unbind();
    }

    /**
     * Answers the broadcast by giving listterner a CallackModel that holds the same values
     * doSubmit sends, minus the date, or null when there is no best time. It reads bound views, so
     * it depends on being unregistered before unbind.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================2222======================");

            CallackModel callackModel;

            if (!StringUtil.isEmpty(str_best)) {
                callackModel = new CallackModel(
                        result_id,
                        type,//评估项目（评估大项）
                        "",//舒尔特方格时间
                        "",//舒尔特方格注意力分散指数
                        "",//步行距离
                        "",//步速
                        "",//双手握力
                        "",//六分钟步行测量平均心率
                        str_best,//计时起立
                        et_remark3.getText().toString(),//备注
                        TextUtils.isEmpty(tvBorg4.getText().toString()) ? "" : tvBorg4.getText().toString(),//心理状态评估math
                        "",//心理状态评估sgda
                        "",//简易智力状态
                        "",//日常生活能力
                        "",//营养评估数据1
                        "",//营养评估数据2
                        "",//营养评估结果
                        "",//跌倒风险评估
                        "",//视力评估中终点位置
                        "",//视力评估中右眼视力
                        "",//视力评估中左眼视力
                        "",//视力评估中双眼视力
                        "",//听力评估
                        "",//独自居家安全评估
                        patient.getUserid(),//申请人id
                        cache.getAccess_token(),//用户令牌
                        "",//义齿评估美观
                        "",//义齿评估舒适
                        "",//义齿评估清洁
                        "",//义齿评估完整
                        "",//跌倒风险评估测试内容
                        "",//跌倒风险评估总结果
                        "",//尿失禁程度
                        "",//尿失禁地点
                        "",//尿失禁频度
                        "",//尿失禁状态
                        "",//六分钟步行测量体重
                        "",//六分钟步行测量血糖
                        "",//六分钟步行测量收缩压
                        "",//六分钟步行测量舒张压
                        "",//六分钟步行测量步行距离
                        ""//六分钟步行测量最终心率
                );
                listterner.getDate(callackModel);
            } else
                listterner.getDate(null);
        }
    }

    /**
     * Left empty: this fragment's data comes from the host activity and the user's input.
     */
    @Override
    protected void fetchData() {

    }
}
