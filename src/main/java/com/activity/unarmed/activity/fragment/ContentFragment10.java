/*
 * Backs one page of a patient assessment in which two attempts per arm are typed in, and keeps the
 * better value of each arm in best_1 (left) and best_2 (right). Four text watchers feed
 * updateBest, which both fills the best-value labels and sets these fields. The fields are then
 * sent in two ways: as a CallackModel handed to the listener when the broadcast arrives, and
 * through doSubmit when the page is hidden after being shown. A successful submit stores the
 * returned assessment id in result_id, so later submits and broadcasts carry it. The view bindings
 * and the receiver exist only from onCreateView until onDestroyView.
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

import com.activity.unarmed.CustomView.dialog.DaoTimerDialog;
import com.activity.unarmed.CustomView.dialog.TimeDialogActionAbstract;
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

/**
 * Must be hosted by an AssessmentActivity, because onCreateView casts the activity to read the
 * current patient.
 */
public class ContentFragment10 extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_gif1)
    ImageView ivGif1;
    @BindView(R.id.et_left_first1)
    EditText etLeftFirst1;
    @BindView(R.id.et_second_first1)
    EditText etSecondFirst1;
    @BindView(R.id.et_right_first1)
    EditText etRightFirst1;
    @BindView(R.id.et_right_second1)
    EditText etRightSecond1;
    @BindView(R.id.tv_left_best1)
    TextView tvLeftBest1;
    @BindView(R.id.tv_right_best1)
    TextView tvRightBest1;
    @BindView(R.id.ll_clock4)
    LinearLayout llClock4;
    @BindView(R.id.tv_remark1)
    EditText tvRemark1;

    private Unbinder unbinder;

    private View layoutView;
    /**
     * Copied from the arguments in onCreate; type goes into both the broadcast model and the
     * submit call.
     */
    private String id;
    private String title;
    private String type;

    /**
     * The keys used here must match the ones onCreate reads back.
     */
    public static Fragment newInstance(String id, String title, String type) {

        ContentFragment10 contentFragment10 = new ContentFragment10();

        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        args.putString("type", type);
        contentFragment10.setArguments(args);

        return contentFragment10;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment was built through newInstance.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        layoutView = inflater.inflate(R.layout.fragment_contentfragment10, container, false);
        unbinder = ButterKnife.bind(this, layoutView);

        // Picks the patient at the host's current position; the list and the position must already
        // be set when the view is created.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());

        // Read straight after inflation, so these hold only whatever text the layout starts with.
        String leftFirst = etLeftFirst1.getText().toString().trim();
        String leftSecond = etSecondFirst1.getText().toString().trim();
        String rightFirst = etRightFirst1.getText().toString().trim();
        String rightSecond = etRightSecond1.getText().toString().trim();

        // The lock applies only when all four fields already have text; just the left-first field
        // also loses focusability and clickability.
        if (!TextUtils.isEmpty(leftFirst) && !TextUtils.isEmpty(leftSecond) && !TextUtils.isEmpty(rightFirst) && !TextUtils.isEmpty(rightSecond)) {
            etLeftFirst1.setFocusable(false);
            etLeftFirst1.setFocusableInTouchMode(false);
            etLeftFirst1.setClickable(false);

            etRightFirst1.setFocusableInTouchMode(false);
            etRightSecond1.setFocusableInTouchMode(false);
            etSecondFirst1.setFocusableInTouchMode(false);
        }

        // If the birthday cannot be parsed, the exception is only printed and patientAge stays 0.
        isGender = patient.isGender();
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }

        cache = BaseUtil.getLoginCached(mContext);

        // Cleared before the watchers are attached, so a new view starts with no best values until
        // text changes.
        best_1 = "";
        best_2 = "";
        initView();

        // This registration pairs with the unregister in onDestroyView. The same receiver field is
        // used for both.
        initReceiver();
        return layoutView;
    }

    BroadcastReceiveForjava receiver;

    private void initReceiver() {

        receiver = new BroadcastReceiveForjava();
        //实例化IntentFilter对象和BroadcastReceive 对象，调用注册方法registerReceiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.broadcasttest.my_broadcast9");
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * Either both bests are set and a full model is sent, or the listener gets null, which marks
     * the page as incomplete.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================9999======================");
            if (StringUtil.isEmpty(best_1) || StringUtil.isEmpty(best_2)) {
                listterner.getDate(null);
                return;
            } else {
                listterner.getDate(new CallackModel(result_id, type, "", "", "", best_1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", patient.getUserid(), cache.getAccess_token(), "", "",
                        "", "", "", "", "", "", "", "", "", "", best_2, "", "", tvRemark1.getText().toString()));
            }
        }
    }

    /**
     * The four watchers all funnel into updateBest with the pair for their arm, so editing either
     * attempt recomputes that arm's best.
     */
    private void initView() {
        llClock4.setOnClickListener(this);
        Glide.with(this).load(R.mipmap.sbqq).into(ivGif1);

        etLeftFirst1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                left_first = s.toString();
                updateBest(tvLeftBest1, "左臂", left_first, left_second);
            }
        });

        etSecondFirst1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                left_second = s.toString();
                updateBest(tvLeftBest1, "左臂", left_first, left_second);
            }
        });

        etRightFirst1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                right_first = s.toString();
                updateBest(tvRightBest1, "右臂", right_first, right_second);
            }
        });


        etRightSecond1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                right_second = s.toString();
                updateBest(tvRightBest1, "右臂", right_first, right_second);
            }
        });
    }

    /**
     * Set in onCreateView from the host activity and read by both the broadcast and the submit
     * path.
     */
    PatientBean.RowsBean patient;
    private LoginCache cache;
    boolean canSubmit = false;
    /**
     * Starts empty and is replaced by the assessment id from a successful submit.
     */
    String result_id = "";
    /**
     * Feeds only updateResult together with isGender.
     */
    int patientAge = 0;
    boolean isGender = true;
    String best_1 = "";
    String best_2 = "";
    /**
     * Each stays null until its field first changes.
     */
    String left_first, left_second, right_first, right_second;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A submit happens only when the page is hidden after having been shown at least once.
        // canSubmit is never reset, so every later hide submits again if the view and both bests
        // are set.
        if (isVisibleToUser) {
            canSubmit = true;
        } else {

            if (canSubmit && getView() != null) {
                if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                    doSubmit();
                }
            }
        }
        // The parent's hint is updated only after the submit check has run.
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void doSubmit() {
        // The current time comes from AssessmentActivity's static instance, so that activity must
        // be alive while this runs.
        CommonController.getInstance().updateAssessment(mContext,
                result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(), type, "", "", "", best_1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                patient.getUserid(), cache.getAccess_token(), "", "", "", "", "", "", "", "", "", "", "", "", best_2, "", "", tvRemark1.getText().toString(), new RequestResultListener() {
                    @Override
                    public void onSuccess(String response) {
                        L.e(response);
                        // Only a response whose state code passes is parsed into a Submitbean; any
                        // other response shows its message instead.
                        if (JsonUtil.parseStateCode(response)) {
                            Submitbean submitbean = JsonUtil.parseDataObject(response, Submitbean.class);

                            result_id = submitbean.getAssessmentid();
                            // Records the submission as "time=userid" in the application.
                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());
                        } else {
                            tastyToast(mContext, JsonUtil.ShowMessage(response));
                        }
                    }

                    @Override
                    public void onFailed() {
                        L.e("failed");
                        tastyToast(mContext, "提交失败,请重试");
                    }
                });
    }

    // Shows and stores the better of the two attempts for one arm, or clears it when both are empty.
    private void updateBest(TextView tv, String hand, String first, String second) {

        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
            tv.setText(hand + first);
            if ("左臂".equals(hand)) {
                best_1 = first.trim();
            } else {
                best_2 = first.trim();
            }
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            tv.setText(hand + second);
            if ("左臂".equals(hand)) {
                best_1 = second.trim();
            } else {
                best_2 = second.trim();
            }
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            // Both trimmed values must be whole numbers here, since Integer.parseInt is used.
            int x = Integer.parseInt(first.trim());
            int y = Integer.parseInt(second.trim());
            tv.setText(hand + Math.max(x, y));
            if ("左臂".equals(hand)) {
                best_1 = Math.max(x, y) + "";
            } else {
                best_2 = Math.max(x, y) + "";
            }
        } else {
            tv.setText("");
            if ("左臂".equals(hand)) {
                best_1 = "";
            } else {
                best_2 = "";
            }
        }
    }

    /**
     * Maps an integer score to a rating label by age band (20–40, 41–69, 70–97) and isGender; any
     * age outside these bands, including the default 0, gives the fallback label. Example: age 30,
     * isGender true, score 37 is below 37.6 and gets the first label, while score 40 falls between
     * 37.6 and 47.2 and gets the middle one.
     */
    private String updateResult(String num_result) {
        int result = Integer.parseInt(num_result);
        if (patientAge >= 20 && patientAge <= 40 && isGender) {

            if (result < 37.6) {
                return "差";
            } else if (result > 47.2) {
                return "优";
            } else {
                return "正常";
            }

        } else if (patientAge >= 20 && patientAge <= 40 && !isGender) {
            if (result < 31.5) {
                return "差";
            } else if (result > 47.2) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 41 && patientAge <= 69 && isGender) {
            if (result < 32.2) {
                return "差";
            } else if (result > 43.4) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 41 && patientAge <= 69 && !isGender) {
            if (result < 29.5) {
                return "差";
            } else if (result > 40.7) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 70 && patientAge <= 97 && isGender) {
            if (result < 29.4) {
                return "差";
            } else if (result > 37.6) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 70 && patientAge <= 97 && !isGender) {
            if (result < 17.8) {
                return "差";
            } else if (result > 35.6) {
                return "优";
            } else {
                return "正常";
            }
        } else {
            return "无";
        }

    }

    /**
     * Nothing is loaded here; the data comes from the host activity in onCreateView.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_clock4:

                // Opens the timer dialog with 30; its action only dismisses the dialog.
                new DaoTimerDialog(mContext, 30, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView time_tv) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops onReceive from reading tvRemark1 after its binding
        // is cleared. Calling unbind a second time throws.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();

    }
}
