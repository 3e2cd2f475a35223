/*
 * Runs one assessment page where two readings are entered for each arm. Text watchers keep the
 * larger reading of each arm in best_1 and best_2 and show it with its arm label. The patient
 * comes from the hosting AssessmentActivity's list at its current position, and the cached login
 * supplies the access token. When the page goes from visible to hidden with both bests set,
 * doSubmit sends them and the remark, then keeps the returned assessment id in result_id for later
 * submits. A receiver registered in onCreateView answers a broadcast by passing the same values to
 * listterner, or null when a best is missing; onDestroyView unregisters it and unbinds the views.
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

public class ContentFragment11 extends BaseFragment implements View.OnClickListener {

    /**
     * Raw text of the four reading fields, written by the watchers in initView and passed in pairs
     * to updateBest; each stays null until its field is first edited.
     */
    String left_first;
    String left_second;
    String right_first;
    String right_second;

    @BindView(R.id.et_left_first1)
    EditText etLeftFirst1;
    @BindView(R.id.et_second_first1)
    EditText etSecondFirst1;
    @BindView(R.id.et_right_first1)
    EditText etRightFirst1;
    @BindView(R.id.et_right_second1)
    EditText etRightSecond1;
    @BindView(R.id.iv_gif1)
    ImageView ivGif1;
    @BindView(R.id.tv_left_best1)
    TextView tvLeftBest1;
    @BindView(R.id.tv_right_best1)
    TextView tvRightBest1;
    @BindView(R.id.tv_remark1)
    EditText tvRemark1;

    /**
     * Filled from the arguments bundle in onCreate; type is sent with every submit and every
     * broadcast reply.
     */
    private String id;
    private Unbinder unbinder;
    private View layoutView;
    private String title;
    private String type;
    private LoginCache cache;
    /**
     * A new receiver is created and registered on each onCreateView and unregistered in
     * onDestroyView, so those two calls must stay paired.
     */
    private BroadcastReceiveForjava receiver;


    /**
     * Puts id, title and type into the fragment arguments, which the system keeps when it
     * recreates the fragment, so onCreate can read them back.
     */
    public static Fragment newInstance(String id, String title, String type) {
        ContentFragment11 contentFragment = new ContentFragment11();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("type", type);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only set when the fragment is built through newInstance, so
        // construction must go through that factory.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Once the page has been visible, canSubmit stays true. Every later hide submits again if
        // the view and both best values are present.
        if (isVisibleToUser) {
            canSubmit = true;
        } else {
            // getView() is null before onCreateView and after onDestroyView, and doSubmit reads
            // the patient and the remark view, so a hide at those times must not submit.
            if (canSubmit && getView() != null) {
                if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                    doSubmit();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only ever set to true, in setUserVisibleHint.
     */
    boolean canSubmit = false;

    private void doSubmit() {
        // Only the patient id, access token, best_1, best_2 and the remark carry this page's data,
        // along with result_id and the activity's current time; every other slot is an empty
        // string. The first submit sends an empty result_id, and later ones send the id the server
        // returned.
        CommonController.getInstance().updateAssessment(mContext, result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(), type, "", "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            patient.getUserid(), cache.getAccess_token(), "", "", "", "", "", "",
            best_1, best_2, tvRemark1.getText().toString(), "", "", "", "", "", "", "", new
                RequestResultListener() {
                    @Override
                    public void onSuccess(String s) {
                        L.e(s);
                        // On a success status the returned assessment id replaces result_id, and
                        // the activity's current time and the user id, joined by "=", are recorded
                        // in the application's submit dates; otherwise the server's message is
                        // shown.
                        if (JsonUtil.parseStateCode(s)) {
                            Submitbean submitbean = JsonUtil.parseDataObject(s, Submitbean.class);
                            result_id = submitbean.getAssessmentid();

                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());

                        } else {
                            tastyToast(mContext, JsonUtil.ShowMessage(s));
                        }

                    }

                    @Override
                    public void onFailed() {
                        L.e("failed");
                        // result_id is left unchanged on failure, so the next hide retries with
                        // the same id.
                        tastyToast(mContext, "提交失败,请重试");
                    }
                });

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment11, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        // The host must be an AssessmentActivity whose list and position are ready before this
        // view is created, or the cast or the list lookup fails.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        // Read straight after inflation, so these hold only text set by the layout; the fields are
        // locked only when all four start non-empty.
        String s1 = etLeftFirst1.getText().toString().trim();
        String s2 = etSecondFirst1.getText().toString().trim();
        String s3 = etRightFirst1.getText().toString().trim();
        String s4 = etRightSecond1.getText().toString().trim();

        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3) && !TextUtils.isEmpty(s4)) {
            // Only the first left field also loses plain focusability and clickability; the other
            // three lose focus in touch mode only.
            etLeftFirst1.setFocusable(false);
            etLeftFirst1.setFocusableInTouchMode(false);
            etLeftFirst1.setClickable(false);
            etRightFirst1.setFocusableInTouchMode(false);
            etRightSecond1.setFocusableInTouchMode(false);
            etSecondFirst1.setFocusableInTouchMode(false);
        }
        isGender = patient.isGender();
        // patientAge stays 0 if the birthday cannot be parsed, which puts the patient in no age
        // band of updateResult.
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache = BaseUtil.getLoginCached(mContext);
        // Reset on every view creation, before initView attaches the watchers, so text already in
        // the fields does not set a best until it is edited.
        best_1 = "";
        best_2 = "";
        initView();
        initReceiver();


        return layoutView;
    }

    private void initReceiver() {

        receiver = new BroadcastReceiveForjava();
        IntentFilter iFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        iFilter.addAction("com.example.broadcasttest.my_broadcast10");
        // Registered on mContext, so the receiver lives until onDestroyView unregisters it.
        mContext.registerReceiver(receiver, iFilter);
    }


    /**
     * Set from the patient in onCreateView; together with patientAge it chooses the thresholds in
     * updateResult.
     */
    boolean isGender = true;//默认是男性
    int patientAge = 0;
    PatientBean.RowsBean patient;

    private void initView() {

        // Glide ties the image load to this fragment's lifecycle.
        Glide.with(this).load(R.mipmap.zbsy).into(ivGif1);
        // Each watcher stores its field's text and recomputes its arm's best from both stored
        // readings, so editing either field of a pair updates the same best view.
        etLeftFirst1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                left_first = editable.toString();
                updateBest(tvLeftBest1, "左臂", left_first, left_second);
            }
        });
        // Pairs with left_first for the left arm and writes tvLeftBest1 and best_1.
        etSecondFirst1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                left_second = editable.toString();
                updateBest(tvLeftBest1, "左臂", left_first, left_second);
            }
        });

        // The two right-arm watchers write tvRightBest1 and best_2 instead.
        etRightFirst1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                right_first = editable.toString();
                updateBest(tvRightBest1, "右臂", right_first, right_second);
            }
        });
        etRightSecond1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                right_second = editable.toString();
                updateBest(tvRightBest1, "右臂", right_first, right_second);
            }
        });
    }

    /**
     * Empty until the first successful submit, then the server's assessment id, sent again by
     * later submits and broadcast replies.
     */
    String result_id = "";

    /**
     * The arm label picks the target: "左臂" writes best_1, anything else writes best_2. With no
     * reading, the best is cleared.
     */
    private void updateBest(TextView view, String arm, String first, String second) {
        // With only one reading entered, that reading, trimmed, is the best.
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {

            view.setText(arm + first);
            if ("左臂".equals(arm)) {
                best_1 = first.trim();
            } else {
                best_2 = first.trim();
            }
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            view.setText(arm + second);
            if ("左臂".equals(arm)) {
                best_1 = second.trim();
            } else {
                best_2 = second.trim();
            }
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            // Both readings must be whole numbers here; for example "30" and " 34" show "左臂34" and
            // set best_1 to "34".
            int a = Integer.parseInt(first.trim());
            int b = Integer.parseInt(second.trim());
            view.setText(arm + Math.max(a, b));
            if ("左臂".equals(arm)) {
                best_1 = Math.max(a, b) + "";
            } else {
                best_2 = Math.max(a, b) + "";
            }
        } else {
            // With both readings empty the view is cleared and the best becomes "", which blocks
            // submitting and makes the receiver reply with null.
            view.setText("");
            if ("左臂".equals(arm)) {
                best_1 = "";
            } else {
                best_2 = "";
            }
        }
    }

    /**
     * Left and right bests; both must be non-empty before a hide submits or a broadcast gets real
     * data.
     */
    String best_1 = "";
    String best_2 = "";

    // Rates a measurement against thresholds chosen by the patient's age range and gender
    private String updateResult(String s) {
        // value is an int compared with decimal limits; for ages 20 to 40 with isGender true, 37
        // gives "差", 38 gives "正常" and 48 gives "优".
        int value = Integer.parseInt(s);
        if (patientAge >= 20 && patientAge <= 40 && isGender) {
            if (value < 37.6) {
                return "差";
            } else if (value > 47.2) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 20 && patientAge <= 40 && !isGender) {
            if (value < 31.5) {
                return "差";
            } else if (value > 47.2) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 41 && patientAge <= 69 && isGender) {
            if (value < 32.2) {
                return "差";
            } else if (value > 43.4) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 41 && patientAge <= 69 && !isGender) {
            if (value < 29.5) {
                return "差";
            } else if (value > 40.7) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 70 && patientAge <= 97 && isGender) {
            if (value < 29.4) {
                return "差";
            } else if (value > 37.6) {
                return "优";
            } else {
                return "正常";
            }
        } else if (patientAge >= 70 && patientAge <= 97 && !isGender) {
            if (value < 17.8) {
                return "差";
            } else if (value > 35.6) {
                return "优";
            } else {
                return "正常";
            }
        }
        // Ages below 20, above 97, or the default 0 from a failed birthday parse match no band and
        // give "无".
        return "无";
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initReceiver during this view's onCreateView.
        mContext.unregisterReceiver(receiver);
        // The bound views become null here, and getView() returns null from now on, which is what
        // stops setUserVisibleHint from submitting.
        unbinder.unbind();
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Inner class, so each reply reads this fragment's current bests, remark and result_id at the
     * moment the broadcast arrives.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            L.e("==============================================================101010======================");
            // With both bests set, the model carries result_id, type, patient id, access token,
            // both bests and the remark, and every other slot is empty; otherwise listterner
            // receives null.
            if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                listterner.getDate(new CallackModel(result_id, type, "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", patient.getUserid(), cache.getAccess_token(), "", "", "", "", "", "", best_1, best_2, tvRemark1.getText().toString(), "", "", "", "", "", "", ""));
            } else {
                listterner.getDate(null);
            }

        }
    }

}
