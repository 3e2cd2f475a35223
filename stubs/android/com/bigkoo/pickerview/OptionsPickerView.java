/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with Android's NumberPicker over
 * one list of options; 确定 hands the chosen index to the listener (the second and third levels
 * are not offered and come as 0).
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Unlike the library, which draws its own wheel views, this stub shows the platform NumberPicker
 * in an AlertDialog; until setPicker runs, the picker offers only the value 0, and the index from
 * setSelectOptions is applied only there.
 */
public class OptionsPickerView {
    private final NumberPicker picker;
    private final AlertDialog dialog;
    private final int selected;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(final Builder builder) {
        picker = new NumberPicker(builder.context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        selected = builder.selected;
        dialog = new AlertDialog.Builder(builder.context).setView(picker).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
                    }
                }).create();
    }

    public void setPicker(ArrayList<String> options) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(options.size() - 1, 0));
        if (!options.isEmpty()) {
            picker.setDisplayedValues(options.toArray(new String[0]));
        }
        picker.setValue(selected);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int selected;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option) {
            selected = option;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
