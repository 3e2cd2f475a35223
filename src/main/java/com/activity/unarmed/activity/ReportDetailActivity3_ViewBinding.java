/*
 * Binds ReportDetailActivity3's recycleviewReport from a view tree and clears it on unbind.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReportDetailActivity3_ViewBinding implements Unbinder {
  private ReportDetailActivity3 target;

  @UiThread
  public ReportDetailActivity3_ViewBinding(ReportDetailActivity3 target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity3_ViewBinding(ReportDetailActivity3 target, View source) {
    this.target = target;

    // Throws if the view with R.id.recycleview_report is missing or is not an XRecyclerView.
    target.recycleviewReport = Utils.findRequiredViewAsType(source, R.id.recycleview_report, "field 'recycleviewReport'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity3 target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewReport = null;
  }
}
