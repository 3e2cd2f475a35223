/*
 * Binds each AssessBean to one list row by writing only its check time into the date view. The
 * base adapter handles inflation and holder reuse, and datalist keeps the same list object it was
 * given.
 */
package com.activity.unarmed.adapter;

import android.content.Context;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.base.BaseViewHolder;
import com.activity.unarmed.bean.AssessBean;

import java.util.List;

public class AssessAdapter extends BaseAdapter<AssessBean> {

    List<AssessBean> datalist;

    public AssessAdapter(Context context, List<AssessBean> data, int layoutResId) {
        super(context, data, layoutResId);
        datalist = data;
    }

    @Override
    protected void convert(Context mContext, BaseViewHolder holder, AssessBean item, int select_position) {
        holder.setText(R.id.date, item.getCheckTime());
    }
}
