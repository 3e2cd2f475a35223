/*
 * Uses ButterKnife to bind DoctorRegistActivity's view fields. The constructor looks up each id
 * under the source view and assigns the result to the matching field, casting it where a type is
 * given. unbind() sets the same fields to null and can run only once.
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

public class DoctorRegistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks that the bindings have been cleared.
   */
  private DoctorRegistActivity target;

  @UiThread
  public DoctorRegistActivity_ViewBinding(DoctorRegistActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorRegistActivity_ViewBinding(DoctorRegistActivity target, View source) {
    this.target = target;

    // Lookups fail if an id is missing or the view is of another type; the quoted text names the
    // field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWebNeed = Utils.findRequiredViewAsType(source, R.id.tv_webNeed, "field 'tvWebNeed'", TextView.class);
    // Bound as a plain View, with no cast.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
    target.backToolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'backToolbar'", Toolbar.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit, "field 'newPwdEdit'", EditText.class);
    // pwdEtPhone and pwdPwd are bound as RelativeLayout containers, not as text fields.
    target.pwdEtPhone = Utils.findRequiredViewAsType(source, R.id.pwd_et_phone, "field 'pwdEtPhone'", RelativeLayout.class);
    target.pwdPwd = Utils.findRequiredViewAsType(source, R.id.pwd_pwd, "field 'pwdPwd'", RelativeLayout.class);
    target.pwdTvNext = Utils.findRequiredViewAsType(source, R.id.pwd_tv_next, "field 'pwdTvNext'", TextView.class);
    target.pwdEtPwd = Utils.findRequiredViewAsType(source, R.id.pwd_et_pwd, "field 'pwdEtPwd'", EditText.class);
    target.tvCheckpwd = Utils.findRequiredViewAsType(source, R.id.tv_checkpwd, "field 'tvCheckpwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorRegistActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds views after unbinding.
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
