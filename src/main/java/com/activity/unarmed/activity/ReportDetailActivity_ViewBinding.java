/*
 * Connects ReportDetailActivity's view fields to the views in its layout by id and clears them on
 * unbind. The two-argument constructor looks up each field once in the given root: the toolbar
 * controls, pairs of data and assess TextViews that share an id suffix, and one EditText. unbind
 * nulls the same 34 fields and drops the target, so the bindings can be released only once.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

/**
 * Implements Unbinder, so the owner can release every binding with a single unbind call.
 */
public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ReportDetailActivity target;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source. The lookups run in order, and the first missing view stops the constructor, leaving
    // the later fields unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWebNeed = Utils.findRequiredViewAsType(source, R.id.tv_webNeed, "field 'tvWebNeed'", TextView.class);
    // toolbarLine is looked up without a type, so it stays a plain View.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
    target.backToolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'backToolbar'", Toolbar.class);
    // From here the TextViews come in data/assess pairs with the same id suffix, such as data_qbsz
    // and assess_qbsz.
    target.dataQbsz = Utils.findRequiredViewAsType(source, R.id.data_qbsz, "field 'dataQbsz'", TextView.class);
    target.assessQbsz = Utils.findRequiredViewAsType(source, R.id.assess_qbsz, "field 'assessQbsz'", TextView.class);
    target.dataDtzyzl = Utils.findRequiredViewAsType(source, R.id.data_dtzyzl, "field 'dataDtzyzl'", TextView.class);
    target.assessDtzyzl = Utils.findRequiredViewAsType(source, R.id.assess_dtzyzl, "field 'assessDtzyzl'", TextView.class);
    target.dataZqzjs = Utils.findRequiredViewAsType(source, R.id.data_zqzjs, "field 'dataZqzjs'", TextView.class);
    target.assessZqzjs = Utils.findRequiredViewAsType(source, R.id.assess_zqzjs, "field 'assessZqzjs'", TextView.class);
    target.data10snzwtkh = Utils.findRequiredViewAsType(source, R.id.data_10snzwtkh, "field 'data10snzwtkh'", TextView.class);
    target.assess10snzwtkh = Utils.findRequiredViewAsType(source, R.id.assess_10snzwtkh, "field 'assess10snzwtkh'", TextView.class);
    target.data30syzzlzx = Utils.findRequiredViewAsType(source, R.id.data_30syzzlzx, "field 'data30syzzlzx'", TextView.class);
    target.assess30syzzlzx = Utils.findRequiredViewAsType(source, R.id.assess_30syzzlzx, "field 'assess30syzzlzx'", TextView.class);
    target.dataXbszl = Utils.findRequiredViewAsType(source, R.id.data_xbszl, "field 'dataXbszl'", TextView.class);
    target.assessXbszl = Utils.findRequiredViewAsType(source, R.id.assess_xbszl, "field 'assessXbszl'", TextView.class);
    target.dataWl = Utils.findRequiredViewAsType(source, R.id.data_wl, "field 'dataWl'", TextView.class);
    target.assessWl = Utils.findRequiredViewAsType(source, R.id.assess_wl, "field 'assessWl'", TextView.class);
    // reportRecord is the only EditText among these fields.
    target.reportRecord = Utils.findRequiredViewAsType(source, R.id.report_record, "field 'reportRecord'", EditText.class);
    // The pairs after reportRecord follow the same data/assess pattern, each with its own suffix.
    target.dataDtzl = Utils.findRequiredViewAsType(source, R.id.data_dtzl, "field 'dataDtzl'", TextView.class);
    target.assessDtzl = Utils.findRequiredViewAsType(source, R.id.assess_dtzl, "field 'assessDtzl'", TextView.class);
    target.dataZyqssy = Utils.findRequiredViewAsType(source, R.id.data_zyqssy, "field 'dataZyqssy'", TextView.class);
    target.assessZyqssy = Utils.findRequiredViewAsType(source, R.id.assess_zyqssy, "field 'assessZyqssy'", TextView.class);
    target.data30ssbqqsy = Utils.findRequiredViewAsType(source, R.id.data_30ssbqqsy, "field 'data30ssbqqsy'", TextView.class);
    target.assess30ssbqqsy = Utils.findRequiredViewAsType(source, R.id.assess_30ssbqqsy, "field 'assess30ssbqqsy'", TextView.class);
    target.dataZbsy = Utils.findRequiredViewAsType(source, R.id.data_zbsy, "field 'dataZbsy'", TextView.class);
    target.assessZbsy = Utils.findRequiredViewAsType(source, R.id.assess_zbsy, "field 'assessZbsy'", TextView.class);
    target.dataQsxzsy = Utils.findRequiredViewAsType(source, R.id.data_qsxzsy, "field 'dataQsxzsy'", TextView.class);
    target.assessQsxzsy = Utils.findRequiredViewAsType(source, R.id.assess_qsxzsy, "field 'assessQsxzsy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so the field can be nulled before the views are released; a
    // second call finds null and throws.
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so none of these 34 fields still
    // points to a view after unbind.
    target.ivBack = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvWebNeed = null;
    target.toolbarLine = null;
    target.backToolbar = null;
    target.dataQbsz = null;
    target.assessQbsz = null;
    target.dataDtzyzl = null;
    target.assessDtzyzl = null;
    target.dataZqzjs = null;
    target.assessZqzjs = null;
    target.data10snzwtkh = null;
    target.assess10snzwtkh = null;
    target.data30syzzlzx = null;
    target.assess30syzzlzx = null;
    target.dataXbszl = null;
    target.assessXbszl = null;
    target.dataWl = null;
    target.assessWl = null;
    target.reportRecord = null;
    target.dataDtzl = null;
    target.assessDtzl = null;
    target.dataZyqssy = null;
    target.assessZyqssy = null;
    target.data30ssbqqsy = null;
    target.assess30ssbqqsy = null;
    target.dataZbsy = null;
    target.assessZbsy = null;
    target.dataQsxzsy = null;
    target.assessQsxzsy = null;
  }
}
