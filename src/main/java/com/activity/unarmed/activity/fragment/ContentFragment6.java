/*
 * Shows one assessment page where two attempts are entered for each knee, keeps the higher value
 * per knee, grades it against thresholds chosen by age and isGender, and sends the two bests with
 * a remark to the server. onCreateView binds the views and reads the current patient, age and
 * login cache from the hosting AssessmentActivity, then installs text watchers and a broadcast
 * receiver. Every text change runs through updateBest into best_1 and best_2 and the two result
 * labels. Those fields are the shared state that doSubmit and the receiver read. Submission
 * happens when the page is left after it has been shown, and the assessment id from the response
 * is kept in result_id so that later submissions carry it.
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

public class ContentFragment6 extends BaseFragment implements View.OnClickListener {


    /**
     * Filled by ContentFragment6_ViewBinding when onCreateView binds the layout, and set to null
     * again by unbind in onDestroyView.
     */
    @BindView(R.id.et_left_first6)
    EditText etLeftFirst6;
    @BindView(R.id.et_left_second6)
    EditText etLeftSecond6;
    @BindView(R.id.et_right_first6)
    EditText etRightFirst6;
    @BindView(R.id.et_right_second6)
    EditText etRightSecond6;
    @BindView(R.id.tv_left_best6)
    TextView tvLeftBest6;
    @BindView(R.id.tv_right_best6)
    TextView tvRightBest6;
    @BindView(R.id.tv_result6)
    TextView tvResult6;
    /**
     * Copied from the arguments bundle in onCreate; type is sent with every submission and every
     * broadcast reply.
     */
    private String id;
    private String title;
    private String type;
    private View layoutView;
    private Unbinder unbinder;

    BroadcastReceiveForjava receiver;

    /**
     * Passing values through arguments lets them survive re-creation of the fragment, because
     * onCreate reads them back from getArguments() rather than from constructor state.
     */
    public static Fragment newInstance(String id, String title, String type) {
        ContentFragment6 f = new ContentFragment6();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    /**
     * Nothing in this class sets this back to false, so after the first time the page is shown,
     * every later departure with both bests filled submits again.
     */
    boolean canSubmit = false;
    /**
     * Empty until the first successful submit, then holds the server's assessment id so that later
     * updates and broadcast replies refer to the same record.
     */
    String result_id = "";

    /**
     * Becoming visible arms submission. Leaving the page submits only when its view exists and both
     * knees have a best value, so a half-filled page is never sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            canSubmit = true;
        } else {
            //当离开该fragment时并且可以提交，提交数据
            if (canSubmit && getView() != null && !StringUtil.isEmpty(best_1) && !StringUtil.isEmpty(best_2)) {
                // The getView() check matters because doSubmit reads etRemark6, and that field is
                // null after onDestroyView has unbound the views.
                doSubmit();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void doSubmit() {
        // Only the time, type, bests, remark, user id and token are filled in; every other
        // positional argument is an empty string, so the argument order must match
        // updateAssessment exactly.
        CommonController.getInstance().updateAssessment(mContext, result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(),
                type, "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", best_1, best_2, etRemark6.getText().toString(), "", "", "", "", patient.getUserid(), cache.getAccess_token(),
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        L.e(data);
                        // On success the returned id replaces result_id, and the time=userid pair
                        // is recorded in the application. A rejected response only shows the
                        // server's message.
                        if (JsonUtil.parseStateCode(data)) {
                            Submitbean submitbean = JsonUtil.parseDataObject(data, Submitbean.class);
                            result_id = submitbean.getAssessmentid();
                            MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());
                        } else {
                            tastyToast(mContext, JsonUtil.ShowMessage(data));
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
        layoutView = inflater.inflate(R.layout.fragment_contentfragment6, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        // The cast requires the host to be AssessmentActivity; the patient is the list entry at
        // the activity's current position.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        isGender = patient.isGender();
        // If the birthday cannot be parsed, patientAge stays 0, and updateResult then falls
        // through to its last age band.
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache must be loaded before initReceiver, because replies to broadcasts read its
        // access token.
        cache = BaseUtil.getLoginCached(mContext);
        initView();
        initReceiver();
        return layoutView;
    }

    /**
     * Set in onCreateView; doSubmit and the receiver read its user id, so neither may run before
     * the view is created.
     */
    PatientBean.RowsBean patient;

    /**
     * Replies to the "my_broadcast5" action with this page's data. It is registered here and
     * unregistered in onDestroyView.
     */
    private void initReceiver() {
        receiver = new BroadcastReceiveForjava();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.broadcasttest.my_broadcast5");
        mContext.registerReceiver(receiver, filter);
    }


    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================5555======================");
            // A null reply tells the listener that this page is not complete; otherwise it gets
            // the same values that doSubmit would send, including result_id, which is empty if
            // nothing has been submitted yet.
            if (StringUtil.isEmpty(best_1) || StringUtil.isEmpty(best_2)) {
                listterner.getDate(null);
            } else {
                listterner.getDate(new CallackModel(result_id, type, "", "", "", "",
                        "", "", "", "", "", "",
                        "", "", "", "", "",
                        best_1, best_2, etRemark6.getText().toString(), "", "", "", "", patient.getUserid(), cache.getAccess_token(),
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
            }
        }
    }

    private LoginCache cache;
    @BindView(R.id.tv_result6_2)
    TextView tvResult62;
    @BindView(R.id.et_remark6)
    EditText etRemark6;
    @BindView(R.id.image_project6)
    ImageView imageProject6;

    boolean isGender = true;
    int patientAge = 0;

    private void initView() {
        // The same image is used as source, placeholder and error image, so the view shows it
        // whatever the load outcome.
        Glide.with(this).load(R.mipmap.xbszl).placeholder(R.mipmap.xbszl).error(R.mipmap.xbszl).into(imageProject6);
        etLeftFirst6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher stores its field's text and then recomputes that knee from both
                // stored attempts, so editing either attempt refreshes the same best label.
                left_first = s.toString();
                updateBest(tvLeftBest6, "左膝", left_first, left_second);
            }
        });
        etLeftSecond6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                left_second = s.toString();
                updateBest(tvLeftBest6, "左膝", left_first, left_second);
            }
        });
        etRightFirst6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                right_first = s.toString();
                updateBest(tvRightBest6, "右膝", right_first, right_second);
            }
        });
        etRightSecond6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                right_second = s.toString();
                updateBest(tvRightBest6, "右膝", right_first, right_second);
            }
        });
    }


    /**
     * These hold the raw text of the four fields and stay null until the matching field is first
     * edited.
     */
    String left_first, left_second, right_first, right_second;

    /**
     * this.best_1 receives the left-knee best and this.best_2 the right-knee best, chosen by name.
     * When both attempts are empty, the stored best is cleared.
     */
    private void updateBest(TextView tv, String name, String first, String second) {
        // A single filled attempt is stored trimmed as it is. Only when both are filled are they
        // parsed as integers, and the larger one is kept: for example, 42 and 47 give the label
        // name+47 and a best of "47".
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
            tv.setText(name + first);
            if ("左膝".equals(name)) {
                this.best_1 = first.trim();
            } else {
                this.best_2 = first.trim();
            }
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            tv.setText(name + second);
            if ("左膝".equals(name)) {
                this.best_1 = second.trim();
            } else {
                this.best_2 = second.trim();
            }
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            int a = Integer.parseInt(first.trim());
            int b = Integer.parseInt(second.trim());
            tv.setText(name + Math.max(a, b));
            if ("左膝".equals(name)) {
                this.best_1 = Math.max(a, b) + "";
            } else {
                this.best_2 = Math.max(a, b) + "";
            }
        } else {
            tv.setText("");
            if ("左膝".equals(name)) {
                this.best_1 = "";
            } else {
                this.best_2 = "";
            }
        }
        // Both grade labels are recomputed on every edit, so a change on one knee also refreshes
        // the other knee's grade; an empty best blanks its label.
        tvResult6.setText(StringUtil.isEmpty(this.best_1) ? "" : updateResult(this.best_1));
        tvResult62.setText(StringUtil.isEmpty(this.best_2) ? "" : updateResult(this.best_2));
    }

    String best_1 = "";
    String best_2 = "";

    /**
     * Parses the best as an int and compares it with decimal bounds, so the boundaries fall
     * between integers. For example, with isGender true and age 30, the band 24–34 applies: 30 <
     * 30.2 gives "差", 31 gives "正常", and 69 > 68.2 gives "优".
     */
    private String updateResult(String best) {
        int t = Integer.parseInt(best);
        // isGender picks the first threshold table and its absence picks the second. Within each
        // table the age bands are half-open, (0,14], (14,24] and so on, and any other age uses the
        // last band.
        if (isGender) {
            if (patientAge > 0 && patientAge <= 14) {
                return t < 30.5 ? "差" : (t >= 30.5 && t <= 67.7 ? "正常" : (t > 67.7 ? "优" : ""));
            } else if (patientAge > 14 && patientAge <= 24) {
                return t < 35.4 ? "差" : (t >= 35.4 && t <= 69.8 ? "正常" : (t > 69.8 ? "优" : ""));
            } else if (patientAge > 24 && patientAge <= 34) {
                return t < 30.2 ? "差" : (t >= 30.2 && t <= 68.2 ? "正常" : (t > 68.2 ? "优" : ""));
            } else if (patientAge > 34 && patientAge <= 44) {
                return t < 27.9 ? "差" : (t >= 27.9 && t <= 57.9 ? "正常" : (t > 57.9 ? "优" : ""));
            } else if (patientAge > 44 && patientAge <= 54) {
                return t < 25.0 ? "差" : (t >= 25 && t <= 55.0 ? "正常" : (t > 55.0 ? "优" : ""));
            } else if (patientAge > 54 && patientAge <= 64) {
                return t < 22.1 ? "差" : (t >= 22.1 && t <= 45.5 ? "正常" : (t > 45.5 ? "优" : ""));
            } else if (patientAge > 64 && patientAge <= 74) {
                return t < 11.8 ? "差" : (t >= 11.8 && t <= 26.6 ? "正常" : (t > 26.6 ? "优" : ""));
            } else {
                return t < 13.7 ? "差" : (t >= 13.7 && t <= 26.3 ? "正常" : (t > 26.3 ? "优" : ""));
            }
        } else {
            if (patientAge > 0 && patientAge <= 14) {
                return t < 16.2 ? "差" : (t >= 16.2 && t <= 43.2 ? "正常" : (t > 43.2 ? "优" : ""));
            } else if (patientAge > 14 && patientAge <= 24) {
                return t < 18.1 ? "差" : (t >= 18.1 && t <= 37.7 ? "正常" : (t > 37.7 ? "优" : ""));
            } else if (patientAge > 24 && patientAge <= 34) {
                return t < 17.5 ? "差" : (t >= 17.5 && t <= 36.9 ? "正常" : (t > 36.9 ? "优" : ""));
            } else if (patientAge > 34 && patientAge <= 44) {
                return t < 17.7 ? "差" : (t >= 17.7 && t <= 31.3 ? "正常" : (t > 31.3 ? "优" : ""));
            } else if (patientAge > 44 && patientAge <= 54) {
                return t < 16.5 ? "差" : (t >= 16.5 && t <= 30.5 ? "正常" : (t > 30.5 ? "优" : ""));
            } else if (patientAge > 54 && patientAge <= 64) {
                return t < 12.3 ? "差" : (t >= 12.3 && t <= 25.9 ? "正常" : (t > 25.9 ? "优" : ""));
            } else if (patientAge > 64 && patientAge <= 74) {
                return t < 11.3 ? "差" : (t >= 11.3 && t <= 21.7 ? "正常" : (t > 21.7 ? "优" : ""));
            } else {
                return t < 12.4 ? "差" : (t >= 12.4 && t <= 18.0 ? "正常" : (t > 18.0 ? "优" : ""));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void fetchData() {
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so each view lifetime has
     * exactly one receiver. unbind comes last because it nulls the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }
}
