/*
 * Records two timed attempts for one patient, keeps the smaller as the best value, and sends it
 * with a Borg effort label and a remark. In onCreateView the views are bound by ButterKnife and
 * the patient is taken from the host AssessmentActivity's list at its current position. Typed
 * input or a timer dialog changes the two edit fields, and their watchers recompute str_best.
 * Hiding the page after it has been shown submits that value to the server through doSubmit. A
 * broadcast receiver hands the same values to listterner when asked. The receiver and the view
 * bindings exist only from onCreateView until onDestroyView.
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

/**
 * Assessment page that takes two timed attempts, shows the shorter as the best value and submits
 * it with the Borg rating and remark when the page is hidden.
 */
public class ContentFragment12 extends BaseFragment implements View.OnClickListener {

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

    /**
     * Login data read in onCreateView; its access token is sent with every submit and every
     * broadcast reply.
     */
    private LoginCache cache;
    private String id,title,type;
    /**
     * 自定义广播接收器
     */
    BroadcastReceiveForjava receiver;
    private Unbinder unbinder;
    private View layoutView;
    /**
     * Set to true the first time the page becomes visible and never reset, so hiding a page the
     * user has never seen does not submit.
     */
    boolean canSubmit=false;
    String result_id="";//已提交记录的id，为空表示尚未提交
    PatientBean.RowsBean patient;
    /**
     * Derived from the patient's birthday in onCreateView; stays 0 if that parsing throws.
     */
    int patientAge=0;
    boolean isGender=true;
    /**
     * Only str_best is initialised to ""; str_first and str_second stay null until their edit
     * field first changes.
     */
    String str_first,str_second,str_best="";//第一 第二，最佳值

    /**
     * The three values go into the arguments Bundle so that onCreate can read them back, including
     * when the system recreates the fragment.
     */
    public static Fragment newInstance(String id, String title,String type) {
        ContentFragment12 fragment = new ContentFragment12();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("type",type);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            canSubmit=true;
        }else {
            // Submits only when the page was shown before, its view still exists (doSubmit reads
            // tvBorg4 and et_remark3), and a best value is present.
            if(canSubmit&&getView()!=null&&!StringUtil.isEmpty(str_best)){
                doSubmit();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);


    }


    private void doSubmit() {
        // Arguments are positional: the current time from AssessmentActivity, type, the patient id
        // and token, then str_best, the Borg label and the remark; every other slot is sent as an
        // empty string. After the first success, later submits carry the returned id instead of
        // "".
        CommonController.getInstance().updateAssessment(mContext,result_id,AssessmentActivity.instance_AssessmentActivity.getCurrent_time(), type,"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",patient.getUserid(),cache.getAccess_token(), "", "", "", str_best,
                TextUtils.isEmpty(tvBorg4.getText().toString())?"":tvBorg4.getText().toString(), et_remark3.getText().toString(), "", "", "", "", "", "", "", "", "", "", new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Only a successful state code stores the new id and records "time=userid" with
                // MyApplication; otherwise the server's message is shown as a toast.
                if (JsonUtil.parseStateCode(result)) {
                    Submitbean submitbean=JsonUtil.parseDataObject(result,Submitbean.class);
                    result_id = submitbean.getAssessmentid();
                    MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time()+"="+patient.getUserid());
                }else{
                    tastyToast(mContext,JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                L.e("failed");
                tastyToast(mContext,"提交失败,请重试");
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_contentfragment12, container, false);
        // Binding must come before initView, which attaches listeners to the bound views; the
        // Unbinder is kept for onDestroyView.
        unbinder= ButterKnife.bind(this, layoutView);
        // The host must be an AssessmentActivity, or this cast throws ClassCastException.
        patient=((AssessmentActivity)getActivity()).getList().get(((AssessmentActivity)getActivity()).getPosition());
        isGender = patient.isGender();
        try {
            // A birthday that cannot be parsed is only logged, and patientAge keeps its value of
            // 0.
            patientAge=BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        }catch (Exception e){
            e.printStackTrace();
        }
        cache= BaseUtil.getLoginCached(mContext);

        initView();
        initReceiver();
        return layoutView;
    }
    /**
     * Answers the action registered in initReceiver by passing the page's current values to
     * listterner.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
//接收并处理广播事件
            L.e("==============================================================11.11.11..111======================");
            // With a best value it sends a CallackModel built from the same fields that doSubmit
            // uses, with result_id first; without one it sends null.
            if(!StringUtil.isEmpty(str_best))
                listterner.getDate(new CallackModel(result_id,type,"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        patient.getUserid(), cache.getAccess_token(), "", "", "", str_best,
                        TextUtils.isEmpty(tvBorg4.getText().toString())?"":tvBorg4.getText().toString(), et_remark3.getText().toString(), "", "", "", "", "", "", "", "", "", ""));
            else {
                listterner.getDate(null);
            }
        }

    }

    /**
     * Registered on mContext, which onDestroyView uses to unregister it.
     */
    private void initReceiver(){
        receiver = new BroadcastReceiveForjava();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.broadcasttest.my_broadcast11");
        mContext.registerReceiver(receiver, filter);
    }
    private void initView() {
        llClock1.setOnClickListener(this);
        llClock2.setOnClickListener(this);
        tvBorg4.setOnClickListener(this);

        // The same mipmap serves as the image, the placeholder and the error image.
        Glide.with(this)
                .load(R.mipmap.zqzjs)
                .placeholder(R.mipmap.zqzjs)
                .error(R.mipmap.zqzjs)
                .into(imageProject3);

        // Each watcher stores its own field's text and recomputes the best value from it and the
        // other field's last stored text. Editing either field, by hand or through a timer dialog,
        // therefore keeps tvBest3 and str_best current.
        etFirst3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                str_first=editable.toString();
                updateBest(tvBest3,str_first,str_second);
            }
        });
        etSecond3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                str_second=editable.toString();
                updateBest(tvBest3,str_first,str_second);
            }
        });
    }

    /**
     * When both values are present, the shorter time wins, e.g. "8" and "11" give "8". If both
     * are empty, str_best is cleared.
     */
    private void updateBest(TextView tvBest3,String str_first,String str_second ) {
        // When only one field is filled, its text is shown as it is, and a trimmed copy becomes
        // str_best, e.g. " 9" gives "9".
        if(!StringUtil.isEmpty(str_first)&&StringUtil.isEmpty(str_second)){
            tvBest3.setText(str_first);
            str_best=str_first.trim();
        }else if(StringUtil.isEmpty(str_first) &&!StringUtil.isEmpty(str_second) ){
            tvBest3.setText(str_second);
            str_best=str_second.trim();
        }else if(!StringUtil.isEmpty(str_first)&&!StringUtil.isEmpty(str_second)){
            // Integer.parseInt needs both texts to be whole numbers after trimming.
            int f=Integer.parseInt(str_first.trim());
            int s=Integer.parseInt(str_second.trim());
            tvBest3.setText(""+Math.min(f,s));
            str_best=""+Math.min(f,s);
        }else {
            tvBest3.setText("");
            str_best="";
        }
    }

    private String updateResult() {
        int result=Integer.parseInt(str_best);
        if(isGender){
            if(result>12.9){
                return "差";
            }else if(result>11&&result<=12.9){
                return "稍差";
            }else if(result>9.1&&result<11){
                return "普通";
            }else if(result>=7.5&&result<=9.1){
                return "良";
            }else {
                return "优";
            }

        }else {
            if(result>12.7){
                return "差";
            }else if(result>10.1&&result<=12.7){
                return "稍差";
            }else if(result>9&&result<10.1){
                return "普通";
            }else if(result>=7.6&&result<=9){
                return "良";
            }else {
                return "优";
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clock1:
                // The dialog's action dismisses it and copies its displayed time into etFirst3.
                // That setText fires the watcher, so tvBest3 and str_best update as well.
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {

                    @Override
                    public void action(Dialog mTimerDialog,TextView tv) {
                        mTimerDialog.dismiss();
                        etFirst3.setText(tv.getText().toString());
                    }
                }).show();
                break;
            case R.id.ll_clock2:
                // Works like the first clock, but fills etSecond3.
                new TimerDialog2(mContext, new TimeDialogActionAbstract() {

                    @Override
                    public void action(Dialog mTimerDialog,TextView tv) {
                        mTimerDialog.dismiss();
                        etSecond3.setText(tv.getText().toString());
                    }
                }).show();
                break;
            case R.id.tv_borg4:
                // The popup returns the chosen index, which picks one of these seven labels for
                // tvBorg4; the label text itself is what gets submitted.
                final List<String> items = new ArrayList<>();
                items.add("非常轻松");
                items.add("很轻");
                items.add("轻");
                items.add("稍微用力");
                items.add("用力");
                items.add("很用力");
                items.add("非常非常用力");
                PopupSheetWindow popupSheetWindow = new PopupSheetWindow(mContext, items, new PopupSheetWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(int i) {
                        tvBorg4.setText(items.get(i));
                    }
                }, "");
                // tvResult3 only supplies the window that the popup is attached to; with
                // NO_GRAVITY and offset 0,0 the popup is placed at the window's origin.
                popupSheetWindow.showAtLocation(tvResult3, Gravity.NO_GRAVITY, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver that onCreateView registered, so each created view holds one
        // registration. Unbinding afterwards nulls the views that doSubmit and the receiver read.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }

    /**
     * Nothing is loaded here, because the page's data come from its arguments and the host
     * activity.
     */
    @Override
    protected void fetchData() {

    }
}
