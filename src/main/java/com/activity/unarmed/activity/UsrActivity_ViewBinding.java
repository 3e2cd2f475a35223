/*
 * ButterKnife binding for UsrActivity. The constructor resolves eight required views under a root
 * and stores them in the activity's fields, and unbind nulls the same fields once, throwing if
 * called again.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

public class UsrActivity_ViewBinding implements Unbinder {
  private UsrActivity target;

  @UiThread
  public UsrActivity_ViewBinding(UsrActivity target) {
    // The decor view is the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsrActivity_ViewBinding(UsrActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // field's class.
    target.checkLogin = Utils.findRequiredViewAsType(source, R.id.check_login, "field 'checkLogin'", CheckBox.class);
    target.tvCheckIphone = Utils.findRequiredViewAsType(source, R.id.tv_checkIphone, "field 'tvCheckIphone'", TextView.class);
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckbox'", LinearLayout.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
    target.loginTvLogin = Utils.findRequiredViewAsType(source, R.id.login_tv_login, "field 'loginTvLogin'", Button.class);
    target.loginTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.login_tv_forget_pwd, "field 'loginTvForgetPwd'", TextView.class);
    target.loginTvRegister = Utils.findRequiredViewAsType(source, R.id.login_tv_register, "field 'loginTvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsrActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields so the activity is not held afterward.
    this.target = null;

    target.checkLogin = null;
    target.tvCheckIphone = null;
    target.llCheckbox = null;
    target.loginEtPhone = null;
    target.loginEtPwd = null;
    target.loginTvLogin = null;
    target.loginTvForgetPwd = null;
    target.loginTvRegister = null;
  }
}
