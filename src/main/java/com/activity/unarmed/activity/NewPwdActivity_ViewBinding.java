/*
 * Connects the views in NewPwdActivity's layout to its @BindView fields and clears them again on
 * unbind. The constructor looks up each id under the given root view and checks its type, and
 * unbind sets each field it filled back to null. An instance binds once and can be unbound only
 * once.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

public class NewPwdActivity_ViewBinding implements Unbinder {
  private NewPwdActivity target;

  @UiThread
  public NewPwdActivity_ViewBinding(NewPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPwdActivity_ViewBinding(NewPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWebNeed = Utils.findRequiredViewAsType(source, R.id.tv_webNeed, "field 'tvWebNeed'", TextView.class);
    // Looked up as a plain View, so no type check is made.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
    target.backToolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'backToolbar'", Toolbar.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit, "field 'newPwdEdit'", EditText.class);
    target.pwdEtPhone = Utils.findRequiredViewAsType(source, R.id.pwd_et_phone, "field 'pwdEtPhone'", RelativeLayout.class);
    target.pwdPwd = Utils.findRequiredViewAsType(source, R.id.pwd_pwd, "field 'pwdPwd'", RelativeLayout.class);
    target.pwdTvNext = Utils.findRequiredViewAsType(source, R.id.pwd_tv_next, "field 'pwdTvNext'", TextView.class);
    target.pwdEtPwd = Utils.findRequiredViewAsType(source, R.id.pwd_et_pwd, "field 'pwdEtPwd'", EditText.class);
    target.tvCheckpwd = Utils.findRequiredViewAsType(source, R.id.tv_checkpwd, "field 'tvCheckpwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPwdActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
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
    target.newPwdEdit = null;
    target.pwdEtPhone = null;
    target.pwdPwd = null;
    target.pwdTvNext = null;
    target.pwdEtPwd = null;
    target.tvCheckpwd = null;
  }
}
