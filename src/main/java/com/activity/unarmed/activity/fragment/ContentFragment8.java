/*
 * Shows a two-leg test with two tries per leg, keeps the better try of each leg and submits both
 * bests for the current patient. onCreateView binds the views, takes the patient from the host
 * AssessmentActivity, wires the clock dialogs and text watchers, and registers a broadcast
 * receiver. Every edit to a try field runs updateBest, which refreshes best_1 or best_2 and both
 * grade labels. When the page is hidden after having been shown, doSubmit sends the bests and the
 * remark; a broadcast instead hands them to listterner as a CallackModel. onDestroyView
 * unregisters the receiver and then unbinds the views.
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

import com.activity.unarmed.CustomView.dialog.TimeDialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.TimerDialog2;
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

public class ContentFragment8 extends BaseFragment implements View.OnClickListener {


    private String type;
    private String title;
    private String id;
    private View layoutView;

    private Unbinder unbinder;
    private LoginCache cache;
    /**
     * Set once the page has been shown, so a hide hint that arrives before any show does not
     * submit.
     */
    boolean canSubmit = false;
    /**
     * Empty until the first successful submit; after that it holds the returned assessment id,
     * which later submits and broadcast results send along.
     */
    String result_id = "";
    /**
     * Stays 0 if the birthday cannot be parsed.
     */
    int patientAge = 0;
    /**
     * Chooses which of the two grade tables updateResult uses; onCreateView replaces it with the
     * patient's value.
     */
    boolean isGender = true;
    PatientBean.RowsBean patient;

    /**
     * The three values travel as fragment arguments, so onCreate can read them back, including
     * when the fragment is recreated.
     */
    public static Fragment newInstance(String id, String title, String type) {
        ContentFragment8 fragment = new ContentFragment8();
        Bundle arg = new Bundle();
        arg.putString("id", id);
        arg.putString("title", title);
        arg.putString("type", type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            canSubmit = true;
        } else {
            // 当前界面不可见
            if (canSubmit && getView() != null && !StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                doSubmit();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void doSubmit() {
        // The call is positional: both bests and the remark appear twice, once in each group of
        // fields, and every other measure is an empty string. On the first call result_id is still
        // empty.
        CommonController.getInstance().updateAssessment(mContext, result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(),
                type, "",
                "",
                "", best_1, best_2,
                et_remark2.getText().toString(),
                "",
                "", "",
                "",
                "", "",
                "",
                "",
                "", "",
                "",
                "", "",
                "",
                "", "",
                patient.getUserid(),
                cache.getAccess_token(),
                best_1,
                best_2,
                et_remark2.getText().toString(),
                "",
                "", "",
                "",
                "", "",
                "",
                "", "",
                "",
                "", "",
                "",
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String suc) {
                        L.e(suc);
                        if (JsonUtil.parseStateCode(suc)) {
                            Submitbean bean = JsonUtil.parseDataObject(suc, Submitbean.class);
                            // Keeping the returned id means later calls carry it instead of an
                            // empty id.
                            result_id = bean.getAssessmentid();
                            // Records a key of the form time=userid, so current time T and user 42
                            // give "T=42".
                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());

                        } else {
                            tastyToast(mContext, JsonUtil.ShowMessage(suc));
                        }

                    }

                    @Override
                    public void onFailed() {
                        L.e("failed");
                        tastyToast(mContext, "提交失败,请重试");
                    }
                });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment8, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        // The patient is the list entry at the activity's current position. The cast requires the
        // host to be an AssessmentActivity.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        isGender = patient.isGender();
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache = BaseUtil.getLoginCached(mContext);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
        initReceiver();
        return layoutView;
    }

    private void initReceiver() {
        receiver = new BroadcastReceiveForjava();
        IntentFilter intentFilter = new IntentFilter();
        //消息分发
        intentFilter.addAction("com.example.broadcasttest.my_broadcast7");
        // Registered on mContext rather than on the view, and released in onDestroyView.
        mContext.registerReceiver(receiver, intentFilter);

    }

    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================7777======================");
            // If either best is empty the result counts as incomplete, so listterner gets null
            // instead of a partial model.
            if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                listterner.getDate(
                        new CallackModel(result_id, type, "", "", "", "",
                        "", "", "", "", "",
                        "", "", "",
                        "", "", "", "",
                        "", "", "",
                        "", "", "",
                        patient.getUserid(), cache.getAccess_token(), best_1, best_2,
                        et_remark2.getText().toString(),
                        "", "", "",
                        "", "", "",
                        "", "", "",
                        "", "",
                        "", ""));
            } else {
                listterner.getDate(null);
            }
        }
    }

    BroadcastReceiveForjava receiver;


    @Override
    protected void fetchData() {

    }

    @BindView(R.id.two_clock_1)
    ImageView twoClock1;
    @BindView(R.id.two_clock_2)
    ImageView twoClock2;
    @BindView(R.id.two_clock_3)
    ImageView twoClock3;
    @BindView(R.id.two_clock_4)
    ImageView twoClock4;
    @BindView(R.id.et_left_first2)
    EditText etLeftFirst2;
    @BindView(R.id.et_left_second2)
    EditText etLeftSecond2;
    @BindView(R.id.et_right_first2)
    EditText etRightFirst2;
    @BindView(R.id.et_right_second2)
    EditText etRightSecond2;
    @BindView(R.id.tvLeftBest2)
    TextView tvLeftBest2;
    @BindView(R.id.tvRightBest2)
    TextView tvRightBest2;
    @BindView(R.id.tv_result2)
    TextView tvResult2;
    @BindView(R.id.et_remark2)
    EditText et_remark2;
    @BindView(R.id.tv_result2_2)
    TextView tvResult22;
    @BindView(R.id.image_project2)
    ImageView imageProject2;

    private void initView() {
        twoClock1.setOnClickListener(this);
        twoClock2.setOnClickListener(this);
        twoClock3.setOnClickListener(this);
        twoClock4.setOnClickListener(this);

        // The same image serves as the placeholder and the error image, so the slot never shows
        // another picture.
        Glide.with(this)
                .load(R.mipmap.bydtzl)
                .placeholder(R.mipmap.bydtzl)
                .error(R.mipmap.bydtzl)
                .into(imageProject2);
        etLeftFirst2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text and then recomputes the left best from both left tries. The
                // other three watchers do the same for their own field and leg.
                left_first = s.toString();
                updateBest(tvLeftBest2, "左腿", left_first, left_second);
            }
        });
        etLeftSecond2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                left_second = s.toString();
                updateBest(tvLeftBest2, "左腿", left_first, left_second);
            }
        });
        etRightFirst2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                right_first = s.toString();
                updateBest(tvRightBest2, "右腿", right_first, right_second);
            }
        });
        etRightSecond2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                right_second = s.toString();
                updateBest(tvRightBest2, "右腿", right_first, right_second);
            }
        });


    }

    /**
     * Raw text of each try. Each stays null until its field is first edited.
     */
    String left_first;
    String left_second;
    String right_first;
    String right_second;
    /**
     * An empty string means no best yet. Both must be non-empty before a submit runs or a
     * broadcast returns a non-null result.
     */
    String best_1 = "";
    String best_2 = "";

    /**
     * Picks the better of one leg's two tries: the only filled one, or the larger when both are
     * set. For example, "12" and "9" show "左腿12" and set best to "12". When both are empty the
     * best is cleared.
     */
    private void updateBest(TextView tv, String leg, String first, String second) {
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
            tv.setText(leg + first);
            if ("左腿".equals(leg)) {
                best_1 = first.trim();
            } else {
                best_2 = first.trim();
            }
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            tv.setText(leg + second);
            if ("左腿".equals(leg)) {
                best_1 = second.trim();
            } else {
                best_2 = second.trim();
            }
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            // When both tries are set the larger one wins, and a tie keeps the first: 7 and 7 give
            // 7.
            int one = Integer.parseInt(first.trim());
            int two = Integer.parseInt(second.trim());
            tv.setText(leg + (one >= two ? one : two));
            if ("左腿".equals(leg)) {
                // The stored best is the parsed number, so text " 08" is saved as "8". In the
                // single-try branches above, the trimmed text is stored as typed.
                best_1 = (one >= two ? one : two) + "";
            } else {
                best_2 = (one >= two ? one : two) + "";
            }
        } else {
            tv.setText("");
            if ("左腿".equals(leg)) {
                best_1 = "";
            } else {
                best_2 = "";
            }
        }

        // A grade is shown only for a leg that has a best; an empty best clears it.
        tvResult2.setText(StringUtil.isEmpty(best_1) ? "" : updateResult(best_1));
        tvResult22.setText(StringUtil.isEmpty(best_2) ? "" : updateResult(best_2));


    }

    private String updateResult(String best) {
        // The integer score is compared with decimal bounds, checked from the lowest band up. In
        // this table 2 falls in the first band and 3 in the second.
        int score = Integer.parseInt(best);
        if (isGender) {
            if (score >= 0 && score < 2.7)
                return "极差";
            else if (score >= 2.7 && score < 4.7)
                return "差";
            else if (score >= 4.7 && score < 9.5)
                return "稍差";
            else if (score >= 9.5 && score < 23.7)
                return "普通";
            else
                return "优";
        } else {
            // This table is used when isGender is false and its bounds are higher. Score 3 falls
            // in the first band here but in the second band of the other table.
            if (score >= 0 && score < 3.1)
                return "极差";
            else if (score >= 3.1 && score < 5.5)
                return "差";
            else if (score >= 5.5 && score < 10)
                return "稍差";
            else if (score >= 10 && score < 24.9)
                return "普通";
            else
                return "优";
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.two_clock_1:

                // The dialog's action writes the chosen text into the first left field. That fires
                // the field's TextWatcher and so updateBest. The other three cases do the same for
                // their own fields.
                TimerDialog2 timerDialog = new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etLeftFirst2.setText(textView.getText().toString());
                    }
                });
                timerDialog.show();

                break;
            case R.id.two_clock_2:

                TimerDialog2 timerDialog1 = new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etLeftSecond2.setText(textView.getText().toString());
                    }
                });
                timerDialog1.show();

                break;
            case R.id.two_clock_3:

                TimerDialog2 timerDialog2 = new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etRightFirst2.setText(textView.getText().toString());
                    }
                });
                timerDialog2.show();

                break;
            case R.id.two_clock_4:
                TimerDialog2 timerDialog3 = new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etRightSecond2.setText(textView.getText().toString());
                    }
                });
                timerDialog3.show();
                break;


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered before unbind, so onReceive cannot read et_remark2 after
        // unbind has set it to null.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }
}
