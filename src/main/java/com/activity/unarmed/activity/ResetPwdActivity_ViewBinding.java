/*
 * ButterKnife binding for ResetPwdActivity. The constructor looks up each required view under a
 * root view and writes it into the activity's matching field, and unbind clears those fields
 * again. unbind works only once, because the target reference doubles as the guard against a
 * second call.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change surfaces here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWebNeed = Utils.findRequiredViewAsType(source, R.id.tv_webNeed, "field 'tvWebNeed'", TextView.class);
    // toolbarLine is a plain View, so no cast is needed.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
    target.backToolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'backToolbar'", Toolbar.class);
    target.resetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'resetPwd'", EditText.class);
    target.resetPwd1 = Utils.findRequiredViewAsType(source, R.id.reset_pwd1, "field 'resetPwd1'", EditText.class);
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the activity
    // afterward.
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvWebNeed = null;
    target.toolbarLine = null;
    target.backToolbar = null;
    target.resetPwd = null;
    target.resetPwd1 = null;
    target.oldPwd = null;
  }
}
