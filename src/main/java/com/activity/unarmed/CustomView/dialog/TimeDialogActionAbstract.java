/*
 * Callback that a timer dialog invokes with itself and the view showing its time.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;
import android.widget.TextView;

/**
 * 描述：计时对话框按钮的回调
 */
public abstract class TimeDialogActionAbstract {
    public abstract void action(Dialog dialog,TextView textView);
}
