/*
 * Lets the user search a paged patient list, tick up to six patients, and either open one
 * patient's assessment screen or hand the ticked patients back to the caller. Searches go through
 * doThread, which requests page currentPage (20 rows) with searchContext. It marks rows already in
 * selected_datalist as checked and on top, sorts each page and adds it to datalist, the list the
 * adapter shows. Ticking and unticking keeps selected_num, each row's top flag and
 * selected_datalist in step and re-sorts datalist. Leaving by the back key or the back button
 * drops duplicate single ids and returns selected_datalist with RESULT_OK.
 */
package com.activity.unarmed.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.CustomView.ClearEditText;
import com.activity.unarmed.CustomView.ClearEditTextAbstract;
import com.activity.unarmed.R;
import com.activity.unarmed.adapter.PatientAdapter;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.bean.AssessBean;
import com.activity.unarmed.model.PatientBean;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.GsonUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.activity.unarmed.utils.StringUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择服务对象
 */
public class PatientSearchActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    /**
     * Holds the most recently created screen; assigned in onCreate.
     */
    public static PatientSearchActivity instance = null;

    @BindView(R.id.search_Back)
    ImageView mSearchBack;
    @BindView(R.id.Search_edit)
    ClearEditText mSearchEdit;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    @BindView(R.id.atSearch_recycleview)
    XRecyclerView mAtSearchRecycleview;
    @BindView(R.id.empty_view)
    TextView empty_view;
    /**
     * Text sent with every list request; the search key and search button set it from the box, and
     * the clear action resets it to an empty string.
     */
    String searchContext = "";
    /**
     * One-based page number sent to the server; each new search resets it to 1 and onLoadMore
     * increments it.
     */
    int currentPage = 1;
    /**
     * Count of ticked patients, seeded from the caller's SELECTED_NUM_FROM_HOME; the check handler
     * refuses new ticks once it reaches 6.
     */
    int selected_num = 0;
    private boolean isfirst = true;
    PatientAdapter mAdapter;
    /**
     * Rows shown by mAdapter; the first page replaces its contents and later pages are appended to
     * it.
     */
    List<PatientBean.RowsBean> datalist = new ArrayList<>();
    /**
     * Patients chosen so far; onCreate replaces it with the caller's list, the check handler grows
     * and shrinks it, and the back paths return it.
     */
    List<PatientBean.RowsBean> selected_datalist = new ArrayList<>();
    /**
     * Date window for the assessment history query: endtime is today as yyyy-MM-dd and begintime
     * is 30 days earlier.
     */
    private String begintime, endtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientsearch);
        instance = this;
        ButterKnife.bind(this);
        cache = BaseUtil.getLoginCached(mContext);
        Intent intent = getIntent();
        selected_num = intent.getIntExtra("SELECTED_NUM_FROM_HOME", 0);
        // The caller's list replaces the empty default, so earlier choices carry into this screen.
        selected_datalist = (List<PatientBean.RowsBean>) intent.getSerializableExtra("SELECTED_LIST_FROM_HOME");
        endtime = BaseUtil.getCurrentTimeyymmdd();
        begintime = getDateStr(endtime, 30);
        // Runs after ButterKnife.bind because initView uses the bound views.
        initView();
    }

    private void initView() {
        mSearchBack.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        // When the clear icon empties the box, the list reloads from page 1 with no search text.
        mSearchEdit.setAction(new ClearEditTextAbstract() {
            @Override
            public void action() {
                currentPage = 1;
                searchContext = "";
                doThread();
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; with an empty box it shows a toast
                // and falls through to return false, leaving the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    searchContext = mSearchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContext)) {
                        tastyToast(mContext, "输入框为空，请输入");
                    } else {
                        currentPage = 1;
                        doThread();
                        return true;
                    }
                }
                return false;
            }
        });
        mAtSearchRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
        mAtSearchRecycleview.setRefreshProgressStyle(0);
        mAtSearchRecycleview.setLoadingMoreProgressStyle(0);
        // With pull refresh off, further pages come only from the load-more callback onLoadMore.
        mAtSearchRecycleview.setPullRefreshEnabled(false);
        mAtSearchRecycleview.setLoadingListener(this);
        mAtSearchRecycleview.setFocusable(false);
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new PatientAdapter(mContext, datalist, R.layout.layout_patient_item);
        mAtSearchRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PatientBean.RowsBean data = datalist.get(position);
                // Tapping the row body, not its checkbox, starts the assessment flow for that one
                // patient.
                doget(data);
            }
        });

        mAdapter.setOnCheckItemClickListener(new PatientAdapter.OnCheckItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                L.e(selected_num);
                PatientBean.RowsBean data = datalist.get(position);
                // Below six ticks any row toggles. At six, only a ticked row may change, and only
                // to unticked; any other row gets the limit toast. For example, with selected_num
                // at 6, tapping a ticked row unchecks it, drops the count to 5 and calls
                // ReduceRefresh.
                if (selected_num < 6) {
                    data.setIscheck(!data.isIscheck());
                    // The checkbox inside the tapped item is set directly so it matches the flag
                    // before the list is redrawn.
                    CheckBox mCheckBox = view.findViewById(R.id.patient_checkBox);
                    mCheckBox.setChecked(data.isIscheck());
                    if (data.isIscheck()) {
                        ++selected_num;
                        addRefresh(data);
                    } else {
                        --selected_num;
                        ReduceRefresh(data);
                    }
                } else {
                    if (data.isIscheck()) {
                        // At the limit the row was ticked, so after this flip isIscheck is false
                        // and only the decrement branch below can run.
                        data.setIscheck(!data.isIscheck());
                        CheckBox mCheckBox = view.findViewById(R.id.patient_checkBox);
                        mCheckBox.setChecked(data.isIscheck());
                        if (data.isIscheck()) {
                            ++selected_num;
                            addRefresh(data);
                        } else {
                            --selected_num;
                            ReduceRefresh(data);
                        }
                    } else {
                        tastyToast(mContext, "最多选择6个");
                    }
                }
            }
        });
    }

    /**
     * Loads this patient's assessments between begintime and endtime. On a success state code it
     * opens AssessDetailActivity, passing the userid, when any history exists, and
     * AssessmentActivity otherwise. On failure it only logs.
     */
    private void doget(PatientBean.RowsBean data) {
        CommonController.getInstance().getAssessmentHistory(mContext, "http://assessapi.example/", data.getUserid(), begintime, endtime, new RequestResultListener() {
            @Override
            public void onSuccess(String pJson) {
                L.e(pJson);
                if (JsonUtil.parseStateCode(pJson)) {
                    List<AssessBean> assessList = JsonUtil.parseDataList(pJson, AssessBean.class);
                    MyApplication.getInstance().clearSubmitSet();
                    // Clearing first drops every ticked patient, so the next screen receives only
                    // the tapped one.
                    selected_datalist.clear();
                    selected_datalist.add(data);
                    if (assessList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", data.getUserid());
                        bundle.putSerializable("SELECTED_PATIENTLIST", (Serializable) selected_datalist);
                        Intent intent = new Intent(PatientSearchActivity.this, AssessDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SELECTED_PATIENTLIST", (Serializable) selected_datalist);
                        startActivityWithData(AssessmentActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFailed() {
                L.e("Assessment------->fail");
            }
        });
    }

    /**
     * Moves the row into the top group with a fresh timestamp, re-sorts datalist by RowsBean's
     * natural ordering, redraws and records the patient as selected.
     */
    private void addRefresh(PatientBean.RowsBean data) {
        data.setTop(1);
        data.setTime(System.currentTimeMillis());
        Collections.sort(datalist);
        mAdapter.notifyDataSetChanged();
        selected_datalist.add(data);
    }

    /**
     * Reverses addRefresh: clears the top flag, re-sorts, redraws, and removes selected entries
     * whose userid matches this patient.
     */
    private void ReduceRefresh(PatientBean.RowsBean data) {
        data.setTop(0);
        data.setTime(System.currentTimeMillis());
        Collections.sort(datalist);
        mAdapter.notifyDataSetChanged();
        String singleid = data.getUserid();
        for (int i = 0; i < selected_datalist.size(); i++) {
            if (singleid.equals(selected_datalist.get(i).getUserid())) {
                selected_datalist.remove(i);
            }
        }
    }

    /**
     * 页面返回监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the selection instead of using the default back handling; returning
        // true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //将集合中singleid相同的remove掉
            for (int i = 0; i < selected_datalist.size() - 1; i++) {
                // j walks down from the end to i+1, so removing index j leaves every lower index
                // valid and the first occurrence survives. For example, single ids [a, b, a]
                // become [a, b].
                for (int j = selected_datalist.size() - 1; j > i; j--) {
                    if (selected_datalist.get(j).getSingleId().equals(selected_datalist.get(i).getSingleId())) {
                        selected_datalist.remove(j);
                    }
                }
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RETRUN_RESULT", (Serializable) selected_datalist);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_Back:
                //将集合中singleid相同的remove掉
                for (int i = 0; i < selected_datalist.size() - 1; i++) {
                    for (int j = selected_datalist.size() - 1; j > i; j--) {
                        if (selected_datalist.get(j).getSingleId().equals(selected_datalist.get(i).getSingleId())) {
                            selected_datalist.remove(j);
                        }
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("RETRUN_RESULT", (Serializable) selected_datalist);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.search_tv:
                // The search button follows the same rules as the keyboard search action.
                searchContext = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(searchContext)) {
                    tastyToast(mContext, "输入框为空，请输入");
                } else {
                    currentPage = 1;
                    doThread();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 500 ms delay, reloads from page 1 and resets the tick counter to 0.
                currentPage = 1;
                selected_num = 0;
                doThread();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested with the current searchContext, and doThread appends its
        // rows.
        ++currentPage;
        doThread();
    }

    //得到n天以前的日期
    public static String getDateStr(String dateText, int days) {    //字符串时间 转 日期Date
        // Parses the text as yyyy-MM-dd and formats the shifted date back in the same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The 24L literals keep the product in long arithmetic. For example, 30 days is
        // 2,592,000,000 ms, which is beyond the int range.
        Date date2 = new Date(date.getTime() - days * 24L * 60L * 60L * 1000L);
        return new SimpleDateFormat("yyyy-MM-dd").format(date2);
    }

    /**
     * 网络请求
     */
    private void doThread() {
        // Closes the soft keyboard before each request.
        hideInput();
        // Requests page currentPage of 20 rows filtered by searchContext from InitPage, under the
        // cached base URL and access token.
        CommonController.getInstance().getPatientList(mContext, cache.getHG_BS_DICT_CONTENT()+"api/doctor/InitPage?access_token="+cache.getAccess_token(), currentPage + "", "20", searchContext, new RequestResultListener() {
            @Override
            public void onSuccess(String s) {
                L.e(s);
                // Every response ends the refresh indicator, even an empty one.
                mAtSearchRecycleview.refreshComplete();
                if (!TextUtils.isEmpty(s)) {
                    JSONObject obj = null;
                    List<PatientBean.RowsBean> data = null;
                    try {
                        obj = new JSONObject(s);
                        // A JSONException leaves data null, so the response takes the no-data
                        // branch below.
                        data = GsonUtil.getObject(obj.toString(), PatientBean.class).getRows();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (data != null && data.size() > 0) {
                        // Page 1 replaces the shown rows; later pages append.
                        if (currentPage == 1) {
                            datalist.clear();
                        }
                        //加入之前选中的集合
                        if (selected_datalist != null && selected_datalist.size() > 0) {
                            // Rows already chosen are matched by userid and marked checked and on
                            // top, so earlier choices stay ticked across searches and pages.
                            for (PatientBean.RowsBean temp_single : selected_datalist) {
                                for (PatientBean.RowsBean temp_data : data) {
                                    if (temp_single.getUserid().equals(temp_data.getUserid())) {
                                        temp_data.setIscheck(true);
                                        temp_data.setTop(1);
                                        temp_data.setTime(System.currentTimeMillis());
                                        try {
                                            temp_data.setAge_str(BaseUtil.getAgeFromBirthTime(temp_data.getBirthday()) + "岁");
                                        } catch (Exception e) {
                                            temp_data.setAge_str("");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                            // Every row gets an age label from its birthday followed by 岁; if that
                            // fails, the row gets an empty label and the rest of the page still
                            // loads.
                            for (PatientBean.RowsBean obj1 : data) {
                                try {
                                    obj1.setAge_str(BaseUtil.getAgeFromBirthTime(obj1.getBirthday()) + "岁");
                                } catch (Exception e) {
                                    obj1.setAge_str("");
                                    e.printStackTrace();
                                }
                            }

                        // Each page is sorted on its own before being appended, so the order holds
                        // within a page, not across pages.
                        Collections.sort(data);
                        datalist.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than 20 rows is treated as the last; for example, 13 rows
                        // on page 3 stops further loading.
                        if (data.size() < 20) {
                            mAtSearchRecycleview.loadMoreComplete();
                            mAtSearchRecycleview.setNoMore(true);
                        }
                    } else {
                        // An empty first page shows the empty view, naming searchContext when
                        // there is one; any empty page turns off load more.
                        if (currentPage == 1) {
                            mAtSearchRecycleview.setEmptyView(empty_view);
                            if (StringUtil.isEmpty(searchContext)) {
                                empty_view.setText("暂无数据\n请点击重试");
                            } else {
                                empty_view.setText("当前未找到关于“ " + searchContext + " ”的数据\n点击重试");
                            }
                            datalist.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mAtSearchRecycleview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onFailed() {
                L.e("getPatientList------->fail");
                // A failed request ends both indicators and turns off load more, so no further
                // pages load.
                mAtSearchRecycleview.refreshComplete();
                mAtSearchRecycleview.loadMoreComplete();
                mAtSearchRecycleview.setNoMore(true);
            }
        });
    }
}
