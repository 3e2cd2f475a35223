/*
 * Binds ContentFragment3's nine view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.activity.unarmed.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

public class ContentFragment3_ViewBinding implements Unbinder {
  private ContentFragment3 target;

  @UiThread
  public ContentFragment3_ViewBinding(ContentFragment3 target, View source) {
    this.target = target;

    target.llClock1 = Utils.findRequiredViewAsType(source, R.id.ll_clock1, "field 'llClock1'", LinearLayout.class);
    target.llClock2 = Utils.findRequiredViewAsType(source, R.id.ll_clock2, "field 'llClock2'", LinearLayout.class);
    target.tvBest3 = Utils.findRequiredViewAsType(source, R.id.tv_best3, "field 'tvBest3'", TextView.class);
    target.etFirst3 = Utils.findRequiredViewAsType(source, R.id.et_first3, "field 'etFirst3'", EditText.class);
    target.etSecond3 = Utils.findRequiredViewAsType(source, R.id.et_second3, "field 'etSecond3'", EditText.class);
    target.tvResult3 = Utils.findRequiredViewAsType(source, R.id.tv_result3, "field 'tvResult3'", TextView.class);
    target.tvBorg4 = Utils.findRequiredViewAsType(source, R.id.tv_borg4, "field 'tvBorg4'", TextView.class);
    target.et_remark3 = Utils.findRequiredViewAsType(source, R.id.et_remark3, "field 'et_remark3'", EditText.class);
    target.imageProject3 = Utils.findRequiredViewAsType(source, R.id.image_project3, "field 'imageProject3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment3 target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment instance lives on.
    target.llClock1 = null;
    target.llClock2 = null;
    target.tvBest3 = null;
    target.etFirst3 = null;
    target.etSecond3 = null;
    target.tvResult3 = null;
    target.tvBorg4 = null;
    target.et_remark3 = null;
    target.imageProject3 = null;
  }
}
