/*
 * Builds a one-button message dialog. The Builder collects title, message and button text, and
 * create() inflates a fixed layout, fills its three text views and wires the button. The button
 * first calls the listener, if one is set, and then dismisses the dialog.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.activity.unarmed.R;

/**
 * A message dialog with a title and one button, made by its Builder.
 */
public class CustomDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create(); each uses the loadingDialogStyle theme.
     */
    private CustomDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    public static class Builder {
        private final Context context;
        /**
         * Any of these may still be null when create() runs; they are passed to setText as they
         * are.
         */
        private String title, message, positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The button runs the listener, if any, and closes the dialog. */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Each create() call makes a new dialog from the values held at that moment.
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.item_yesdialog);
            ((TextView) dialog.findViewById(R.id.tv_Yes_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_Yes_info)).setText(message);
            TextView sure = (TextView) dialog.findViewById(R.id.tv_Yes_sure);
            sure.setText(positiveText);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read from the Builder when the button is clicked, not when
                    // the dialog is created, so a later setPositiveButton on the same Builder
                    // changes what an existing dialog calls.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // Dismisses after the listener, whether or not a listener was set.
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
