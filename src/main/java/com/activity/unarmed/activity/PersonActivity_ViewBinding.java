/*
 * Binds PersonActivity's nine view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root.
 * Each lookup requires that the view exists and has the declared type; the description string
 * names the field in the resulting error. unbind may run only once, because target is nulled and a
 * second call throws IllegalStateException.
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

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null means the bindings are already cleared.
   */
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // The decor view is the window's top view, so any id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.backToolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'backToolbar'", Toolbar.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", EditText.class);
    target.personEmail = Utils.findRequiredViewAsType(source, R.id.person_email, "field 'personEmail'", EditText.class);
    target.personCompany = Utils.findRequiredViewAsType(source, R.id.person_company, "field 'personCompany'", EditText.class);
    target.personGender = Utils.findRequiredViewAsType(source, R.id.person_gender, "field 'personGender'", TextView.class);
    target.personCity = Utils.findRequiredViewAsType(source, R.id.person_city, "field 'personCity'", TextView.class);
    target.personBirth = Utils.findRequiredViewAsType(source, R.id.person_birth, "field 'personBirth'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the guard sees the old value
    // and the view fields can still be cleared afterwards.
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.backToolbar = null;
    target.personName = null;
    target.personEmail = null;
    target.personCompany = null;
    target.personGender = null;
    target.personCity = null;
    target.personBirth = null;
    target.tvRight = null;
  }
}
