/*
 * Runs one assessment session for a list of patients received through the launching intent, with
 * twelve test tabs in a ViewPager and a MagicIndicator tab strip. With more than one patient, a
 * spinner switches person by restarting this activity with the same list and a new position.
 * Pressing 完成 broadcasts an action tagged with the visible page index and shows a loading dialog.
 * The FragmentInteraction callback getDate then receives a CallackModel, which doSubmit sends to
 * the server before doIntent offers the report screen. The patient list, session time and position
 * are shared through public fields, getters and a static instance.
 */
package com.activity.unarmed.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.CustomView.ScaleTransitionPagerTitleView;
import com.activity.unarmed.CustomView.dialog.DialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.YesOrNODialog;
import com.activity.unarmed.R;
import com.activity.unarmed.adapter.MainViewPageAdapter;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.base.BaseFragment;
import com.activity.unarmed.model.CallackModel;
import com.activity.unarmed.model.MainGuide;
import com.activity.unarmed.model.PatientBean;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AssessmentActivity extends BaseActivity implements View.OnClickListener, BaseFragment.FragmentInteraction {
    @BindView(R.id.assessment_indicator)
    MagicIndicator assessmentIndicator;
    @BindView(R.id.assessment_viewpager)
    ViewPager assessmentViewpager;
   @BindView(R.id.spinner)
    Spinner spinner;
    private ArrayAdapter<String> arr_adapter;
    MainViewPageAdapter mAdapter;
    SimplePagerTitleView titleView;
    CommonNavigator mCommonNavigator;
    // 返回按钮
    @BindView(R.id.ivBack)
    ImageView ivBack;
    // 标题
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;
    public List<PatientBean.RowsBean> selected_datalist=new ArrayList<>();
    /**
     * Set to the newest instance in onCreate and never cleared in this class.
     */
    public static   AssessmentActivity instance_AssessmentActivity;
    /**
     * Session timestamp taken once in onCreate; it is sent with each submission and used as the
     * key prefix for cached submissions.
     */
    public String current_time;
    /**
     * Index of the visible tab, kept so that 完成 and onPause broadcast to the page on screen.
     */
    public int   viewpager_selected_position=0;
    public int   spinner_selected_position=0;
    /**
     * Copied from spinner_selected_position in prepareDate, so it stays fixed for the life of this
     * instance.
     */
    public int   currentPosition = 0;//当前AssessmentActivity的position
    private ArrayList<String> spinnerDate=new ArrayList<>();
    /**
     * The twelve tab definitions built in prepareDate; the pager adapter and the navigator both
     * read this one list.
     */
    List<MainGuide> datalist = new ArrayList<>();
   public List<PatientBean.RowsBean> getList(){
        return  selected_datalist;
    }
    public String getCurrent_time(){
        return  current_time;
    }
    public int getPosition(){
        return  currentPosition;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
       setContentView(R.layout.activity_assessment);
       ButterKnife.bind(this);
       instance_AssessmentActivity=this;
       current_time= BaseUtil.getCurrentTime();

        // prepareDate must run before initView, because the adapter and navigator read datalist
        // and spinnerDate.
        prepareDate();
        initView();
        // Expects at least one patient. Two or more show the name spinner; exactly one shows that
        // name as a plain title.
        if(spinnerDate.size()>1){
              spinner.setVisibility(View.VISIBLE);
              tvTitle.setVisibility(View.GONE);
              initSpinner();
          }else{
            spinner.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(spinnerDate.get(0));

        }

    }
    private void initView() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

         /*ViewPager 设置适配器*/
        mAdapter = new MainViewPageAdapter(datalist, getSupportFragmentManager());
        assessmentViewpager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // A limit equal to the tab count keeps all twelve pages alive, so switching tabs does not
        // rebuild their fragments.
        assessmentViewpager.setOffscreenPageLimit(datalist.size());

        /*创建自定义导航栏*/
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setScrollPivotX(0.8f);
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            /*返回Tab总数*/
            @Override
            public int getCount() {
                return datalist == null ? 0 : datalist.size();
            }

            /*设置Tab标题*/
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is made for each tab; the field only keeps the last one
                // created.
                titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(datalist.get(index).getCatetitle());
                titleView.setTextSize(16);
                titleView.setNormalColor(getResources().getColor(R.color.sixty_grey));
                titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab title moves the pager to that tab's index, and the page
                        // listener below then updates the indicator.
                        assessmentViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
            /*设置导航线*/
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        //设置导航模式适配器
        assessmentIndicator.setNavigator(mCommonNavigator);
        // The indicator is not tied to the pager by setNavigator, so each pager event is forwarded
        // by hand. Without this the tab strip would not follow swipes.
        assessmentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                assessmentIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                assessmentIndicator.onPageSelected(position);
                viewpager_selected_position=position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                assessmentIndicator.onPageScrollStateChanged(state);
            }
        });
    }
    /**
     * Guards against the selection callback the spinner fires once when it first loads.
     */
    boolean isfirst=true;
    private void initSpinner(){
            arr_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerDate);
            arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arr_adapter);
            // Restores the person passed in the intent, so the restarted activity shows the newly
            // chosen name.
            spinner.setSelection(spinner_selected_position);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(isfirst){// spinner加载时会自动执行一次onItemSelected，所以第一次不执行跳转
                        isfirst=false;
                    }else{
                        // Marks that onPause should broadcast for the current page before this
                        // instance is replaced.
                        canOnpauseSubmit=true;
                        Bundle bundle = new Bundle();
                        // The same patient list goes to the new instance with the chosen index.
                        // For example, choosing the third name starts a fresh AssessmentActivity
                        // with SELECTED_POSITION 2, and this one finishes.
                        bundle.putSerializable("SELECTED_PATIENTLIST", (Serializable) selected_datalist);
                        bundle.putInt("SELECTED_POSITION",position);
                        startActivityWithData(AssessmentActivity.class,bundle);
                        finish();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
    }

    public  void prepareDate(){
        // Requires the SELECTED_PATIENTLIST extra; the loop below iterates it directly.
        selected_datalist=(List<PatientBean.RowsBean>) getIntent().getSerializableExtra("SELECTED_PATIENTLIST");
        spinner_selected_position=getIntent().getIntExtra("SELECTED_POSITION",0);
        currentPosition=spinner_selected_position;
        spinnerDate.clear();
        // The spinner's labels are the patients' real names, in list order, so a spinner index is
        // also an index into selected_datalist.
        for(PatientBean.RowsBean bean :selected_datalist){
            spinnerDate.add( bean.getRealName());
        }

        // Each entry holds a tab index, the tab title and a short code.
        datalist.add(new MainGuide("0", "前臂伸展", "QBSZCS"));
        datalist.add(new MainGuide("1", "单脚睁眼站立", "DYZYZL"));
        datalist.add(new MainGuide("2", "站起-走计时", "ZQZJSCS"));
        datalist.add(new MainGuide("3", "10s内座位腿开合", "10MNZWTKH"));
        datalist.add(new MainGuide("4", "30s椅子站立坐下试验", "30YZSY"));
        datalist.add(new MainGuide("5", "膝部伸展力", "XBSZL"));
        datalist.add(new MainGuide("6", "握力", "WL"));
        datalist.add(new MainGuide("7", "单脚闭眼站立", "OLS-CEOLS"));
        datalist.add(new MainGuide("8", "坐椅前伸试验", "CFT"));
        datalist.add(new MainGuide("9", "30秒手臂屈曲试验", "30SABT"));
        datalist.add(new MainGuide("10", "抓背试验", "CBT"));
        datalist.add(new MainGuide("11", "2.4m起身行走试验", "SWTE"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回键
                finish();
                break;
            case R.id.tvRight://完成
                Intent intent=new Intent();
                // The action ends in the page index, for example page 4 gives
                // "com.example.broadcasttest.my_broadcast4", so only the receiver registered for
                // that suffix reacts.
                intent.setAction("com.example.broadcasttest.my_broadcast"+viewpager_selected_position);
                sendBroadcast(intent);
                // The dialog stays up until getDate dismisses it.
                showLoadingDialog();
                break;
        }
    }
    /**
     * Stays false until a spinner change, so a normal pause sends no broadcast.
     */
    boolean  canOnpauseSubmit=false;

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the same per-page action as 完成, without the loading dialog.
        if(canOnpauseSubmit){
            Intent intent=new Intent();
            intent.setAction("com.example.broadcasttest.my_broadcast"+viewpager_selected_position);
            sendBroadcast(intent);
        }
    }

    @Override
    public void getDate(CallackModel model) {
        dismissLoadingDialog();
        if(model!=null){
            doSubmit(model);
        }else{
            doIntent();
        }

    }
    private void doSubmit(final CallackModel model) {
        // Every result field of the model is sent in one call, tagged with this session's
        // current_time.
        CommonController.getInstance().updateAssessment(mContext, model.getId(),current_time,model.getType(),model.getC1T1(),model.getC1T2(),model.getRemark_C1(),
                model.getC2T1(), model.getC2T2(), model.getRemark_C2(),
                model.getC3T1(),model.getRemark_C3(),model.getBorg_C3(),
                model.getC4T1(),model.getBorg_C4(),model.getRemark_C4(),
                model.getC5T1(),model.getBorg_C5(),model.getRemark_C5(),
                model.getC6T1(),model.getC6T2(),model.getRemark_C6(),
                model.getC7T1(), model.getC7T2(),model.getRemark_C7(),
                model.getDoctorName(),model.getUserid(),model.getAccess_token(),
                model.getB3T1(),model.getB3T2(),model.getRemark_B3(),
                model.getB4T1(),model.getBorg_B4(),model.getRemark_B4(),
                model.getF2T1(), model.getF2T2(),model.getRemark_F2(),
                model.getF1T1(),model.getF1T2(),model.getRemark_F1(),
                model.getC2T11(),model.getBorg_C2(),model.getBorg_C21(),model.getRemark_C21(),
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        L.e(data);
                        // parseStateCode decides success from the response body, so a reply that
                        // arrives but reports an error takes the toast branch instead.
                        if (JsonUtil.parseStateCode(data)) {
                            // The entry is the session time joined to the user id, for example
                            // "T=7" for time T and user 7. This non-empty cache is what lets
                            // doIntent proceed.
                            MyApplication.getInstance().addSubmitDates(current_time+"="+model.getUserid() );//缓存当前使用者提交了信息
                            // A zero delay posts doIntent to this thread's looper, so it runs
                            // after the current callback returns.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doIntent();
                                }
                            }, 0);

                        } else {
                            tastyToast(mContext, JsonUtil.ShowMessage(data));
                        }
                    }

                    @Override
                    public void onFailed() {
                        // The loading dialog is already gone; the toast asks for another 完成.
                        L.e("failed");
                        tastyToast(mContext, "提交失败,请重试");
                    }
                });
    }

    private void doIntent(){
        // With nothing cached for any person, the report cannot be built and only a toast is
        // shown.
        if (MyApplication.getInstance().getsubmitDates().isEmpty()){
            tastyToast(mContext,"当前没有可用信息提交");
            }else if(spinnerDate.size()>1) {
                new YesOrNODialog(mContext, "提示", "点击确定将提交全部人员，并生成报告详情", "", "", new DialogActionAbstract() {
                    @Override
                    public void rightAction(Dialog dialog) {
                        startActivityWithNoData(mContext, ReportDetailActivity4.class);//进入报告详情页面
                        finish();
                    }

                    @Override
                    public void leftAction(Dialog dialog) {

                    }
                }).show();
          }else{
              new YesOrNODialog(mContext, "提示", "确定提交将结束本次评估，并生成报告详情", "", "", new DialogActionAbstract() {
                    @Override
                    public void rightAction(Dialog dialog) {
                        startActivityWithNoData(mContext, ReportDetailActivity3.class);//进入报告详情页面
                        finish();
                    }

                    @Override
                    public void leftAction(Dialog dialog) {

                    }
                }).show();
            }
        }
}
