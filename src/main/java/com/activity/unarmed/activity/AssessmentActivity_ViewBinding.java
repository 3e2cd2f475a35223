/*
 * Binds the six @BindView fields of AssessmentActivity by looking up each id under a root view,
 * and sets them all back to null on unbind.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssessmentActivity_ViewBinding implements Unbinder {
    private AssessmentActivity target;

    @UiThread
    public AssessmentActivity_ViewBinding(AssessmentActivity target) {
        // With no root given, the window's decor view is used, so any view in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessmentActivity_ViewBinding(AssessmentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, which
        // makes a layout mismatch fail here at bind time.
        target.assessmentIndicator = Utils.findRequiredViewAsType(source, R.id.assessment_indicator, "field 'assessmentIndicator'", MagicIndicator.class);
        target.assessmentViewpager = Utils.findRequiredViewAsType(source, R.id.assessment_viewpager, "field 'assessmentViewpager'", ViewPager.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssessmentActivity target = this.target;
        // A second unbind is rejected because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so after this point the binding
        // no longer holds the activity.
        this.target = null;

        target.assessmentIndicator = null;
        target.assessmentViewpager = null;
        target.spinner = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
    }
}
