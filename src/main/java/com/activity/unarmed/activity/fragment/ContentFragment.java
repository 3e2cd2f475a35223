/*
 * Presents one assessment page where two readings per arm are typed in. It keeps the larger
 * reading of each arm as that arm's best value and rates each best against bands chosen by the
 * patient's age and the isGender flag. The four text watchers set up in initView feed updateBest,
 * which writes best_1 and best_2 and refreshes both result views. Those two fields are the shared
 * state used later: doSubmit sends them when the page is hidden after being shown, and the
 * registered broadcast receiver hands them to listterner. onCreateView loads the patient, login
 * cache and age, and it must run before either of those paths touches the views.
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

public class ContentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set once the page has been shown, so setUserVisibleHint submits only on a hide that follows
     * a show; nothing shown here resets it to false.
     */
    boolean canSubmit = false;

    /**
     * Empty until a submit succeeds, then holds the assessment id from the response, which later
     * submits and broadcast replies pass along.
     */
    String result_id = "";

    /**
     * Stays 0 if the birthday cannot be parsed in onCreateView; 0 lies outside every age band, so
     * updateResult then returns "无".
     */
    int patientAge = 0;
    boolean isGender = true;

    /**
     * Best values as text: best_1 for the left-arm label and best_2 for the other arm. Empty means
     * no reading, and both must be non-empty for a submit or a non-null broadcast reply.
     */
    String best_1 = "";
    String best_2 = "";

    private View layoutView;
    private Unbinder unbinder;
    @BindView(R.id.et_left_first1)
    EditText etLeftFirst1;
    @BindView(R.id.tv_left_best1)
    TextView tvLeftBest1;
    @BindView(R.id.et_second_first1)
    EditText etSecondFirst1;
    @BindView(R.id.et_right_first1)
    EditText etRightFirst1;
    @BindView(R.id.tv_right_best1)
    TextView tvRightBest1;
    @BindView(R.id.et_right_second1)
    EditText etRightSecond1;
    @BindView(R.id.tv_result1_2)
    TextView tvResult12;
    @BindView(R.id.tv_remark1)
    EditText tvRemark1;
    @BindView(R.id.tv_result1)
    TextView tvResult1;
    @BindView(R.id.iv_gif1)
    ImageView ivGif1;

    private String id;
    private String title;
    private String type;
    /**
     * Latest raw text of each input, set by the text watchers and null until the matching field
     * first changes; left_second is fed by etSecondFirst1.
     */
    String left_first;
    String left_second;
    String right_first;
    String right_second;

    /**
     * Packs id, title and type into the argument bundle that onCreate reads back, so they survive
     * the system recreating the fragment.
     */
    public static Fragment newInstance(String id, String title, String type) {
        ContentFragment be = new ContentFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("title", title);
        b.putString("type", type);
        be.setArguments(b);

        return be;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is later sent with every submit and every broadcast reply.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A submit runs only when a page that has been visible is hidden again while its view
        // exists, and only if both arms have a best value.
        if (isVisibleToUser) {
            canSubmit = true;
        } else {
            // getView() is checked because doSubmit reads tvRemark1, which is bound only after
            // onCreateView has run.
            if (canSubmit && getView() != null) {
                if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                    doSubmit();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends both best values, the remark, the patient's user id and the access token. result_id is
     * empty on the first call and holds the id from an earlier success afterwards. The current
     * time comes from the static AssessmentActivity instance, so that activity must exist.
     */
    private void doSubmit() {
        CommonController.getInstance().updateAssessment(this.mContext, this.result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(), this.type, best_1,
                best_2, tvRemark1.getText().toString(), "", "",
                "",
                "", "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "", patient.getUserid(),
                cache.getAccess_token(),
                "", "",
                "", "", "",
                "", "", "",
                "", "", "", "",
                "", "", "", "",
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        if (JsonUtil.parseStateCode(result)) {
                            Submitbean bean = JsonUtil.parseDataObject(result, Submitbean.class);
                            // Stored so the next submit or broadcast reply carries this assessment
                            // id rather than an empty one.
                            result_id = bean.getAssessmentid();
                            // The key joins time and user id with "=", e.g. time T and user 7 give
                            // "T=7".
                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());
                        } else {
                            // On a rejected state code the server message is shown and result_id
                            // keeps its previous value.
                            tastyToast(mContext, JsonUtil.ShowMessage(result));
                        }
                    }

                    @Override
                    public void onFailed() {
                        L.e("failed");
                        tastyToast(mContext, "提交失败,请重试");
                    }
                });
    }

    private LoginCache cache;
    PatientBean.RowsBean patient;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        // The patient is the list entry at the activity's current position, so the host must be an
        // AssessmentActivity whose list holds that position.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());

        // Read right after inflation and before initView attaches the watchers; when all four
        // texts are non-empty, the inputs are made non-editable.
        String s1 = etLeftFirst1.getText().toString().trim();
        String s2 = etSecondFirst1.getText().toString().trim();
        String s3 = etRightFirst1.getText().toString().trim();
        String s4 = etRightSecond1.getText().toString().trim();

        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3) && !TextUtils.isEmpty(s4)) {
            etLeftFirst1.setFocusable(false);
            etLeftFirst1.setFocusableInTouchMode(false);
            etLeftFirst1.setClickable(false);

            etRightFirst1.setFocusableInTouchMode(false);
            etRightSecond1.setFocusableInTouchMode(false);
            etSecondFirst1.setFocusableInTouchMode(false);

        }

        isGender = patient.isGender();

        try {
            // A parse failure is only logged, leaving patientAge at its previous value (0 on first
            // creation).
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }

        cache = BaseUtil.getLoginCached(mContext);

        // Cleared on each view creation because the fragment instance, and its old best values,
        // can outlive its view.
        best_1 = "";
        best_2 = "";

        initView();
        // Registered here and unregistered in onDestroyView, so each view lifetime has one
        // registration.
        initReceiver();
        return layoutView;
    }

    BroadcastReceiveForjava receiver;

    private void initReceiver() {
        receiver = new BroadcastReceiveForjava();
        IntentFilter intentFilter = new IntentFilter();
        // Each broadcast with this action makes the receiver report the current bests to
        // listterner.
        intentFilter.addAction("com.example.broadcasttest.my_broadcast0");
        mContext.registerReceiver(receiver, intentFilter);
    }

    private void initView() {

        // Tying the load to this fragment lets Glide follow the fragment's lifecycle for ivGif1.
        Glide.with(this).load(R.mipmap.qbszcs).into(ivGif1);

        etLeftFirst1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher stores its field's text and recomputes its arm's best from both
                // stored texts of that arm.
                left_first = editable.toString();
                updateBest(tvLeftBest1, "左臂", left_first, left_second);

            }

        });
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
     * The best is whichever field is filled, or the larger when both are; e.g. "12" and "15" give
     * 15. If both are empty the best is cleared. The label equal to the left-arm text sets
     * best_1; any other label sets best_2.
     */
    private void updateBest(TextView tv, String arm, String first, String second) {
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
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
            // Both filled: non-integer text makes Integer.parseInt throw NumberFormatException.
            // E.g. "12" and " 15 " give 15, stored as "15".
            int one = Integer.parseInt(first.trim());
            int two = Integer.parseInt(second.trim());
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
        // Both result views refresh on every change, so editing one arm also re-rates the other.
        // Each best reaches Integer.parseInt in updateResult, including a single-field best that
        // was stored without parsing.
        tvResult1.setText(StringUtil.isEmpty(best_1) ? "" : updateResult(best_1));
        tvResult12.setText(StringUtil.isEmpty(best_2) ? "" : updateResult(best_2));
    }

    // Rates a best value against age- and gender-specific ranges
    private String updateResult(String best) {
        // point is an int compared with decimal bounds. In the first band 37 rates "差", 38 through
        // 47 rate "正常" and 48 rates "优". E.g. age 30, isGender true and best 45 give "正常".
        int point = Integer.parseInt(best);

        // Bands are tested in order; ages below 20 or above 97 match none and reach the final
        // return.
        if (patientAge >= 20 && patientAge <= 40 && isGender) {
            if (point < 37.6) {
                return "差";
            } else {
                if (point > 47.2) {
                    return "优";
                } else {
                    return "正常";
                }
            }
        } else if (patientAge >= 20 && patientAge <= 40 && !isGender) {
            if (point < 31.5) {
                return "差";
            } else {
                if (point > 47.2) {
                    return "优";
                } else {
                    return "正常";
                }
            }

        } else if (patientAge >= 41 && patientAge <= 69 && isGender) {
            if (point < 32.2) {
                return "差";
            } else {
                if (point > 43.4) {
                    return "优";
                } else {
                    return "正常";
                }
            }

        } else if (patientAge >= 41 && patientAge <= 69 && !isGender) {
            if (point < 29.5) {
                return "差";
            } else {
                if (point > 40.7) {
                    return "优";
                } else {
                    return "正常";
                }
            }

        } else if (patientAge >= 70 && patientAge <= 97 && isGender) {
            if (point < 29.4) {
                return "差";
            } else {
                if (point > 37.6) {
                    return "优";
                } else {
                    return "正常";
                }
            }

        } else if (patientAge >= 70 && patientAge <= 97 && !isGender) {
            if (point < 17.8) {
                return "差";
            } else {
                if (point > 35.6) {
                    return "优";
                } else {
                    return "正常";
                }
            }

        }
        return "无";
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView; unbinder.unbind() then releases the
        // ButterKnife bindings, so the bound views must not be used afterwards.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }


    /**
     * A non-static inner class, so it reads the fragment's bests, result_id, remark and patient
     * directly.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================0000======================");
            // With both bests present, listterner receives a CallackModel with the same fields
            // doSubmit sends, minus the time. Otherwise it receives null, so that callback must
            // accept null.
            if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                listterner.getDate(new CallackModel(result_id, type,
                        best_1,
                        best_2,
                        tvRemark1.getText().toString(), "", "",
                        "",
                        "", "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "", patient.getUserid(),
                        cache.getAccess_token(),
                        "", "",
                        "", "",
                        "", "", "", "",
                        "", "", "", "",
                        "", "", "", ""));
            } else {
                listterner.getDate(null);
            }
        }

    }

}
