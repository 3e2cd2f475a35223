/*
 * Binds the fragment's ten annotated view fields to the inflated layout by id and clears them
 * again. The constructor looks up each required view and casts it to its field's type. unbind
 * nulls the fields and the target reference, and a second call throws.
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

public class ContentFragment7_ViewBinding implements Unbinder {
    private ContentFragment7 target;

    @UiThread
    public ContentFragment7_ViewBinding(ContentFragment7 target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type fails here, during
        // binding in onCreateView.
        target.etLeftFirst7 = Utils.findRequiredViewAsType(source, R.id.et_left_first7, "field 'etLeftFirst7'", EditText.class);
        target.etLeftSecond7 = Utils.findRequiredViewAsType(source, R.id.et_left_second7, "field 'etLeftSecond7'", EditText.class);
        target.etRightFirst7 = Utils.findRequiredViewAsType(source, R.id.et_right_first7, "field 'etRightFirst7'", EditText.class);
        target.etRightSecond7 = Utils.findRequiredViewAsType(source, R.id.et_right_second7, "field 'etRightSecond7'", EditText.class);
        target.tvLeftBest7 = Utils.findRequiredViewAsType(source, R.id.tv_left_best7, "field 'tvLeftBest7'", TextView.class);
        target.tvRightBest7 = Utils.findRequiredViewAsType(source, R.id.tv_right_best7, "field 'tvRightBest7'", TextView.class);
        target.tvResult7 = Utils.findRequiredViewAsType(source, R.id.tv_result7, "field 'tvResult7'", TextView.class);
        target.etRemark7 = Utils.findRequiredViewAsType(source, R.id.et_remark7, "field 'etRemark7'", EditText.class);
        target.tvResult72 = Utils.findRequiredViewAsType(source, R.id.tv_result7_2, "field 'tvResult72'", TextView.class);
        target.imageProject7 = Utils.findRequiredViewAsType(source, R.id.image_project7, "field 'imageProject7'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentFragment7 target = this.target;
        // The target is cleared before the fields, so a repeated unbind is caught by this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the destroyed layout.
        target.etLeftFirst7 = null;
        target.etLeftSecond7 = null;
        target.etRightFirst7 = null;
        target.etRightSecond7 = null;
        target.tvLeftBest7 = null;
        target.tvRightBest7 = null;
        target.tvResult7 = null;
        target.etRemark7 = null;
        target.tvResult72 = null;
        target.imageProject7 = null;
    }
}
