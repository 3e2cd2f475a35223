/*
 * Collects two tries per hand for one patient in an assessment flow, keeps the best value per hand
 * in best_1 and best_2, and shows each best in its hand's label. onCreate reads the arguments set
 * by newInstance. onCreateView binds the views, picks the patient from the hosting
 * AssessmentActivity and registers a broadcast receiver, which onDestroyView unregisters. When the
 * page is hidden after having been shown and both bests exist, the results are sent with
 * CommonController.updateAssessment. The returned assessment id is kept in result_id, so later
 * sends and broadcast replies carry it.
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

public class ContentFragment7 extends BaseFragment implements View.OnClickListener {
    /**
     * Filled from the arguments in onCreate; type is sent with every submission and every
     * broadcast reply.
     */
    private String id;
    private String title;
    private String type;
    private Unbinder unbinder;
    private View layoutView;
    @BindView(R.id.et_left_first7)
    EditText etLeftFirst7;
    @BindView(R.id.et_left_second7)
    EditText etLeftSecond7;
    @BindView(R.id.et_right_first7)
    EditText etRightFirst7;
    @BindView(R.id.et_right_second7)
    EditText etRightSecond7;
    @BindView(R.id.tv_left_best7)
    TextView tvLeftBest7;
    @BindView(R.id.tv_right_best7)
    TextView tvRightBest7;
    @BindView(R.id.tv_result7)
    TextView tvResult7;
    @BindView(R.id.et_remark7)
    EditText etRemark7;
    @BindView(R.id.tv_result7_2)
    TextView tvResult72;
    private LoginCache cache;
    BroadcastReceiveForjava receiver;
    /**
     * Set on the first time the page is shown and never reset, so hiding a page that was never
     * shown sends nothing.
     */
    boolean canSubmit = false;
    @BindView(R.id.image_project7)
    ImageView imageProject7;
    PatientBean.RowsBean patient;
    String left_first;
    String left_second;
    String right_first;
    String right_second;
    /**
     * Empty until a submission succeeds; after that it holds the server's assessment id, which is
     * passed back on later sends.
     */
    String result_id="";
    /**
     * Stays 0 when the birthday cannot be parsed in onCreateView.
     */
    int patientAge=0;
    boolean isGender=true;

    // best values of the left and right hand
    String best_1="";
    String best_2="";
    /**
     * The values go into the arguments bundle rather than fields, and onCreate reads them back
     * from there.
     */
    public static Fragment newInstance(String id, String title, String type) {
        Fragment contentFragment7 = new ContentFragment7();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        args.putString("type", type);
        contentFragment7.setArguments(args);
        return contentFragment7;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle that newInstance sets.
        this.id = getArguments().getString("id");
        this.title = getArguments().getString("title");
        this.type = getArguments().getString("type");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            canSubmit = true;
        } else {
            // getView() is null before onCreateView and after the view is destroyed, and doSubmit
            // reads etRemark7 from that view.
            if (canSubmit && getView() != null){
                if (!StringUtil.isEmpty(best_1)&&!StringUtil.isEmpty(best_2)) {
                    doSubmit();
                }
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The arguments are positional: best_1, best_2 and the remark text fill their slots, and the
     * other result slots are empty strings. The assessment time comes from the static
     * AssessmentActivity instance.
     */
    private void doSubmit() {
        CommonController.getInstance().updateAssessment(mContext, result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(), this.type, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", best_1, best_2, etRemark7.getText().toString(), "",patient.getUserid(), cache.getAccess_token(), "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", new RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                L.e(response);
                if (JsonUtil.parseStateCode(response)) {
                    Submitbean submitbean =JsonUtil.parseDataObject(response, Submitbean.class);
                    // Storing the id lets the next send for this page reuse the same assessment
                    // record.
                    result_id=submitbean.getAssessmentid();
                    // Records a "time=userid" key in the application object for this patient and
                    // session time.
                    MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time()+"="+patient.getUserid());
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
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment7, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        // Picks the patient at the activity's current position in its list.
        this.patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        isGender=patient.isGender();
        // A birthday parse failure is only printed, leaving patientAge at 0.
        try {
            patientAge= BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The access token from this cache is sent with both submissions and broadcast replies.
        cache = BaseUtil.getLoginCached(mContext);
        initView();
        initReceiver();
        return layoutView;
    }

    private void initReceiver() {
        // Registered on mContext here and unregistered in onDestroyView, so each created view has
        // exactly one registration.
        receiver = new BroadcastReceiveForjava();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.broadcasttest.my_broadcast6");
        mContext.registerReceiver(receiver, intentFilter);
    }


    private void initView() {


        Glide.with(this).load(R.mipmap.wl)
                .placeholder(R.mipmap.wl)
                .error(R.mipmap.wl)
                .into(imageProject7);

        // Each of the four watchers stores its field's text and then recomputes that hand from
        // both stored tries, so editing either try updates the label.
        etLeftFirst7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                left_first=editable.toString();
                updateBest(tvLeftBest7,"左手",left_first,left_second);
            }
        });
        etLeftSecond7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                left_second=editable.toString();
                updateBest(tvLeftBest7,"左手",left_first,left_second);
            }
        });
        etRightFirst7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                right_first=editable.toString();
                updateBest(tvRightBest7,"右手",right_first,right_second);
            }
        });
        etRightSecond7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                right_second=editable.toString();
                updateBest(tvRightBest7,"右手",right_first,right_second);
            }
        });
    }
    /**
     * Shows and stores the best of two tries for one hand, or clears it when both are empty. Only a
     * label equal to "左手" writes best_1; any other label writes best_2.
     */
    private void updateBest(TextView tv,String hand,String first,String second) {
        // With one try filled in, that text is used, trimmed.
        if (!StringUtil.isEmpty(first)&&StringUtil.isEmpty(second)) {
            tv.setText(hand + first);
            if ("左手".equals(hand)) {
                best_1=first.trim();
            } else {
                best_2=first.trim();
            }


        } else if (StringUtil.isEmpty(first)&&!StringUtil.isEmpty(second)) {
            tv.setText(hand + second);
            if ("左手".equals(hand)) {
                best_1=second.trim();
            } else {
                best_2=second.trim();
            }
        } else if(!StringUtil.isEmpty(first)&&!StringUtil.isEmpty(second)){
            // Both tries are parsed as integers, so text that is not an integer makes
            // Integer.parseInt throw. For example, "12" and " 15" give 15, the label shows "左手15"
            // and best_1 becomes "15".
            int one = Integer.parseInt(first.trim());
            int two = Integer.parseInt(second.trim());
            tv.setText(hand + Math.max(one,two));
            if ("左手".equals(hand)) {
                best_1=Math.max(one,two)+"";
            } else {
                best_2=Math.max(one,two)+"";
            }
        } else {
            // Both tries are empty, so the hand counts as missing and neither submission nor
            // broadcast reply sends values.
            tv.setText("");
            if ("左手".equals(hand)) {
                best_1="";
            } else {
                best_2="";
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initReceiver.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Replies to the action registered in initReceiver through listterner. It passes null when
     * either hand has no best; otherwise it passes a CallackModel with the same values doSubmit
     * sends, including the current result_id.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            L.e("==============================================================6666======================");
            if (StringUtil.isEmpty(best_1)||StringUtil.isEmpty(best_2)) {
                listterner.getDate(null);
                return;
            }
            listterner.getDate(new CallackModel(result_id, type, "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", best_1,
                    best_2, etRemark7.getText().toString(), "",
                    patient.getUserid(), cache.getAccess_token(), "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        }
    }


}
