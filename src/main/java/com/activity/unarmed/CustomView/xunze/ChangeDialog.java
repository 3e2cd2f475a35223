/*
 * Shows a dialog with a title and one wheel of strings, and hands the chosen string to a listener
 * when the sure button is pressed. The constructor stores the title, the list and the starting
 * index. onCreate builds the wheel adapter from them, selects that index and records its text as
 * the current choice. A change listener keeps that choice current while the wheel moves, and both
 * wheel listeners enlarge the text of the chosen row and shrink the rest. setList and settitle
 * only change stored values that onCreate reads.
 */
package com.activity.unarmed.CustomView.xunze;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.unarmed.CustomView.xunze.adapters.AbstractWheelTextAdapter;
import com.activity.unarmed.CustomView.xunze.views.OnWheelChangedListener;
import com.activity.unarmed.CustomView.xunze.views.OnWheelScrollListener;
import com.activity.unarmed.CustomView.xunze.views.WheelView;
import com.activity.unarmed.R;

import java.util.ArrayList;

/**
 * 单列滚轮选择对话框
 */
public class ChangeDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private TextView title,btnCancel,btnSure;
	private OnAddressCListener onAddressCListener;
	
	private String selectedText;
	private String title_text;
	//可选内容列表
	private ArrayList<String> arrchange = new ArrayList<String>();
	
	
	//选择器视图
	private View lyChange,lyChangeChild;
	private WheelView wvChange;
	/**
	 * This is the index of the row selected at creation, and it must be a valid index into
	 * arrchange, or getItemText throws in onCreate; a 3-item list accepts 0 to 2.
	 */
	private int def = 0;
	
	private AddressTextAdapter changeAdapter;

	//当前内容大小
	private int maxsize=24;
	/**
	 * These are the text sizes for the chosen row (maxsize) and for all other rows (minsize);
	 * TextView.setTextSize reads them as sp.
	 */
	private int minsize=14;

	public ChangeDialog(Context context,String title_text, ArrayList<String> arrchange) {
		super(context, R.style.ShareDialog);
		this.context = context;
		this.title_text = title_text;
		this.arrchange = arrchange;
	}

	public ChangeDialog(Context context,String title_text, ArrayList<String> arrchange,int def) {
		super(context, R.style.ShareDialog);
		this.context = context;
		this.title_text = title_text;
		this.arrchange = arrchange;
		this.def = def;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_myinfo_change);
        
        title = (TextView) findViewById(R.id.tv_share_title);
        title.setText(title_text);
        
        wvChange = (WheelView) findViewById(R.id.wv_change_text);
        
        lyChange = findViewById(R.id.ly_myinfo_change);
        lyChangeChild = findViewById(R.id.ly_myinfo_change_child);
        btnSure = (TextView) findViewById(R.id.btn_myinfo_ch_sure);
        btnCancel = (TextView) findViewById(R.id.btn_myinfo_ch_cancel);
        lyChange.setOnClickListener(this);
        lyChangeChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        //滚轮初始化
        changeAdapter = new AddressTextAdapter(context, arrchange, 0, maxsize, minsize);
		wvChange.setVisibleItems(5);
		wvChange.setViewAdapter(changeAdapter);
		// This is set before the listeners are added, so onChanged does not record the initial
		// choice, and the end of onCreate does it by hand.
		wvChange.setCurrentItem(def);

		wvChange.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Keeps selectedText in step with the wheel, so Sure always reports the row
				// currently centred.
				String currentText = (String) changeAdapter.getItemText(wheel.getCurrentItem());
				selectedText = currentText;
				setTextviewSize(currentText, changeAdapter);
			}
		});

		wvChange.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}
			// Once scrolling stops, the sizes are re-applied for the row the wheel settled on;
			// unlike onChanged, this leaves selectedText alone.
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) changeAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, changeAdapter);


			}
		});
		selectedText = (String) changeAdapter.getItemText(def);
		setTextviewSize(selectedText, changeAdapter);
	}

	/**
	 * 滚轮的文字适配器
	 */
	private class AddressTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;
		/**
		 * The list is held by reference, so getItemsCount and getItemText follow later changes to
		 * that same object.
		 */
		protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Appending "" turns a null entry into the text "null" rather than passing null on.
			return list.get(index)+"";
		}
	}
	/**
	 * 设置字体大小：选中项放大，其余缩小
	 */
	public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
		// Only the row views that the adapter returns here are resized. Matching is by text, so if
		// the list has two "A" entries, both rows get maxsize.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxsize);
			} else {
				textvew.setTextSize(minsize);
			}
		}
	}

	public interface OnAddressCListener {
		/**选择之后回调方法*/
		public void onClick( String value);
	}

	/**
	 * The listener is optional; without one, Sure just closes the dialog.
	 */
	public void setAddresskListener(OnAddressCListener onAddressCListener) {
		this.onAddressCListener = onAddressCListener;
	}

	@Override
	public void onClick(View v) {
		// Sure calls the listener with selectedText and then falls through to the final dismiss.
		// Cancel skips both branches and is dismissed there too. A tap on the inner panel returns
		// early, so the dialog stays open, while a tap on the outer layer dismisses it.
		if (v == btnSure) {
			if (onAddressCListener != null) {
				onAddressCListener.onClick(selectedText);
			}
		}else if(v != btnCancel){
			if(v != lyChangeChild){
				dismiss();
			}else {
				return;
			}
		}
		dismiss();
	}
	
	
	/**
	 * Throws on an empty list. onCreate builds the adapter from arrchange and resets selectedText
	 * from def, so this only takes effect before the dialog is first created.
	 */
	public void setList(ArrayList<String> arrchange){
		this.selectedText = arrchange.get(0).toString();
		this.arrchange = arrchange;
	}

	public void settitle(String title_text) {
		this.title_text = title_text;
	}
}
