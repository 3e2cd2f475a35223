package com.activity.unarmed.CustomView.xunze;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.activity.unarmed.CustomView.xunze.adapters.AbstractWheelTextAdapter;
import com.activity.unarmed.CustomView.xunze.views.OnWheelChangedListener;
import com.activity.unarmed.CustomView.xunze.views.WheelView;
import com.activity.unarmed.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 出生日期选择对话框：年、月、日三个滚轮。确定时把年、月、日（不补零的数字）交给监听器。
 */
public class ChangeBirthDialog extends Dialog implements View.OnClickListener {
	private static final int MIN_YEAR = 1900;
	private String title_text;
	private int year = 1990, month = 1, day = 1;
	private WheelView wvYear, wvMonth, wvDay;
	private View lyChangeChild, btnSure, btnCancel;
	private OnBirthListener onBirthListener;

	public ChangeBirthDialog(Context context, String title_text) {
		super(context, R.style.ShareDialog);
		this.title_text = title_text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_myinfo_changebirth);
		((TextView) findViewById(R.id.tv_share_title)).setText(title_text);
		lyChangeChild = findViewById(R.id.ly_myinfo_change_child);
		btnSure = findViewById(R.id.btn_myinfo_ch_sure);
		btnCancel = findViewById(R.id.btn_myinfo_ch_cancel);
		findViewById(R.id.ly_myinfo_change).setOnClickListener(this);
		lyChangeChild.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		wvYear = wheel(R.id.wv_birth_year, MIN_YEAR, Calendar.getInstance().get(Calendar.YEAR), year);
		wvMonth = wheel(R.id.wv_birth_month, 1, 12, month);
		wvDay = wheel(R.id.wv_birth_day, 1, daysOfMonth(), day);
		OnWheelChangedListener changed = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				year = MIN_YEAR + wvYear.getCurrentItem();
				month = 1 + wvMonth.getCurrentItem();
				day = 1 + wvDay.getCurrentItem();
				if (wheel != wvDay) {
					// The month or year changed: offer only the days that month has.
					wvDay.setViewAdapter(new NumberAdapter(1, daysOfMonth()));
					wvDay.setCurrentItem(day - 1);
				}
			}
		};
		wvYear.addChangingListener(changed);
		wvMonth.addChangingListener(changed);
		wvDay.addChangingListener(changed);
	}

	private WheelView wheel(int id, int min, int max, int value) {
		WheelView wheel = (WheelView) findViewById(id);
		wheel.setVisibleItems(5);
		wheel.setViewAdapter(new NumberAdapter(min, max));
		wheel.setCurrentItem(value - min);
		return wheel;
	}

	private int daysOfMonth() {
		return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** The date shown first; month and day count from 1. */
	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/** 数字 min..max 的滚轮适配器 */
	private class NumberAdapter extends AbstractWheelTextAdapter {
		private final int min, max;

		NumberAdapter(int min, int max) {
			super(getContext(), R.layout.item_birth_year, R.id.tempValue, 0, 24, 18);
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return String.valueOf(min + index);
		}
	}

	public interface OnBirthListener {
		/** 选择之后回调方法 */
		void onClick(String year, String month, String day);
	}

	public void setBirthdayListener(OnBirthListener onBirthListener) {
		this.onBirthListener = onBirthListener;
	}

	@Override
	public void onClick(View v) {
		if (v == lyChangeChild) {
			return;
		}
		if (v == btnSure && onBirthListener != null) {
			onBirthListener.onClick(String.valueOf(year), String.valueOf(month), String.valueOf(day));
		}
		dismiss();
	}
}
