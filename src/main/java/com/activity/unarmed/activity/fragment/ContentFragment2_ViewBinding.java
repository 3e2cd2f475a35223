/*
 * Binds the fragment's annotated view fields to the views found by id in the inflated layout, and
 * clears them again. The constructor looks up each id with the declared type and assigns it to its
 * field. unbind releases the target and nulls every bound field; it may run only once for each
 * binding.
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

public class ContentFragment2_ViewBinding implements Unbinder {
  private ContentFragment2 target;

  @UiThread
  public ContentFragment2_ViewBinding(ContentFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.twoClock1 = Utils.findRequiredViewAsType(source, R.id.two_clock_1, "field 'twoClock1'", ImageView.class);
    target.twoClock2 = Utils.findRequiredViewAsType(source, R.id.two_clock_2, "field 'twoClock2'", ImageView.class);
    target.twoClock3 = Utils.findRequiredViewAsType(source, R.id.two_clock_3, "field 'twoClock3'", ImageView.class);
    target.twoClock4 = Utils.findRequiredViewAsType(source, R.id.two_clock_4, "field 'twoClock4'", ImageView.class);
    target.etLeftFirst2 = Utils.findRequiredViewAsType(source, R.id.et_left_first2, "field 'etLeftFirst2'", EditText.class);
    target.etLeftSecond2 = Utils.findRequiredViewAsType(source, R.id.et_left_second2, "field 'etLeftSecond2'", EditText.class);
    target.etRightFirst2 = Utils.findRequiredViewAsType(source, R.id.et_right_first2, "field 'etRightFirst2'", EditText.class);
    target.etRightSecond2 = Utils.findRequiredViewAsType(source, R.id.et_right_second2, "field 'etRightSecond2'", EditText.class);
    target.tvLeftBest2 = Utils.findRequiredViewAsType(source, R.id.tvLeftBest2, "field 'tvLeftBest2'", TextView.class);
    target.tvRightBest2 = Utils.findRequiredViewAsType(source, R.id.tvRightBest2, "field 'tvRightBest2'", TextView.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tv_result2, "field 'tvResult2'", TextView.class);
    target.et_remark2 = Utils.findRequiredViewAsType(source, R.id.et_remark2, "field 'et_remark2'", EditText.class);
    target.tvResult22 = Utils.findRequiredViewAsType(source, R.id.tv_result2_2, "field 'tvResult22'", TextView.class);
    target.imageProject2 = Utils.findRequiredViewAsType(source, R.id.image_project2, "field 'imageProject2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment2 target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding stops holding the fragment before the fields are
    // nulled.
    this.target = null;

    // Once these are nulled, any listener that still reaches the fragment's views would get null
    // fields.
    target.twoClock1 = null;
    target.twoClock2 = null;
    target.twoClock3 = null;
    target.twoClock4 = null;
    target.etLeftFirst2 = null;
    target.etLeftSecond2 = null;
    target.etRightFirst2 = null;
    target.etRightSecond2 = null;
    target.tvLeftBest2 = null;
    target.tvRightBest2 = null;
    target.tvResult2 = null;
    target.et_remark2 = null;
    target.tvResult22 = null;
    target.imageProject2 = null;
  }
}
