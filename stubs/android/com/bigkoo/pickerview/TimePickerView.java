/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with Android's DatePicker and
 * TimePicker, as setType asks (year-month-day, hour-minute; seconds are not offered). 确定 hands the
 * chosen date to the listener; the fields not shown keep the value given to setDate.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Unlike the library, which draws its own wheels and can offer seconds, this stub uses the
 * platform DatePicker and TimePicker, and setType only chooses which of the two is added: asking
 * for the year alone still shows a whole date, and the seconds in the result stay those of the
 * last setDate.
 */
@SuppressWarnings("deprecation")
public class TimePickerView {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final AlertDialog dialog;
    private Calendar date = Calendar.getInstance();

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(final Builder builder) {
        final LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(builder.context);
        timePicker = new TimePicker(builder.context);
        timePicker.setIs24HourView(true);
        if (builder.type[0] || builder.type[1] || builder.type[2]) {
            layout.addView(datePicker);
        }
        if (builder.type[3] || builder.type[4]) {
            layout.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(builder.context).setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        builder.listener.onTimeSelect(date.getTime(), layout);
                    }
                }).create();
        setDate(date);
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second to offer. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Android's pickers carry their own labels, so this changes nothing. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
