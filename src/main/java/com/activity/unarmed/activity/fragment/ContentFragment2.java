/*
 * Records two timed trials for each side of a patient assessment, shows the larger value of each
 * pair with a rating, and sends the two best values to the server. Four clock icons open a
 * TimerDialog2 whose chosen text is written into an EditText. Each EditText's watcher stores that
 * text in a field and calls updateBest, which sets best_1 or best_2 and refreshes both rating
 * labels through updateResult. The bests are uploaded by doSubmit when the page is hidden after
 * being shown, or packed into a CallackModel when the broadcast arrives. onCreateView must run
 * before either path, since it loads patient and cache and registers the receiver.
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

/**
 * Expects its host to be an AssessmentActivity: onCreateView casts getActivity() to it, and
 * doSubmit reads the current time from its static instance.
 */
public class ContentFragment2 extends BaseFragment implements View.OnClickListener {
    private Unbinder unbinder;
    private View layoutView;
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
    EditText et_remark2; //备注

    /**
     * Filled from the arguments bundle in onCreate; of the three, only type is sent on, in both
     * doSubmit and the broadcast reply.
     */
    private String id;
    private String title;
    private String type;
    /**
     * Set once the page has been visible; it gates the submit in setUserVisibleHint.
     */
    boolean canSubmit = false;
    BroadcastReceiveForjava receiver;
    @BindView(R.id.tv_result2_2)
    TextView tvResult22;
    @BindView(R.id.image_project2)
    ImageView imageProject2;

    //获取服务端传过来
    String result_id = "";

    //    用户信息
    private LoginCache cache;
    /**
     * The patient picked in the host's list; its user id goes into every submit and every
     * broadcast reply.
     */
    PatientBean.RowsBean patient;
    int patientAge = 0;
    /**
     * Chooses which threshold table updateResult uses; patientAge is filled but not read anywhere
     * in this class.
     */
    boolean isGender = true;
    /**
     * best_1 holds the left pair's best and best_2 the right pair's; an empty string means no
     * value, which blocks the submit and makes the receiver reply with null.
     */
    String best_1 = "", best_2 = "";
    /**
     * Latest raw text of each box, so one box's watcher can compare it with its sibling; each
     * stays null until its box first changes.
     */
    String left_first;
    String left_second;
    String right_first;
    String right_second;

    /**
     * The keys "id", "title" and "type" must match the ones read back in onCreate.
     */
    public static Fragment newInstance(String id, String title, String type) {
        ContentFragment2 fragment = new ContentFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless setArguments was called, so the fragment has to be built
        // through newInstance.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Override
    protected void fetchData() {

    }

    /**
     * A submit happens only when the page goes from visible to hidden with its view and both bests
     * set. canSubmit is never reset, so every later hide submits again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) { //可见
            canSubmit = true;
        } else { //不可见
            // getView() is null before onCreateView and after onDestroyView, when et_remark2 and
            // the other views are not bound.
            if (canSubmit && getView() != null) {
                if (!StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                    doSubmit();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    //提交评估数据
    private void doSubmit() {
        // result_id starts empty and is replaced by the assessment id from each successful
        // response, so later submits send that id back; best_1, best_2 and the remark text fill
        // their slots and every other slot is blank.
        CommonController.getInstance().updateAssessment(mContext, result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(),
                type, "", "", "", best_1, best_2, et_remark2.getText().toString(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", patient.getUserid(), cache.getAccess_token(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", new RequestResultListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        L.e(jsonStr);
                        // On a success code the returned id is kept and a "time=userid" string,
                        // built from the host's current time and the patient's user id, is
                        // recorded with MyApplication; otherwise the server's message is shown as
                        // a toast.
                        if (JsonUtil.parseStateCode(jsonStr)) {
                            Submitbean submitbean = JsonUtil.parseDataObject(jsonStr, Submitbean.class);
                            result_id = submitbean.getAssessmentid();
                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());

                        } else {
                            tastyToast(mContext, JsonUtil.ShowMessage(jsonStr));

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
        layoutView = inflater.inflate(R.layout.fragment_contentfragment2, container, false);
        unbinder = ButterKnife.bind(this, layoutView);

//        通过选择的条目获取相应的对象
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        isGender = patient.isGender();
        // If the birthday cannot be parsed, the stack trace is printed and patientAge stays 0.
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

    //广播接收者的初始化
    private void initReceiver() {
        // Registered on mContext here and unregistered in onDestroyView.
        receiver = new BroadcastReceiveForjava();
        IntentFilter filter = new IntentFilter();
        // Only this action string reaches BroadcastReceiveForjava, so any sender must use exactly
        // the same text.
        filter.addAction("com.example.broadcasttest.my_broadcast1");
        mContext.registerReceiver(receiver, filter);
    }

    private void initView() {
        twoClock1.setOnClickListener(this);
        twoClock2.setOnClickListener(this);
        twoClock3.setOnClickListener(this);
        twoClock4.setOnClickListener(this);
        // The same image is used as the placeholder and on error, so the slot shows it even when
        // loading fails.
        Glide.with(this)
                .load(R.mipmap.dtzyzl)
                .placeholder(R.mipmap.dtzyzl)
                .error(R.mipmap.dtzyzl)
                .into(imageProject2);
        // Each of the four watchers stores its box's text and recomputes the best for that side
        // from both boxes of the pair; text set by the timer dialogs passes through the same path.
        etLeftFirst2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                left_first = editable.toString();
                updateBest(tvLeftBest2, "左腿", left_first, left_second);
            }
        });

        etLeftSecond2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                left_second = editable.toString();
                updateBest(tvLeftBest2, "左腿", left_first, left_second);
            }
        });

        etRightFirst2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                right_first = editable.toString();
                updateBest(tvRightBest2, "右腿", right_first, right_second);

            }
        });

        etRightSecond2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                right_second = editable.toString();
                updateBest(tvRightBest2, "右腿", right_first, right_second);
            }
        });
    }

    //更新最好成绩
    private void updateBest(TextView textView, String leg, String first, String second) {
        // Chooses the value from which boxes are filled: one filled gives that text as is; both
        // filled gives the larger as an integer, so 7 and 12 show the label followed by 12 and
        // store "12"; neither clears the label and that side's best. With both filled, each text
        // must parse as an integer.
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
            textView.setText(leg + first);
            // The leg label decides which field is written: the left-side label sets best_1 and
            // any other label sets best_2.
            if ("左腿".equals(leg)) {
                best_1 = first.trim();
            } else {
                best_2 = first.trim();
            }
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            textView.setText(leg + second);
            if ("左腿".equals(leg)) {
                best_1 = second.trim();
            } else {
                best_2 = second.trim();
            }
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            int one = Integer.parseInt(first.trim());
            int two = Integer.parseInt(second.trim());
            textView.setText(leg + Math.max(one, two));
            if ("左腿".equals(leg)) {
                best_1 = Math.max(one, two) + "";
            } else {
                best_2 = Math.max(one, two) + "";
            }

        } else {
            textView.setText("");
            if ("左腿".equals(leg)) {
                best_1 = "";
            } else {
                best_2 = "";
            }
        }

        // Both ratings are recomputed on every edit, so a change on one side also rewrites the
        // other side's rating text.
        tvResult2.setText(StringUtil.isEmpty(best_1) ? "" : updateResult(best_1));
        tvResult22.setText(StringUtil.isEmpty(best_2) ? "" : updateResult(best_2));

    }

    /**
     * Rates an integer best against bands that differ by isGender. Because score is an int, a
     * bound such as 2.7 acts like 3: with isGender true, 2 is in the first band and 3 in the
     * second. A negative score fails every range and falls to the final else. best must parse as
     * an integer.
     */
    private String updateResult(String best) {
        int score = Integer.parseInt(best);
        if (isGender) {
            if (score >= 0 && score < 2.7) {
                return "极差";
            } else if (score >= 2.7 && score < 4.7) {
                return "差";
            } else if (score >= 4.7 && score < 9.5) {
                return "稍差";
            } else if (score >= 9.5 && score < 23.7) {
                return "普通";
            } else {
                return "优";
            }
        } else {
            if (score >= 0 && score < 3.1) {
                return "极差";
            } else if (score >= 3.1 && score < 5.5) {
                return "差";
            } else if (score >= 5.5 && score < 10) {
                return "稍差";
            } else if (score >= 10 && score < 24.9) {
                return "普通";
            } else {
                return "优";
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Each icon opens its own TimerDialog2; the callback closes the dialog and copies the
        // dialog's text into the matching box, which fires that box's watcher and so updateBest.
        switch (view.getId()) {
            case R.id.two_clock_1:
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etLeftFirst2.setText(textView.getText().toString());
                    }
                }).show();
                break;
            case R.id.two_clock_2:
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etLeftSecond2.setText(textView.getText().toString());
                    }
                }).show();
                break;
            case R.id.two_clock_3:
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etRightFirst2.setText(textView.getText().toString());
                    }
                }).show();
                break;
            case R.id.two_clock_4:
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                        etRightSecond2.setText(textView.getText().toString());
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed before unbinder.unbind() nulls the views, because onReceive
        // reads et_remark2.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }

    /**
     * Replies to the broadcast through listterner.getDate with a CallackModel holding the same
     * values doSubmit sends, or with null if either best is missing.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================1111======================");
            // Both bests are needed, matching the condition that guards doSubmit.
            if (StringUtil.isEmpty(best_1) || StringUtil.isEmpty(best_2)) {
                listterner.getDate(null);
                return;
            }
            CallackModel callackModel = new CallackModel(result_id, type,
                    "", "", "", best_1,
                    best_2, et_remark2.getText().toString()
                    , "", "", ""
                    , ""
                    , "", "", ""
                    , "", "", "", "", "", "", "", "", "",
                    patient.getUserid(), cache.getAccess_token(), "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "");
            listterner.getDate(callackModel);
        }
    }



}
