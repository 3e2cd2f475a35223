/*
 * Finds each view of ContentFragment4 by its id in the inflated layout and assigns it to the
 * matching field. unbind releases those references again. The fragment calls the constructor
 * through ButterKnife.bind in onCreateView, and it calls unbind in onDestroyView.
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

public class ContentFragment4_ViewBinding implements Unbinder {
    private ContentFragment4 target;

    @UiThread
    public ContentFragment4_ViewBinding(ContentFragment4 target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the error
        // message names the field.
        target.llClock4 = Utils.findRequiredViewAsType(source, R.id.ll_clock4, "field 'llClock4'", LinearLayout.class);
        target.tvBorg4 = Utils.findRequiredViewAsType(source, R.id.tv_borg4, "field 'tvBorg4'", TextView.class);
        target.etFirst4 = Utils.findRequiredViewAsType(source, R.id.et_first4, "field 'etFirst4'", EditText.class);
        target.etSecond4 = Utils.findRequiredViewAsType(source, R.id.et_second4, "field 'etSecond4'", EditText.class);
        target.tvResult4 = Utils.findRequiredViewAsType(source, R.id.tv_result4, "field 'tvResult4'", TextView.class);
        target.tvBest4 = Utils.findRequiredViewAsType(source, R.id.tv_best4, "field 'tvBest4'", TextView.class);
        target.imageProject = Utils.findRequiredViewAsType(source, R.id.image_project, "field 'imageProject'", ImageView.class);
        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
        target.et_remark4 = Utils.findRequiredViewAsType(source, R.id.et_remark4, "field 'et_remark4'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentFragment4 target = this.target;
        // The target is cleared before the fields, so a second unbind call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llClock4 = null;
        target.tvBorg4 = null;
        target.etFirst4 = null;
        target.etSecond4 = null;
        target.tvResult4 = null;
        target.tvBest4 = null;
        target.imageProject = null;
        target.projectName = null;
        target.et_remark4 = null;
    }
}
