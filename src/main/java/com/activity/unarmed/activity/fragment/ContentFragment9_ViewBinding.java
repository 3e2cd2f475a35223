/*
 * Binds ContentFragment9's eight annotated view fields to the views with matching ids in the
 * inflated layout, and nulls them again on unbind. ButterKnife.bind in the fragment's onCreateView
 * creates this binding, and the fragment's onDestroyView calls unbind.
 */
package com.activity.unarmed.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;

public class ContentFragment9_ViewBinding implements Unbinder {
    private ContentFragment9 target;

    @UiThread
    public ContentFragment9_ViewBinding(ContentFragment9 target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // hold all eight ids; the quoted field name is used only in that error message.
        target.ivGif1 = Utils.findRequiredViewAsType(source, R.id.iv_gif1, "field 'ivGif1'", ImageView.class);
        target.etLeftFirst1 = Utils.findRequiredViewAsType(source, R.id.et_left_first1, "field 'etLeftFirst1'", EditText.class);
        target.etSecondFirst1 = Utils.findRequiredViewAsType(source, R.id.et_second_first1, "field 'etSecondFirst1'", EditText.class);
        target.etRightFirst1 = Utils.findRequiredViewAsType(source, R.id.et_right_first1, "field 'etRightFirst1'", EditText.class);
        target.etRightSecond1 = Utils.findRequiredViewAsType(source, R.id.et_right_second1, "field 'etRightSecond1'", EditText.class);
        target.tvLeftBest1 = Utils.findRequiredViewAsType(source, R.id.tv_left_best1, "field 'tvLeftBest1'", TextView.class);
        target.tvRightBest1 = Utils.findRequiredViewAsType(source, R.id.tv_right_best1, "field 'tvRightBest1'", TextView.class);
        target.tvRemark1 = Utils.findRequiredViewAsType(source, R.id.tv_remark1, "field 'tvRemark1'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentFragment9 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above, so
        // each binding can be cleared only once.
        this.target = null;

        target.ivGif1 = null;
        target.etLeftFirst1 = null;
        target.etSecondFirst1 = null;
        target.etRightFirst1 = null;
        target.etRightSecond1 = null;
        target.tvLeftBest1 = null;
        target.tvRightBest1 = null;
        target.tvRemark1 = null;
    }
}
