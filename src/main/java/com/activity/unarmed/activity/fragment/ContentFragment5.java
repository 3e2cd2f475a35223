/*
 * Runs one assessment page for a 30-second chair stand test. The user enters two repetition
 * counts, and the page shows the higher one as the best and grades it by the patient's sex and
 * age. onCreate reads the id, title and type from the arguments, and onCreateView takes the
 * current patient and login cache from the hosting AssessmentActivity before wiring the views.
 * Each edit goes through a text watcher into updateBest, which sets str_best and the grade text.
 * When the shown page is hidden, doSubmit sends str_best, the exertion text and the remark to the
 * server, while a broadcast makes the page hand the same values to listterner.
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

//30s椅子站立坐下试验
public class ContentFragment5 extends BaseFragment implements View.OnClickListener {
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * sets every bound view field back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.ll_clock4)
    LinearLayout llClock4;//30s椅子站立坐下试验
    @BindView(R.id.tv_borg4)
    TextView tvBorg4;//自觉运动强度
    @BindView(R.id.et_first4)
    EditText etFirst4;
    @BindView(R.id.et_second4)
    EditText etSecond4;
    @BindView(R.id.tv_result4)
    TextView tvResult4;
    @BindView(R.id.tv_best4)
    TextView tvBest4;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.image_project)
    ImageView imageProject;
    @BindView(R.id.et_remark4)
    EditText et_remark4;
    /**
     * Root of the inflated layout, returned from onCreateView; getView() reports it until the view
     * is destroyed, which setUserVisibleHint relies on.
     */
    private View layoutView;
    /**
     * 是否能提交数据
     */
    boolean canSubmit = false;
    /**
     * 返回的结果id
     */
    String result_id = "";
    /**
     * 病例的年龄
     */
    int patientAge = 0;
    /**
     * 病例的性别
     */
    boolean isGender = true;
    //获取当前的病例
    PatientBean.RowsBean patient;
    /**
     * Only str_best is initialised, to the empty string; str_first and str_second start as null
     * until their watchers first fire. An empty str_best is what setUserVisibleHint, updateBest
     * and the receiver treat as no result.
     */
    String str_first, str_second, str_best = "";
    /**
     * Copied from the arguments in onCreate; of these three, type is passed unchanged to every
     * submit and every callback model.
     */
    private String id;
    private String title;
    private String type;
    /**
     * Login data loaded in onCreateView; its access token goes with each submit and each callback
     * model, so both need the view to have been created first.
     */
    private LoginCache cache;

    @Override
    protected void fetchData() {

    }


    /**
     * Packs the three strings into the argument bundle under the keys onCreate reads back;
     * arguments are kept by the framework when the fragment is re-created.
     */
    public static Fragment newInstance(String id, String title, String type) {
        Fragment fragment = new ContentFragment5();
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
        // Expects the bundle set by newInstance; for an instance created without arguments
        // getArguments() returns null and these calls throw.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    /**
     * canSubmit becomes true the first time the page is shown and is never cleared in this class.
     * From then on, every change to hidden submits again whenever a best value and the view exist.
     * A page that was never shown never submits.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            canSubmit = true;
        } else {
            if (canSubmit && getView() != null) {
                if (!StringUtil.isEmpty(str_best)) {
                    doSubmit();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 提交数据到服务器
     */
    private void doSubmit() {
        // Only this test's slots are filled: the best count, the exertion text and the remark,
        // plus the patient's user id and the access token; every other slot is an empty string.
        // result_id is empty until a submit succeeds, then holds the server's id, so every later
        // submit sends that id. patient and cache come from onCreateView, which the getView()
        // check in setUserVisibleHint ensures has run.
        CommonController.getInstance().updateAssessment(mContext, result_id, AssessmentActivity.instance_AssessmentActivity.getCurrent_time(), type
                , "", "", "", "", "", ""
                , "", "", "", "", "", ""
                , str_best, tvBorg4.getText().toString(), et_remark4.getText().toString(), "", "", "", "", ""
                , "", "", patient.getUserid(), cache.getAccess_token(), "", "", "", ""
                , "", "", "", "", "", "", "", ""
                , "", "", "", "", new RequestResultListener() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                // parseStateCode decides success; only then is the body mapped to Submitbean,
                // otherwise the server's message is shown as a toast.
                if (JsonUtil.parseStateCode(result)) {
                    //返回的数据正确
                    Submitbean submitbean = JsonUtil.parseDataObject(result, Submitbean.class);
                    // The returned id is sent as the first argument of the next updateAssessment
                    // call and also placed in the receiver's callback model.
                    result_id = submitbean.getAssessmentid();
                    // Records the current time and the patient's user id joined by "=", e.g. time
                    // T and user id 7 give "T=7".
                    MyApplication.getInstance().addSubmitDates(AssessmentActivity.instance_AssessmentActivity.getCurrent_time() + "=" + patient.getUserid());
                } else {
                    //返回的数据错误，显示提示
                    tastyToast(mContext, JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                L.e("failed");
                // A failed request leaves result_id as it was, so the next submit sends the
                // previous id again.
                tastyToast(mContext, "提交失败,请重试");
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id bound below, since ButterKnife.bind throws on a
        // required view that is missing or of the wrong type.
        layoutView = inflater.inflate(R.layout.fragment_contentfragment4, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        // Takes the patient at the activity's current position in its list; the cast needs the
        // host to be AssessmentActivity.
        patient = ((AssessmentActivity) getActivity()).getList().get(((AssessmentActivity) getActivity()).getPosition());
        // true selects the first threshold set in updateResult and false the second.
        isGender = patient.isGender();
        // If no age can be derived from the birthday, the exception is only printed and patientAge
        // keeps its old value, 0 on first creation; updateResult then uses its last age branch.
        try {
            patientAge = BaseUtil.getAgeFromBirthTime(patient.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache = BaseUtil.getLoginCached(mContext);
        initView();
        // The receiver is registered on mContext here and unregistered in onDestroyView, so keep
        // these two calls paired if the lifecycle handling changes.
        initReceiver();
        return layoutView;
    }

    /**
     * A new instance is made in initReceiver on each view creation, so this field always holds the
     * one that onDestroyView unregisters.
     */
    BroadcastReceiveForjava receiver;

    /**
     * 初始化广播接收者
     */
    private void initReceiver() {
        receiver = new BroadcastReceiveForjava();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action reach onReceive; the sender must use the same
        // string.
        intentFilter.addAction("com.example.broadcasttest.my_broadcast4");
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        Glide.with(this)
                .load(R.mipmap.yzzlzx)
                .placeholder(R.mipmap.yzzlzx)
                .error(R.mipmap.yzzlzx)
                .into(imageProject);
        // Both clickable views go to onClick in this class, which switches on the view id.
        llClock4.setOnClickListener(this);
        tvBorg4.setOnClickListener(this);
        projectName.setText("30s椅子站立坐下试验");
        imageProject.setImageResource(R.mipmap.gif5);
        // On every edit, deletions included, the raw text is stored in str_first and the best is
        // worked out again from both fields.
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

        // Same as the first watcher, but it stores the second count in str_second.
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

    /**
     * 根据前面两项测量来得到最大值
     *
     * @param tvBest4 最大值控件
     * @param first   第一个数值
     * @param second  第二个数值
     */
    private void updateBest(TextView tvBest4, String first, String second) {
        // If one field is filled, its trimmed text is the best. If both are filled, the larger
        // value after trimming is used, e.g. "12" and " 15" give "15". If both are empty, the best
        // is cleared.
        if (!StringUtil.isEmpty(first) && StringUtil.isEmpty(second)) {
            // The text view shows the untrimmed text, while str_best keeps the trimmed one, which
            // is what is submitted and graded.
            tvBest4.setText(first);
            str_best = first.trim();
        } else if (StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            tvBest4.setText(second);
            str_best = second.trim();
        } else if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            // Both texts must be whole numbers here, as parseInt throws NumberFormatException on
            // anything else, e.g. "12.5".
            int int_first = Integer.parseInt(first.trim());
            int int_second = Integer.parseInt(second.trim());
            tvBest4.setText(Math.max(int_first, int_second) + "");
            str_best = "" + Math.max(int_first, int_second);
        } else {
            tvBest4.setText("");
            str_best = "";
        }
        // The grade is recomputed with each change and cleared with the best; updateResult parses
        // str_best, so it is only called when str_best is non-empty.
        tvResult4.setText(StringUtil.isEmpty(str_best) ? "" : updateResult());
    }

    /**
     * 根据患者的性别与年龄对数据进行判断
     *
     * @return 返回数据的判断结果
     */
    private String updateResult() {
        // Chooses a threshold set by isGender, then an age band, then returns the first label
        // whose upper bound is not below count; a count above the fourth bound gets 优. Example:
        // isGender true, age 45, count 28 falls in the 40–49 band, is above 26 and at most 30, so
        // the result is 普通.
        int count = Integer.parseInt(str_best);
        String result = "";
        if (isGender) {
            if (patientAge >= 20 && patientAge <= 29) {
                if (count <= 23) {
                    //极差
                    result = "极差";
                } else if (count > 23 && count <= 28) {
                    //差
                    result = "差";
                } else if (count > 28 && count <= 33) {
                    //普通
                    result = "普通";
                } else if (count > 33 && count <= 37) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 30 && patientAge <= 39) {
                if (count <= 21) {
                    //极差
                    result = "极差";
                } else if (count > 21 && count <= 26) {
                    //差
                    result = "差";
                } else if (count > 26 && count <= 31) {
                    //普通
                    result = "普通";
                } else if (count > 31 && count <= 36) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 40 && patientAge <= 49) {
                if (count <= 20) {
                    //极差
                    result = "极差";
                } else if (count > 20 && count <= 26) {
                    //差
                    result = "差";
                } else if (count > 26 && count <= 30) {
                    //普通
                    result = "普通";
                } else if (count > 30 && count <= 35) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 50 && patientAge <= 59) {
                if (count <= 18) {
                    //极差
                    result = "极差";
                } else if (count > 18 && count <= 22) {
                    //差
                    result = "差";
                } else if (count > 22 && count <= 28) {
                    //普通
                    result = "普通";
                } else if (count > 28 && count <= 31) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 60 && patientAge <= 65) {
                if (count <= 14) {
                    //极差
                    result = "极差";
                } else if (count > 14 && count <= 20) {
                    //差
                    result = "差";
                } else if (count > 20 && count <= 26) {
                    //普通
                    result = "普通";
                } else if (count > 26 && count <= 31) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 65 && patientAge <= 69) {
                if (count <= 14) {
                    //极差
                    result = "极差";
                } else if (count > 14 && count <= 18) {
                    //差
                    result = "差";
                } else if (count > 18 && count <= 22) {
                    //普通
                    result = "普通";
                } else if (count > 22 && count <= 25) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 70 && patientAge <= 74) {
                if (count <= 12) {
                    //极差
                    result = "极差";
                } else if (count > 12 && count <= 16) {
                    //差
                    result = "差";
                } else if (count > 16 && count <= 21) {
                    //普通
                    result = "普通";
                } else if (count > 21 && count <= 24) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 75 && patientAge <= 79) {
                if (count <= 11) {
                    //极差
                    result = "极差";
                } else if (count > 11 && count <= 15) {
                    //差
                    result = "差";
                } else if (count > 15 && count <= 18) {
                    //普通
                    result = "普通";
                } else if (count > 18 && count <= 21) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else {
                // Any age outside 20–79 lands here, including under-20s and a patientAge left at
                // 0.
                if (count <= 10) {
                    //极差
                    result = "极差";
                } else if (count > 10 && count <= 14) {
                    //差
                    result = "差";
                } else if (count > 14 && count <= 17) {
                    //普通
                    result = "普通";
                } else if (count > 17 && count <= 21) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            }
        } else {
            // Same age bands with their own bounds, e.g. age 25 and count 30 gives 良 here (above
            // 29, at most 34), while the first set gives 普通 for the same count (above 28, at most
            // 33).
            if (patientAge >= 20 && patientAge <= 29) {
                if (count <= 18) {
                    //极差
                    result = "极差";
                } else if (count > 18 && count <= 23) {
                    //差
                    result = "差";
                } else if (count > 23 && count <= 29) {
                    //普通
                    result = "普通";
                } else if (count > 29 && count <= 34) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 30 && patientAge <= 39) {
                if (count <= 19) {
                    //极差
                    result = "极差";
                } else if (count > 19 && count <= 24) {
                    //差
                    result = "差";
                } else if (count > 24 && count <= 29) {
                    //普通
                    result = "普通";
                } else if (count > 29 && count <= 33) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 40 && patientAge <= 49) {
                if (count <= 17) {
                    //极差
                    result = "极差";
                } else if (count > 17 && count <= 23) {
                    //差
                    result = "差";
                } else if (count > 23 && count <= 28) {
                    //普通
                    result = "普通";
                } else if (count > 28 && count <= 33) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 50 && patientAge <= 59) {
                if (count <= 16) {
                    //极差
                    result = "极差";
                } else if (count > 16 && count <= 20) {
                    //差
                    result = "差";
                } else if (count > 20 && count <= 25) {
                    //普通
                    result = "普通";
                } else if (count > 25 && count <= 29) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 60 && patientAge <= 65) {
                if (count <= 14) {
                    //极差
                    result = "极差";
                } else if (count > 14 && count <= 19) {
                    //差
                    result = "差";
                } else if (count > 19 && count <= 24) {
                    //普通
                    result = "普通";
                } else if (count > 24 && count <= 28) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 65 && patientAge <= 69) {
                if (count <= 12) {
                    //极差
                    result = "极差";
                } else if (count > 12 && count <= 17) {
                    //差
                    result = "差";
                } else if (count > 17 && count <= 22) {
                    //普通
                    result = "普通";
                } else if (count > 22 && count <= 26) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 70 && patientAge <= 74) {
                if (count <= 10) {
                    //极差
                    result = "极差";
                } else if (count > 10 && count <= 15) {
                    //差
                    result = "差";
                } else if (count > 15 && count <= 20) {
                    //普通
                    result = "普通";
                } else if (count > 20 && count <= 23) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else if (patientAge >= 75 && patientAge <= 79) {
                if (count <= 9) {
                    //极差
                    result = "极差";
                } else if (count > 9 && count <= 13) {
                    //差
                    result = "差";
                } else if (count > 13 && count <= 18) {
                    //普通
                    result = "普通";
                } else if (count > 18 && count <= 21) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            } else {
                // Any age outside 20–79 lands here, including a patientAge left at 0.
                if (count <= 9) {
                    //极差
                    result = "极差";
                } else if (count > 9 && count <= 13) {
                    //差
                    result = "差";
                } else if (count > 13 && count <= 17) {
                    //普通
                    result = "普通";
                } else if (count > 17 && count <= 19) {
                    //良
                    result = "良";
                } else {
                    //优
                    result = "优";
                }
            }
        }
        // Every branch above assigns one of the five labels, so the empty initial value is never
        // returned.
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clock4://30s椅子站立坐下试验
                // Opens a timer dialog created with 30; its action callback only dismisses the
                // dialog, so nothing from the timer is written into the page's fields.
                DaoTimerDialog dialog = new DaoTimerDialog(mContext, 30, new TimeDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog, TextView textView) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_borg4://自觉运动强度
                // final so the popup callback can read it; the chosen index maps back to its
                // label, which becomes the exertion text used by doSubmit and the receiver.
                final List<String> items = new ArrayList<>();
                items.add("非常轻松");
                items.add("很轻");
                items.add("轻");
                items.add("稍微用力");
                items.add("用力");
                items.add("很用力");
                items.add("非常非常用力");
                PopupSheetWindow sheetWindow = new PopupSheetWindow(mContext, items, new PopupSheetWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(int i) {
                        tvBorg4.setText(items.get(i));
                    }
                }, "");
                // Shown in llClock4's window with no gravity at offset 0, 0.
                sheetWindow.showAtLocation(llClock4, Gravity.NO_GRAVITY, 0, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver reads tvBorg4 and et_remark4, so it goes before unbind nulls them.
        mContext.unregisterReceiver(receiver);
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }


    /**
     * An inner class, so it reads this page's current fields directly. With a best value it hands
     * listterner a CallackModel holding the same values doSubmit sends, result_id included; with
     * no best value it passes null.
     */
    public class BroadcastReceiveForjava extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.e("==============================================================44444======================");
            if (!StringUtil.isEmpty(str_best)) {
                //有测量结果时回传数据
                listterner.getDate(new CallackModel(result_id, type
                        , "", "", "", "", "", ""
                        , "", "", "", "", "", ""
                        , str_best, tvBorg4.getText().toString()
                        , et_remark4.getText().toString(), "", "", "", "", ""
                        , "", "", patient.getUserid(), cache.getAccess_token(), ""
                        , "", "", ""
                        , "", "", "", "", "", "", "", ""
                        , "", "", "", ""));
            } else {
                listterner.getDate(null);
            }
        }
    }

}
