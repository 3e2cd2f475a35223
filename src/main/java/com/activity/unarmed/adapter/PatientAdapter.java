/*
 * Binds patient rows: name, user name, age, gender, a selection checkbox and a pinned-row
 * background. Taps on the checkbox area are passed to an outside listener together with the row
 * position. The adapter only displays the isIscheck flag and never changes it, so the listener
 * must update the item and refresh the list for the tick to change.
 */
package com.activity.unarmed.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.base.BaseViewHolder;
import com.activity.unarmed.model.PatientBean;

import java.util.List;

public class PatientAdapter extends BaseAdapter<PatientBean.RowsBean> {


    List<PatientBean.RowsBean> datalist;

    public PatientAdapter(Context context, List<PatientBean.RowsBean> data, int layoutResId) {
        super(context, data, layoutResId);
        datalist = data;

    }

    @Override
    protected void convert(final Context mContext, BaseViewHolder holder, PatientBean.RowsBean item, final int select_position) {
        TextView sex;
        CheckBox checkBox;
        LinearLayout ll_checkbox;
        // Failures while setting the three texts are caught and printed, so gender, checkbox and
        // background still get bound.
        try {
            holder.setText(R.id.patient_name, item.getRealName()).setText(R.id.patient_number, item.getUserName())
                    .setText(R.id.patient_age, item.getAge_str());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sex = holder.getView(R.id.patient_sex);
        // A true gender shows 男 and false shows 女.
        if (item.isGender()) {
            sex.setText("男");
        } else {
            sex.setText("女");
        }

        checkBox = holder.getView(R.id.patient_checkBox);
        ll_checkbox = holder.getView(R.id.ll_checkbox);
        checkBox.setChecked(item.isIscheck());
        // The click is taken on the surrounding layout rather than the CheckBox. The listener
        // field is read at tap time, so setOnCheckItemClickListener must have been called by then.
        ll_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckItemClickListener.onItemClick(view, select_position);
            }
        });

        RelativeLayout rl_bg_patient_item=holder.getView(R.id.rl_bg_patient_item);
        // Only a top value of 1 gets the tinted background. Both branches set a colour, so a
        // reused row drops an earlier highlight.
        if(item.getTop()==1){
            rl_bg_patient_item.setBackgroundColor(Color.parseColor("#d3e7db"));
        }else{
            rl_bg_patient_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private OnCheckItemClickListener onCheckItemClickListener;

    /**
     * 设置选择事件监听
     */
    public void setOnCheckItemClickListener(OnCheckItemClickListener onCheckItemClickListener) {
        this.onCheckItemClickListener = onCheckItemClickListener;
    }

    /**
     * 条目勾选区域的点击回调
     */
    public interface OnCheckItemClickListener {
        void onItemClick(View v, int position);
    }
}
