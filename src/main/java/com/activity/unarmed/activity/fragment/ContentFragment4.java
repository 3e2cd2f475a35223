/*
 * A fragment that records two numeric attempts and shows the larger one as the best value. It
 * rates that best value against thresholds that depend on the patient's gender and lets the user
 * pick an effort label from a seven-item sheet. Each edit of the two fields runs through
 * updateBest and updateResult, which keep the shared str_best up to date. When the fragment stops
 * being visible, or a broadcast arrives, that best value is passed on. The receiver is registered
 * in onCreateView and unregistered in onDestroyView, so the two must stay paired.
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

import com.activity.unarmed.CustomView.dialog.DaoTimerDialog;
import com.activity.unarmed.CustomView.dialog.TimeDialogActionAbstract;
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

public class ContentFragment4 extends BaseFragment implements View.OnClickListener {
    /**
     * Set to true only once the page has been visible, so a hide event submits only after the user
     * has seen this page.
     */
    boolean canSubmit = false;
    private String id;
    private String title;
    private String type;
    @BindView(R.id.tv_borg4)
    TextView tvBorg4;
    @BindView(R.id.tv_result4)
    TextView tvResult4;
    private View layoutView;
    private Unbinder unbinder;
    /**
     * Empty until the first successful submit stores the returned assessment id; later submits and
     * broadcast payloads send that id again.
     */
    String result_id = "";
    PatientBean.RowsBean patient;
    private LoginCache cache;
    /**
     * Stays 0 if the birthday cannot be turned into an age in onCreateView.
     */
    int patientAge = 0;
    /**
     * Chooses which threshold band updateResult uses: true uses 13–18 as the middle band, false
     * uses 10–15.
     */
    boolean isGender = true;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.tv_best4)
    TextView tvBest4;
    @BindView(R.id.image_project)
    ImageView imageProject;
    @BindView(R.id.ll_clock4)
    LinearLayout llClock4;
    @BindView(R.id.et_first4)
    EditText etFirst4;
    @BindView(R.id.et_second4)
    EditText etSecond4;
    @BindView(R.id.et_remark4)
    EditText et_remark4;


    /**
     * Puts the values into the arguments bundle so they survive fragment recreation; onCreate
     * reads them back, so the fragment must be built through this method.
     */
    public static Fragment newInstance(String id, String title, String type) {
        ContentFragment4 fragment = new ContentFragment4();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void fetchData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, which relies on newInstance having set the
        // bundle.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            canSubmit = true;

        } else {
            // getView() != null makes sure the bound views exist; an empty best value means
            // nothing is submitted.
            if (canSubmit && getView() != null)
                if (!StringUtil.isEmpty(str_best))
                    doSubmit();

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void doSubmit() {
        // The request is positional: only result_id, the current time, type, str_best, the effort
        // label, the remark, the patient's user id and the access token are filled, and the other
        // slots are empty strings, so the argument order must not shift.
        CommonController.getInstance().updateAssessment(mContext, result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(),
                type, "", "", "", "", "", "", "", "", "", str_best,
                tvBorg4.getText().toString(), et_remark4.getText().toString(), "", "", "", "", "", "", "", "",
                "", "", patient.getUserid(), cache.getAccess_token(), "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", new RequestResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        // On success the returned assessment id is kept for later submits, and
                        // "time=userid" is recorded in the application as a submitted date.
                        if (JsonUtil.parseStateCode(result)) {
                            Submitbean data = JsonUtil.parseDataObject(result, Submitbean.class);
                            result_id = data.getAssessmentid();
                            MyApplication.getInstance().addSubmitDates(
                                    AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());

                        } else tastyToast(mContext, JsonUtil.ShowMessage(result));

                    }

                    @Override
                    public void onFailed() {
                        L.e("failed");
                        tastyToast(mContext, "提交失败,请重试");

                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment4, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        // Reads the patient from the host activity's list at its current position, so the host
        // must be an AssessmentActivity with that list filled.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        isGender = patient.isGender();

        // A failure while computing the age is only printed, and patientAge keeps its previous
        // value.
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache = BaseUtil.getLoginCached(mContext);
        initView();
        // Registered each time the view is created; onDestroyView unregisters it, keeping the two
        // in step.
        initReceiver();
        return layoutView;
    }

    BroadcastReceiveForjava receiver;

    private void initReceiver() {
        receiver = new BroadcastReceiveForjava();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.broadcasttest.my_broadcast3");
        mContext.registerReceiver(receiver, intentFilter);

    }

    /**
     * On the broadcast action registered in initReceiver, this passes a CallackModel built from
     * the same values that doSubmit sends, or null when no best value exists yet.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================33333======================");
            if (!StringUtil.isEmpty(str_best))
                listterner.getDate(new CallackModel(result_id, type, "", "", "", "", "", "", "", "", "",
                        str_best, tvBorg4.getText().toString(), et_remark4.getText().toString(),
                        "", "", "", "", "", "", "", "", "",
                        "", patient.getUserid(), cache.getAccess_token(), "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", ""));
            else listterner.getDate(null);
        }
    }

    private void initView() {
        llClock4.setOnClickListener(this);
        tvBorg4.setOnClickListener(this);
        Glide.with(this)
                .load(R.mipmap.zwtkh)
                .placeholder(R.mipmap.zwtkh)
                .error(R.mipmap.zwtkh)
                .into(imageProject);
        // Each edit caches the raw text and recomputes the best value from both fields.
        etFirst4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                str_first = s.toString();
                updateBest(tvBest4, str_first, str_second);
            }
        });
        etSecond4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                str_second = s.toString();
                updateBest(tvBest4, str_first, str_second);
            }
        });
    }

    String str_first, str_second;
    String str_best = "";

    /**
     * With one field filled its text is shown and its trimmed value kept; with both filled each is
     * parsed as an int and the larger wins (for example "12" and "15" give 15); with neither
     * filled the display and str_best are cleared.
     */
    private void updateBest(TextView tv, String first, String second) {
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
            tv.setText(first);
            str_best = first.trim();
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            tv.setText(second);
            str_best = second.trim();
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            int a = Integer.parseInt(first.trim());
            int b = Integer.parseInt(second.trim());
            tv.setText(Math.max(a, b) + "");
            str_best = Math.max(a, b) + "";
        } else {
            tv.setText("");
            str_best = "";
        }
        // The rating stays blank while there is no best value, so updateResult only runs on a
        // non-empty str_best.
        tvResult4.setText(StringUtil.isEmpty(str_best) ? "" : updateResult());
    }

    /**
     * The best value is rated low, middle or high: for true below 13, 13–18, or above 18;
     * otherwise below 10, 10–15, or above 15. For example, 16 is middle for true and high for
     * false.
     */
    private String updateResult() {

        int result = Integer.parseInt(str_best);
        if (isGender) {
            if (result < 13) return "差";
            else if (result >= 13 && result <= 18) return "正常";
            else return "优";
        } else {
            if (result < 10) return "差";
            else if (result >= 10 && result <= 15) return "正常";
            else return "优";
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clock4:
                // Opens a timer dialog with 10 as its argument; its action only dismisses the
                // dialog.
                new DaoTimerDialog(mContext, 10, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog timerDialog, TextView textView) {
                        timerDialog.dismiss();
                    }

                }).show();
                break;
            case R.id.tv_borg4:
                // The seven labels are added in order of rising effort, and the index the sheet
                // returns maps directly to this list.
                List<String> items = new ArrayList<>();
                items.add("非常轻松");
                items.add("很轻");
                items.add("轻");
                items.add("稍微用力");
                items.add("用力");
                items.add("很用力");
                items.add("非常非常用力");
                PopupSheetWindow sheetWindow = new PopupSheetWindow(mContext, items,
                        new PopupSheetWindow.ClickResultListener() {
                            @Override
                            public void ClickResult(int which) {
                                tvBorg4.setText(items.get(which));

                            }
                        }, "");
                // The sheet is anchored to llClock4 with no gravity and a zero offset.
                sheetWindow.showAtLocation(llClock4, Gravity.NO_GRAVITY, 0, 0);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in onCreateView before the view bindings are
        // cleared.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }

}
