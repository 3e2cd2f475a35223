/*
 * Binds ten view fields of ContentFragment, including the two result views tv_result1 and
 * tv_result1_2, and nulls them on unbind. Every lookup uses Utils.findRequiredViewAsType, so
 * construction throws unless the layout holds each id with the expected view type. unbind may run
 * only once; a second call throws IllegalStateException.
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

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  @UiThread
  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    target.ivGif1 = Utils.findRequiredViewAsType(source, R.id.iv_gif1, "field 'ivGif1'", ImageView.class);
    target.etLeftFirst1 = Utils.findRequiredViewAsType(source, R.id.et_left_first1, "field 'etLeftFirst1'", EditText.class);
    target.etSecondFirst1 = Utils.findRequiredViewAsType(source, R.id.et_second_first1, "field 'etSecondFirst1'", EditText.class);
    target.etRightFirst1 = Utils.findRequiredViewAsType(source, R.id.et_right_first1, "field 'etRightFirst1'", EditText.class);
    target.etRightSecond1 = Utils.findRequiredViewAsType(source, R.id.et_right_second1, "field 'etRightSecond1'", EditText.class);
    target.tvLeftBest1 = Utils.findRequiredViewAsType(source, R.id.tv_left_best1, "field 'tvLeftBest1'", TextView.class);
    target.tvRightBest1 = Utils.findRequiredViewAsType(source, R.id.tv_right_best1, "field 'tvRightBest1'", TextView.class);
    // These two result views have no counterpart in ContentFragment9's binding; the other eight
    // ids are the same.
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tv_result1, "field 'tvResult1'", TextView.class);
    target.tvRemark1 = Utils.findRequiredViewAsType(source, R.id.tv_remark1, "field 'tvRemark1'", EditText.class);
    target.tvResult12 = Utils.findRequiredViewAsType(source, R.id.tv_result1_2, "field 'tvResult12'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    // Nulling every field leaves the fragment with no references to the views it was bound to.
    target.ivGif1 = null;
    target.etLeftFirst1 = null;
    target.etSecondFirst1 = null;
    target.etRightFirst1 = null;
    target.etRightSecond1 = null;
    target.tvLeftBest1 = null;
    target.tvRightBest1 = null;
    target.tvResult1 = null;
    target.tvRemark1 = null;
    target.tvResult12 = null;
  }
}
