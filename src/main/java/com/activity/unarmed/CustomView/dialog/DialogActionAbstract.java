/*
 * Callback pair that a two-button dialog invokes with itself, one method for each button.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;

/**
 * 描述：对话框左右两个按钮的回调
 */
public abstract class DialogActionAbstract {
    public abstract void leftAction(Dialog dialog);
    public abstract void rightAction(Dialog dialog);
}
