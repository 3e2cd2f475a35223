/*
 * Shows a full-screen popup sheet that lists the given strings, with an optional title row above
 * them. The constructor inflates the layout, sets the window properties, wires the views in
 * initView, then shows or hides the title. Tapping a row reports its position to the
 * ClickResultListener and closes the popup. Tapping the background area also closes it, with no
 * callback. The inner adapter reads the same list object the caller passed in, and it inflates
 * rows through the popup's inflater.
 */
package com.activity.unarmed.CustomView.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.activity.unarmed.R;
import com.activity.unarmed.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PopupSheetWindow extends PopupWindow {
	private Context context;
	private View view;
	View popsheet_background;
	private LinearLayout ll_poptitle;
	private TextView tv_popTitle;
	private InputMethodManager imm;
	private ListView lv_popsheet;
	private ChanceAdapter adapter;
	private List<String> menuList=new ArrayList<>();
	private ClickResultListener listener;
	private LayoutInflater inflater;

	public interface ClickResultListener{
		void ClickResult(int pos);
	}

	@SuppressWarnings("deprecation")
	public PopupSheetWindow(Context context,List<String> menuList, ClickResultListener listener,String title) {
		this.context=context;
		this.listener=listener;
		// The list is kept by reference, and the adapter built in initView shares that same
		// object.
		this.menuList=menuList;
		
		// 获取LayoutInflater实例
		inflater = LayoutInflater.from(context);
		// 这里调用inflate方法中填充我们写号的布局文件
		view=inflater.inflate(R.layout.popup_sheet, null);
		// 实例化mInputMethodManager
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 设置SelectPicPopupWindow的View
		this.setContentView(view);
		// 设置SelectPicPopupWindow弹出窗体的属性
		setProperty();
		// Must run after inflation and before the title check, because it assigns ll_poptitle and
		// tv_popTitle, which the branch below uses.
		initView();

		// An empty title hides the whole title row, not just its text.
		if(StringUtil.isEmpty(title)){
			ll_poptitle.setVisibility(View.GONE);
		}else{
			ll_poptitle.setVisibility(View.VISIBLE);
			tv_popTitle.setText(title);
		}
	}

	private void initView() {
		popsheet_background=view.findViewById(R.id.popsheet_background);
		lv_popsheet=(ListView)view.findViewById(R.id.lv_popsheet);
		tv_popTitle=(TextView)view.findViewById(R.id.tv_popTitle);
		ll_poptitle=(LinearLayout)view.findViewById(R.id.ll_poptitle);
		adapter=new ChanceAdapter(context,menuList);
		lv_popsheet.setAdapter(adapter);

		popsheet_background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		lv_popsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is the row's index in menuList, and it is reported before the popup
				// closes.
				listener.ClickResult(position);
				dismiss();
			}
		});
	}

	private void setProperty() {
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// The empty BitmapDrawable draws nothing, but it gives the popup a non-null background.
		this.setBackgroundDrawable(new BitmapDrawable());
		// 设置SelectPicPopupWindow弹出窗体动画效果
		AlphaAnimation anim = new AlphaAnimation(0.6f, 1.0f);
		// The content fades from 60% to full opacity over 200 ms; this runs only from the
		// constructor, so the fade is set up once per instance.
		anim.setDuration(200);
		view.startAnimation(anim);
	}
	
	public class ChanceAdapter extends BaseAdapter {
		Context context;
		List<String> mList;

		public ChanceAdapter(Context context, List<String> mList) {
			this.context = context;
			this.mList = mList;
		}

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChanceHolder holder;
			View view;
			// A recycled convertView keeps its holder in the tag, which saves a findViewById for
			// each reused row.
			if (convertView == null) {
				holder = new ChanceHolder();
				view = inflater.inflate(R.layout.item_chance_right, null);
				holder.tvChance = (TextView) view.findViewById(R.id.tvChanceRight);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ChanceHolder) view.getTag();
			}
			holder.tvChance.setText(mList.get(position));
			return view;
		}

		class ChanceHolder {
			TextView tvChance;
		}
	}
}
