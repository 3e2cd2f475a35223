/*
 * Binds RegistActivity's six view fields to views found by id under a root view and clears them on
 * unbind. The one-argument constructor takes the window's decor view as the root. Each lookup
 * requires that the view exists with the declared type. unbind throws IllegalStateException if it
 * is called again after the bindings are cleared.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it first, and the second-call check relies on that.
   */
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Passes the decor view so any id in the activity's layout is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    target.registEtPhone = Utils.findRequiredViewAsType(source, R.id.regist_et_phone, "field 'registEtPhone'", EditText.class);
    target.registEtPwd = Utils.findRequiredViewAsType(source, R.id.regist_et_pwd, "field 'registEtPwd'", EditText.class);
    target.registerTvSend = Utils.findRequiredViewAsType(source, R.id.register_tv_send, "field 'registerTvSend'", TextView.class);
    target.registPwd = Utils.findRequiredViewAsType(source, R.id.regist_pwd, "field 'registPwd'", RelativeLayout.class);
    target.registTvNext = Utils.findRequiredViewAsType(source, R.id.regist_tv_next, "field 'registTvNext'", TextView.class);
    target.registName = Utils.findRequiredViewAsType(source, R.id.regist_name, "field 'registName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is held in a local so the fields can be cleared after this.target is nulled.
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registEtPhone = null;
    target.registEtPwd = null;
    target.registerTvSend = null;
    target.registPwd = null;
    target.registTvNext = null;
    target.registName = null;
  }
}
