/*
 * Connects the nine annotated view fields of ContentFragment10 to the views in the inflated layout
 * by id. unbind clears those fields again, and it can run only once.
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

/**
 * Created by ButterKnife.bind in onCreateView and kept by the fragment as its Unbinder.
 */
public class ContentFragment10_ViewBinding implements Unbinder {
  private ContentFragment10 target;

  @UiThread
  public ContentFragment10_ViewBinding(ContentFragment10 target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given view type; the quoted text
    // names the field in the error reported when it does not.
    target.ivGif1 = Utils.findRequiredViewAsType(source, R.id.iv_gif1, "field 'ivGif1'", ImageView.class);
    target.etLeftFirst1 = Utils.findRequiredViewAsType(source, R.id.et_left_first1, "field 'etLeftFirst1'", EditText.class);
    target.etSecondFirst1 = Utils.findRequiredViewAsType(source, R.id.et_second_first1, "field 'etSecondFirst1'", EditText.class);
    target.etRightFirst1 = Utils.findRequiredViewAsType(source, R.id.et_right_first1, "field 'etRightFirst1'", EditText.class);
    target.etRightSecond1 = Utils.findRequiredViewAsType(source, R.id.et_right_second1, "field 'etRightSecond1'", EditText.class);
    target.tvLeftBest1 = Utils.findRequiredViewAsType(source, R.id.tv_left_best1, "field 'tvLeftBest1'", TextView.class);
    target.tvRightBest1 = Utils.findRequiredViewAsType(source, R.id.tv_right_best1, "field 'tvRightBest1'", TextView.class);
    target.llClock4 = Utils.findRequiredViewAsType(source, R.id.ll_clock4, "field 'llClock4'", LinearLayout.class);
    target.tvRemark1 = Utils.findRequiredViewAsType(source, R.id.tv_remark1, "field 'tvRemark1'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ContentFragment10 target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so any later access to these fields sees
    // null.
    target.ivGif1 = null;
    target.etLeftFirst1 = null;
    target.etSecondFirst1 = null;
    target.etRightFirst1 = null;
    target.etRightSecond1 = null;
    target.tvLeftBest1 = null;
    target.tvRightBest1 = null;
    target.llClock4 = null;
    target.tvRemark1 = null;
  }
}
