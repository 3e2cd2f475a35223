/*
 * A patient search screen: tapping OK sends the trimmed text as the query of a patient list
 * request for page "1" with rows "20". Each returned row becomes a plain TextView in llSearch and
 * replaces the earlier results. The no-result tip shows only when the loop added nothing. The
 * session cache, loaded in onCreate, gives the base URL and access token, so it must be loaded
 * before any search runs.
 */
package com.activity.unarmed.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.model.PatientBean;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.GsonUtil;

/**
 * Finds the doctor's patients whose name, phone or ID holds the typed text.
 */
public class SearchUserActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlNoResultTip)
    RelativeLayout rlNoResultTip;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        ButterKnife.bind(this);
        // cache is the inherited field from BaseActivity, and search reads it for every request,
        // so it is set before the button gets its listener.
        cache = BaseUtil.getLoginCached(mContext);
        toolbar.setTitle("搜索");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of spaces alone count as empty, so it gets the prompt
                // instead of a request.
                search(etSearch.getText().toString().trim());
            }
        });
    }

    private void search(final String text) {
        // With empty input there is a toast and nothing is sent, so the old results stay.
        if (TextUtils.isEmpty(text)) {
            tastyToast(mContext, "请输入搜索内容");
            return;
        }
        hideInput();
        // The URL is the cache's HG_BS_DICT_CONTENT, then "api/doctor/InitPage?access_token=",
        // then the token; the typed text goes as the q argument.
        CommonController.getInstance().getPatientList(mContext, cache.getHG_BS_DICT_CONTENT() + "api/doctor/InitPage?access_token=" + cache.getAccess_token(), "1", "20", text, new RequestResultListener() {
            @Override
            public void onSuccess(String s) {
                // getObject gives null for a body that does not parse, and the null check below
                // then leaves the list empty so the tip shows.
                PatientBean page = GsonUtil.getObject(s, PatientBean.class);
                // Old results are cleared first so that two searches in a row do not stack their
                // rows.
                llSearch.removeAllViews();
                if (page != null && page.getRows() != null) {
                    for (PatientBean.RowsBean row : page.getRows()) {
                        TextView item = new TextView(mContext);
                        item.setPadding(36, 24, 36, 24);
                        item.setTextSize(16);
                        // A row reads as real name, a gender mark (男 when isGender is true) and
                        // user name, with two spaces between each.
                        item.setText(row.getRealName() + "  " + (row.isGender() ? "男" : "女") + "  " + row.getUserName());
                        llSearch.addView(item);
                    }
                }
                // The child count after the loop decides the tip, so a null page, null rows and an
                // empty page all show it.
                rlNoResultTip.setVisibility(llSearch.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                // The message is set even when the tip stays hidden, so it always names the latest
                // query.
                tvMsg.setText("未找到与“" + text + "”相关的患者");
            }

            @Override
            public void onFailed() {
                // On a failed transport the earlier results and tip stay as they were.
                tastyToast(mContext, "搜索失败，请重试");
            }
        });
    }
}
