/*
 * Builds one report row per check from its raw assessment records. Each record's type picks the
 * value and grade views it fills, and remarks from all records are joined into one text block.
 * Two-trial tests show both trials as a/b with a unit and grade each non-empty trial through
 * ResultUtil. Some tests are graded by age and gender, others by gender only, and several types
 * get the fixed text 暂无分级 instead of a grade. The shared result field is rebuilt from empty in
 * each graded case, so no grade carries into the next record or row.
 */
package com.activity.unarmed.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseAdapter;
import com.activity.unarmed.base.BaseViewHolder;
import com.activity.unarmed.base.ResultUtil;
import com.activity.unarmed.bean.AssessBean;
import com.activity.unarmed.utils.StringUtil;

import java.util.List;

public class ReportAdapter extends BaseAdapter<AssessBean> {

    List<AssessBean> datalist;

    public ReportAdapter(Context context, List<AssessBean> data, int layoutResId) {
        super(context, data, layoutResId);
        datalist = data;
    }

    /**
     * Scratch buffer for grade text, shared by all rows. Each graded case resets it before
     * appending, which is what keeps rows independent of each other.
     */
    String result = "";

    @Override
    protected void convert(Context mContext, BaseViewHolder holder, AssessBean item, int select_position) {
        List<AssessBean.AssessmentsBean> assessments = item.getAssessments();
        // Collects remarks across all of this check's records in record order. Each non-empty
        // remark is added as its label, a colon, the text and a newline.
        StringBuilder remark = new StringBuilder();
        holder.setText(R.id.item_report_checktime, item.getCheckTime());
        // A reused row still holds the previous check's tests, so every value and grade is emptied
        // first and only this check's tests fill theirs below.
        for (int id : new int[]{R.id.item_report_qbsz, R.id.item_report_qbsz_result, R.id.item_report_dtzyzl,
                R.id.item_report_dtzyzl_result, R.id.item_report_zqzjs, R.id.item_report_zqzjs_result,
                R.id.item_report_10s, R.id.item_report_10s_result, R.id.item_report_30s, R.id.item_report_30s_result,
                R.id.item_report_xbszl, R.id.item_report_xbszl_result, R.id.item_report_wl, R.id.item_report_wl_result,
                R.id.data_30ssbqqsy, R.id.assess_30ssbqqsy, R.id.data_zyqssy, R.id.assess_zyqssy, R.id.data_zbsy,
                R.id.assess_zbsy, R.id.data_dtzl, R.id.assess_dtzl, R.id.data_qsxzsy, R.id.assess_qsxzsy}) {
            holder.setText(id, "");
        }

        // Each record fills only the views for its own type. A type matching no case sets nothing,
        // so its cells stay empty from the clearing above. If two records share a type, the later
        // record overwrites the earlier values.
        for (AssessBean.AssessmentsBean assessment : assessments) {

            String type = assessment.getType();
            // A String switch matches exactly and is case-sensitive. A null type throws
            // NullPointerException.
            switch (type){
                case "QBSZCS":
                    // Values are joined by plain string concatenation, so trials 20 and 22 show as
                    // 20/22cm, and a null trial shows as the text null.
                    holder.setText(R.id.item_report_qbsz, assessment.getC1T1()+"/"+assessment.getC1T2()+"cm");

                    if (!TextUtils.isEmpty(assessment.getRemark_C1())){
                        remark.append("前臂伸展测试:"+assessment.getRemark_C1()+"\n");
                    }

                    result = "";
                    // A slash is added only after a non-empty first trial. Both trials present
                    // gives g1/g2, only the first gives g1/, only the second gives g2, and neither
                    // gives an empty grade.
                    if (!StringUtil.isEmpty(assessment.getC1T1())){
                        // Age is parsed with Integer.parseInt, so a non-numeric or empty age
                        // throws NumberFormatException. This test grades by age and gender, while
                        // updateResult2 to updateResult4 take gender only.
                        result = result +  ResultUtil.updateResult1(assessment.getC1T1(),Integer.parseInt(assessment.getAge()),assessment.getGender());
                        result = result + "/";
                    }
                    if (!StringUtil.isEmpty(assessment.getC1T2())){
                        result = result + ResultUtil.updateResult1(assessment.getC1T2(),Integer.parseInt(assessment.getAge()),assessment.getGender());
                    }

                    holder.setText(R.id.item_report_qbsz_result, result);
                    break;

                case "DYZYZL":

                    holder.setText(R.id.item_report_dtzyzl, assessment.getC2T1()+"/"+assessment.getC2T2()+"s");

                    if (!TextUtils.isEmpty(assessment.getRemark_C2())){
                        remark.append("单腿睁眼站立:"+assessment.getRemark_C2()+"\n");
                    }

                    result = "";
                    if (!StringUtil.isEmpty(assessment.getC2T1())){
                        result = result +  ResultUtil.updateResult2(assessment.getC2T1(),assessment.getGender());
                        result = result + "/";
                    }
                    if (!StringUtil.isEmpty(assessment.getC2T2())){
                        result = result + ResultUtil.updateResult2(assessment.getC2T2(),assessment.getGender());
                    }

                    holder.setText(R.id.item_report_dtzyzl_result, result);
                    break;

                case "ZQZJSCS":

                    // Single-trial tests show one value with its unit, and their grade stays empty
                    // when that trial is empty.
                    holder.setText(R.id.item_report_zqzjs, assessment.getC3T1()+"s");

                    if (!TextUtils.isEmpty(assessment.getRemark_C3())){
                        remark.append("站起-走计时:"+assessment.getRemark_C3()+"\n");
                    }

                    result = "";
                    if (!StringUtil.isEmpty(assessment.getC3T1())){
                        result = result +  ResultUtil.updateResult3(assessment.getC3T1(),assessment.getGender());
                    }

                    holder.setText(R.id.item_report_zqzjs_result, result);
                    break;

                case "10MNZWTKH":

                    // The value carries 个 as its unit here and 次 for the chair test. Grading
                    // follows the same single-trial rule.
                    holder.setText(R.id.item_report_10s, assessment.getC4T1()+"个");

                    if (!TextUtils.isEmpty(assessment.getRemark_C4())){
                        remark.append("10s内座位腿开合:"+assessment.getRemark_C4()+"\n");
                    }

                    result = "";
                    if (!StringUtil.isEmpty(assessment.getC4T1())){
                        result = result +  ResultUtil.updateResult4(assessment.getC4T1(),assessment.getGender());
                    }

                    holder.setText(R.id.item_report_10s_result, result);
                    break;

                case "30YZSY":

                    holder.setText(R.id.item_report_30s, assessment.getC5T1()+"次");

                    if (!TextUtils.isEmpty(assessment.getRemark_C5())){
                        remark.append("30s椅子站立坐下:"+assessment.getRemark_C5()+"\n");
                    }

                    result = "";
                    if (!StringUtil.isEmpty(assessment.getC5T1())){
                        // This single-trial test also needs the age, so the same parse rule
                        // applies.
                        result = result +  ResultUtil.updateResult5(assessment.getC5T1(),Integer.parseInt(assessment.getAge()),assessment.getGender());
                    }

                    holder.setText(R.id.item_report_30s_result, result);
                    break;

                case "XBSZL":

                    holder.setText(R.id.item_report_xbszl, assessment.getC6T1()+"/"+assessment.getC6T2()+"kgw");

                    if (!TextUtils.isEmpty(assessment.getRemark_C6())){
                        remark.append("膝部伸展力:"+assessment.getRemark_C6()+"\n");
                    }

                    result = "";
                    if (!StringUtil.isEmpty(assessment.getC6T1())){
                        // The knee test grades both trials by age and gender, with the same slash
                        // rule as the forearm test.
                        result = result +  ResultUtil.updateResult6(assessment.getC6T1(),Integer.parseInt(assessment.getAge()),assessment.getGender());
                        result = result + "/";
                    }
                    if (!StringUtil.isEmpty(assessment.getC6T2())){
                        result = result + ResultUtil.updateResult6(assessment.getC6T2(),Integer.parseInt(assessment.getAge()),assessment.getGender());
                    }

                    holder.setText(R.id.item_report_xbszl_result, result);
                    break;

                case "WL":

                    holder.setText(R.id.item_report_wl, assessment.getC7T1()+"/"+assessment.getC7T2()+"kg");

                    if (!TextUtils.isEmpty(assessment.getRemark_C7())){
                        remark.append("握力:"+assessment.getRemark_C7()+"\n");
                    }

                    // Grip strength and every type after it get fixed placeholder text instead of
                    // a computed grade.
                    holder.setText(R.id.item_report_wl_result, "暂无分级");
                    break;

                case "30SABT":

                    holder.setText(R.id.data_30ssbqqsy, assessment.getC2T1()+"/"+assessment.getC2T11()+"cm");

                    if (!TextUtils.isEmpty(assessment.getRemark_C21())){
                        remark.append("30秒手臂屈曲试验:"+assessment.getRemark_C21()+"\n");
                    }

                    holder.setText(R.id.assess_30ssbqqsy, "暂无分级");
                    break;
                case "CFT":

                    holder.setText(R.id.data_zyqssy, assessment.getF1T1()+"/"+assessment.getF1T2()+"cm");

                    if (!TextUtils.isEmpty(assessment.getRemark_F1())){
                        remark.append("坐椅前伸试验:"+assessment.getRemark_F1()+"\n");
                    }

                    holder.setText(R.id.assess_zyqssy, "暂无分级");
                    break;
                case "CBT":

                    holder.setText(R.id.data_zbsy, assessment.getF2T1()+"/"+assessment.getF2T2()+"cm");

                    if (!TextUtils.isEmpty(assessment.getRemark_F2())){
                        remark.append("抓背试验:"+assessment.getRemark_F2()+"\n");
                    }

                    holder.setText(R.id.assess_zbsy, "暂无分级");
                    break;
                case "OLS-CEOLS":

                    holder.setText(R.id.data_dtzl, assessment.getB3T1()+"/"+assessment.getB3T2()+"s");

                    if (!TextUtils.isEmpty(assessment.getRemark_B3())){
                        remark.append("单脚站立-闭眼单脚站立:"+assessment.getRemark_B3()+"\n");
                    }

                    holder.setText(R.id.assess_dtzl, "暂无分级");
                    break;
                case "SWTE":

                    holder.setText(R.id.data_qsxzsy, assessment.getB4T1()+"s");

                    if (!TextUtils.isEmpty(assessment.getRemark_B4())){
                        remark.append("2.4m起身行走试验:"+assessment.getRemark_B4()+"\n");
                    }

                    holder.setText(R.id.assess_qsxzsy, "暂无分级");
                    break;
            }
        }

        // Written after all records are processed, so the row shows remarks from every record, or
        // empty text when none had a remark.
        holder.setText(R.id.item_report_remark, remark.toString());

    }
}
