/*
 * Shows an animated image and four entry fields, two trials for the left arm (左臂) and two for the
 * right (右臂), and keeps each arm's best value in best_1 and best_2 as the user types. Each text
 * watcher stores its field's raw text and calls updateBest, which rewrites that arm's label and
 * best. When the page is hidden after having been shown, doSubmit sends both bests and the remark
 * to CommonController.updateAssessment. It then keeps the returned assessment id in result_id, so
 * later submits carry it. A broadcast receiver registered in onCreateView answers by passing the
 * same values, or null, to listterner.getDate.
 */
package com.activity.unarmed.activity.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

public class ContentFragment9 extends BaseFragment implements View.OnClickListener {
    private View layoutView;
    private Unbinder unbinder;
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
    @BindView(R.id.tv_remark1)
    EditText tvRemark1;
    boolean canSubmit = false;
    /**
     * Filled in onCreateView; its access token goes into every submit and broadcast reply, so both
     * rely on the view having been created first.
     */
    private LoginCache cache;

    private String id;
    private String title;
    private String type;
    /**
     * Row taken from the host AssessmentActivity's list at its current position in onCreateView;
     * it supplies the user id, gender and birthday.
     */
    PatientBean.RowsBean patient;

    /**
     * Latest raw text of each entry field as set by its text watcher; each stays null until its
     * field first changes and is not reset when the view is recreated.
     */
    String left_first;
    String left_second;
    String right_first;
    String right_second;

    /**
     * Stores the three strings in the arguments bundle so onCreate can read them back; id and
     * title are only stored, while type is sent with every submit and broadcast reply.
     */
    public static Fragment newInstance(String id, String title, String type) {
        ContentFragment9 f = new ContentFragment9();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and these reads throw.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");

    }

    /**
     * canSubmit becomes true the first time the page is shown and is never reset. From then on,
     * every hide submits, but only when the view exists and both arms have a best value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            canSubmit = true;
        } else {
            if (canSubmit && getView() != null) {
                if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                    doSubmit();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only result_id, the activity's current time, type, the user id, the access token, best_1,
     * best_2 and the remark carry values; every other slot is an empty string. Their positions
     * must match updateAssessment's parameter order.
     */
    private void doSubmit() {
        CommonController.getInstance().updateAssessment(mContext,
                result_id,
                AssessmentActivity.instance_AssessmentActivity.getCurrent_time(),
                type,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                patient.getUserid(),
                cache.getAccess_token(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                best_1,
                best_2,
                tvRemark1.getText().toString(),
                "",
                "",
                "",
                "",
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        // On a success code the server's assessment id replaces result_id, so the
                        // next submit sends that id rather than the initial empty string, and the
                        // "time=userid" key is recorded in MyApplication.
                        if (JsonUtil.parseStateCode(result)) {
                            Submitbean submitbean = JsonUtil.parseDataObject(result, Submitbean.class);
                            result_id = submitbean.getAssessmentid();
                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());
                        } else {
                            // A non-success code shows the server's message as a toast and leaves
                            // result_id unchanged.
                            tastyToast(mContext, JsonUtil.ShowMessage(result));
                        }
                    }

                    @Override
                    public void onFailed() {
                        L.e("failed");
                        // The toast asks the user to retry the submit; nothing is resent
                        // automatically.
                        tastyToast(mContext, "提交失败,请重试");
                    }
                });
    }

    /**
     * Empty until a successful submit stores the server's id; unlike best_1 and best_2 it is not
     * cleared when the view is recreated.
     */
    String result_id = "";
    /**
     * Set in onCreateView; if parsing the birthday throws, it keeps its previous value. On first
     * creation that value is 0, which lies outside every age band in updateResult.
     */
    int patientAge = 0;
    /**
     * Copied from the patient; picks which of the two threshold rows of each age band updateResult
     * uses.
     */
    boolean isGender = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment9, container, false);
        unbinder = ButterKnife.bind(this, layoutView);

        // Requires the host to be an AssessmentActivity whose list has an entry at getPosition();
        // a different host throws a ClassCastException here.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        // The views were inflated just above, so these texts are whatever the layout supplies.
        // Only when all four are non-empty are the fields made non-editable.
        String left_first_1 = etLeftFirst1.getText().toString().trim();
        String left_second_1 = etSecondFirst1.getText().toString().trim();
        String right_first_1 = etRightFirst1.getText().toString().trim();
        String right_second_1 = etRightSecond1.getText().toString().trim();
        if (!TextUtils.isEmpty(left_first_1) && !TextUtils.isEmpty(left_second_1) && !TextUtils.isEmpty(right_first_1) && !TextUtils.isEmpty(right_second_1)) {
            etLeftFirst1.setFocusable(false);
            etLeftFirst1.setFocusableInTouchMode(false);
            etLeftFirst1.setClickable(false);
            etRightFirst1.setFocusableInTouchMode(false);
            etRightSecond1.setFocusableInTouchMode(false);
            etSecondFirst1.setFocusableInTouchMode(false);

        }
        isGender = patient.isGender();
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache = BaseUtil.getLoginCached(mContext);

        // Bests are cleared before initView attaches the watchers, so a recreated view holds no
        // bests and a hide submits nothing until both arms are entered again.
        best_1 = "";
        best_2 = "";

        initView();

        initReceiver();
        return layoutView;
    }

    /**
     * Kept so onDestroyView unregisters the same instance that initReceiver registered.
     */
    BroadcastReceiveForjava receiver;

    /**
     * Registered on mContext each time the view is created. It is unregistered in onDestroyView.
     */
    private void initReceiver() {
        receiver = new BroadcastReceiveForjava();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.example.broadcasttest.my_broadcast8");
        mContext.registerReceiver(receiver, myIntentFilter);
    }

    private void initView() {

        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(R.mipmap.zyqssy).into(ivGif1);

        // Each watcher acts only in afterTextChanged: it stores the field's whole new text, then
        // recomputes the arm's best from both of that arm's fields, so editing either trial
        // updates the same label.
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
        // Feeds left_second, the left arm's second trial, into the left label together with
        // left_first.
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
        // The right-arm watchers pass "右臂", which updateBest routes to tvRightBest1 and best_2.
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
     * Best per arm as text, best_1 for the left arm and best_2 for the right. An empty value
     * blocks both the submit on hide and a non-null broadcast reply.
     */
    String best_1 = "";
    String best_2 = "";

    /**
     * If only one trial is filled, its trimmed text is used as the best, unparsed. If both are
     * filled, both must parse as integers and the larger wins, e.g. "12" and "15" give label
     * "左臂15" and best "15". If both are empty, the label and best are cleared. Any arm other
     * than "左臂" writes best_2.
     */
    private void updateBest(TextView tv, String arm, String first, String second) {
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
            // The label shows the text untrimmed while the best keeps the trimmed form, so " 8"
            // shows "左臂 8" and stores "8".
            tv.setText(arm + first);

            if ("左臂".equals(arm)) {
                best_1 = first.trim();
            } else {
                best_2 = first.trim();
            }
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            tv.setText(arm + second);

            if ("左臂".equals(arm)) {
                best_1 = second.trim();
            } else {
                best_2 = second.trim();
            }
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            int one = Integer.parseInt(first.trim());
            int two = Integer.parseInt(second.trim());

            // Parsing normalises the text, so "07" and "5" give label "左臂7" and best "7", unlike
            // the single-trial branches, which keep the digits as typed.
            tv.setText(arm + Math.max(one, two));

            if ("左臂".equals(arm)) {
                best_1 = "" + Math.max(one, two);
            } else {
                best_2 = "" + Math.max(one, two);
            }

        } else {
            tv.setText("");
            if ("左臂".equals(arm)) {
                best_1 = "";
            } else {
                best_2 = "";
            }
        }
    }

    /**
     * Grades an integer best against thresholds chosen by age band (20–40, 41–69, 70–97, bounds
     * inclusive) and isGender. Below the lower bound gives "差", above the upper bound gives "优",
     * anything else gives "正常", and an age outside every band gives "无". For example, age 50 with
     * isGender true and best 40 falls in the 41–69 row, is neither below 32.2 nor above 43.4, and
     * grades "正常".
     */
    private String updateResult(String best) {
        String result = "";

        // best must be an integer string. Comparing the int with decimal thresholds means a best
        // of 37 counts as below 37.6 and grades "差" in the 20–40 isGender band.
        int value_best = Integer.parseInt(best);

        if (patientAge >= 20 && patientAge <= 40 && isGender) {
            if (value_best < 37.6) {
                result = "差";
            } else if (value_best > 47.2) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (patientAge >= 20 && patientAge <= 40 && !isGender) {
            if (value_best < 31.5) {
                result = "差";
            } else if (value_best > 47.2) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (patientAge >= 41 && patientAge <= 69 && isGender) {
            if (value_best < 32.2) {
                result = "差";
            } else if (value_best > 43.4) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (patientAge >= 41 && patientAge <= 69 && !isGender) {
            if (value_best < 29.5) {
                result = "差";
            } else if (value_best > 40.7) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (patientAge >= 70 && patientAge <= 97 && isGender) {
            if (value_best < 29.4) {
                result = "差";
            } else if (value_best > 37.6) {
                result = "优";
            } else {
                result = "正常";
            }
        } else if (patientAge >= 70 && patientAge <= 97 && !isGender) {
            if (value_best < 17.8) {
                result = "差";
            } else if (value_best > 35.6) {
                result = "优";
            } else {
                result = "正常";
            }
        } else {
            result = "无";
        }

        return result;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Unregisters the receiver and clears the bound views. The text watchers and best values are
     * not touched here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Declared as an inner class so onReceive can read the fragment's bests, result_id, patient,
     * cache and remark view directly.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================8888======================");

            // Answers null unless both arms have a best, the same condition that gates the submit
            // in setUserVisibleHint.
            if (StringUtil.isEmpty(best_1) || StringUtil.isEmpty(best_2)) {
                listterner.getDate(null);
            } else {

                // The model uses doSubmit's argument layout minus the current time. Because
                // onDestroyView unregisters the receiver before unbinding, tvRemark1 is still
                // bound whenever this runs.
                listterner.getDate(new CallackModel(result_id,
                        type, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        patient.getUserid(),
                        cache.getAccess_token(),
                        "", "", "", "", "", "", "", "", "", best_1, best_2, tvRemark1.getText().toString(), "", "", "", ""));
            }


        }
    }


}
