/*
 * Binds PatientSearchActivity's five view fields to their views by id, looking under either the
 * window's decor view or a given root view, and clears those fields again on unbind.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.CustomView.ClearEditText;
import com.activity.unarmed.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PatientSearchActivity_ViewBinding implements Unbinder {
  private PatientSearchActivity target;

  @UiThread
  public PatientSearchActivity_ViewBinding(PatientSearchActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientSearchActivity_ViewBinding(PatientSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mSearchBack = Utils.findRequiredViewAsType(source, R.id.search_Back, "field 'mSearchBack'", ImageView.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.Search_edit, "field 'mSearchEdit'", ClearEditText.class);
    target.mAtSearchRecycleview = Utils.findRequiredViewAsType(source, R.id.atSearch_recycleview, "field 'mAtSearchRecycleview'", XRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSearchActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mSearchBack = null;
    target.mSearchTv = null;
    target.mSearchEdit = null;
    target.mAtSearchRecycleview = null;
    target.empty_view = null;
  }
}
