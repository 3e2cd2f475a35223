/*
 * Callback that a one-button dialog invokes with itself when its button is pressed.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;

/**
 * 描述：只有一个按钮
 */
public abstract class YesDialogActionAbstract {
    public abstract void action(Dialog dialog);
}
