/*
 * Connects ContentFragment6's annotated view fields to views in an inflated layout, and clears
 * them again. The constructor looks up each id under the given root view and casts it to the
 * field's type, and unbind sets the same fields to null. ButterKnife.bind returns this object to
 * the fragment, which calls unbind in onDestroyView.
 */
package com.activity.unarmed.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

public class ContentFragment6_ViewBinding implements Unbinder {
  private ContentFragment6 target;

  @UiThread
  public ContentFragment6_ViewBinding(ContentFragment6 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or has another view
    // type, so the layout must contain all ten views.
    target.etLeftFirst6 = Utils.findRequiredViewAsType(source, R.id.et_left_first6, "field 'etLeftFirst6'", EditText.class);
    target.etLeftSecond6 = Utils.findRequiredViewAsType(source, R.id.et_left_second6, "field 'etLeftSecond6'", EditText.class);
    target.etRightFirst6 = Utils.findRequiredViewAsType(source, R.id.et_right_first6, "field 'etRightFirst6'", EditText.class);
    target.etRightSecond6 = Utils.findRequiredViewAsType(source, R.id.et_right_second6, "field 'etRightSecond6'", EditText.class);
    target.tvLeftBest6 = Utils.findRequiredViewAsType(source, R.id.tv_left_best6, "field 'tvLeftBest6'", TextView.class);
    target.tvRightBest6 = Utils.findRequiredViewAsType(source, R.id.tv_right_best6, "field 'tvRightBest6'", TextView.class);
    target.tvResult6 = Utils.findRequiredViewAsType(source, R.id.tv_result6, "field 'tvResult6'", TextView.class);
    target.etRemark6 = Utils.findRequiredViewAsType(source, R.id.et_remark6, "field 'etRemark6'", EditText.class);
    target.tvResult62 = Utils.findRequiredViewAsType(source, R.id.tv_result6_2, "field 'tvResult62'", TextView.class);
    target.imageProject6 = Utils.findRequiredViewAsType(source, R.id.image_project6, "field 'imageProject6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment6 target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference means this binding no longer holds the fragment after unbind.
    this.target = null;

    target.etLeftFirst6 = null;
    target.etLeftSecond6 = null;
    target.etRightFirst6 = null;
    target.etRightSecond6 = null;
    target.tvLeftBest6 = null;
    target.tvRightBest6 = null;
    target.tvResult6 = null;
    target.etRemark6 = null;
    target.tvResult62 = null;
    target.imageProject6 = null;
  }
}
