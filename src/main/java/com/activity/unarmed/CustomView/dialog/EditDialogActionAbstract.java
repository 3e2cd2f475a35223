/*
 * Callback pair for a two-button input dialog, receiving the dialog and the text entered.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;

/**
 * 描述：带输入框对话框左右两个按钮的回调
 */
public abstract class EditDialogActionAbstract {
    public abstract void leftAction(Dialog dialog,String s);
    public abstract void rightAction(Dialog dialog,String s);
}
