/*
 * Fills a report row from a Report4Model whose values and grades are already computed. Each test's
 * value and grade go into paired views, followed by a remark. Nothing is derived here: every view
 * is set straight from a getter on each bind, so a reused row never keeps text from an earlier
 * item.
 */
package com.activity.unarmed.adapter;

import android.content.Context;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.base.BaseViewHolder;
import com.activity.unarmed.model.Report4Model;

import java.util.List;

public class MultiReportAdapter extends BaseAdapter<Report4Model> {

    List<Report4Model> datalist;

    public MultiReportAdapter(Context context, List<Report4Model> data, int layoutResId) {
        super(context, data, layoutResId);
        datalist = data;
    }

    @Override
    protected void convert(Context mContext, BaseViewHolder holder, Report4Model item, int select_position) {
        // In this adapter the row's check-time view holds the person's name, and the name view
        // gets the fixed label 姓名.
        holder.setText(R.id.item_report_name, "姓名");
        holder.setText(R.id.item_report_checktime, item.getName());
        // Each pair below writes a test's value and then its grade. The data_ views take values
        // and the assess_ views take grades.
        holder.setText(R.id.item_report_qbsz, item.getQbsz_value());
        holder.setText(R.id.item_report_qbsz_result, item.getQbsz_level());
        holder.setText(R.id.item_report_dtzyzl, item.getDtzycs_value());
        holder.setText(R.id.item_report_dtzyzl_result, item.getDtzycs_level());
        holder.setText(R.id.item_report_zqzjs, item.getZq_value());
        holder.setText(R.id.item_report_zqzjs_result, item.getZq_level());
        holder.setText(R.id.item_report_10s, item.getS10_value());
        holder.setText(R.id.item_report_10s_result, item.getS10_level());
        holder.setText(R.id.item_report_30s, item.getS30_value());
        holder.setText(R.id.item_report_30s_result, item.getS30_level());
        holder.setText(R.id.item_report_xbszl, item.getXbszl_value());
        holder.setText(R.id.item_report_xbszl_result, item.getXbszl_level());
        holder.setText(R.id.item_report_wl, item.getWl_value());
        holder.setText(R.id.item_report_wl_result, item.getWl_level());
        holder.setText(R.id.data_30ssbqqsy, item.getS30sbqqsy_value());
        holder.setText(R.id.assess_30ssbqqsy, item.getS30sbqqsy_level());
        holder.setText(R.id.data_zyqssy, item.getZyqssy_value());
        holder.setText(R.id.assess_zyqssy, item.getZyqssy_level());
        holder.setText(R.id.data_zbsy, item.getZbsy_value());
        holder.setText(R.id.assess_zbsy, item.getZbsy_level());
        holder.setText(R.id.data_dtzl, item.getDtzl_value());
        holder.setText(R.id.assess_dtzl, item.getDtzl_level());
        holder.setText(R.id.data_qsxzsy, item.getM24_value());
        holder.setText(R.id.assess_qsxzsy, item.getM24_level());

        // The remark is also set on every bind, so an empty remark clears whatever an earlier item
        // left in this view.
        holder.setText(R.id.item_report_remark, item.getRemark());
    }
}
