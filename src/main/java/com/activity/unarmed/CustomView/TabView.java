/*
 * Builds one tab cell: a centered LinearLayout that inflates its own child views, then fills an
 * icon, a label and a count badge from a TabItem. Each constructor calls initView, so the child
 * references exist before initData is used.
 */
package com.activity.unarmed.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.unarmed.R;
import com.activity.unarmed.model.TabItem;

public class TabView extends LinearLayout implements View.OnClickListener {
    private ImageView   mTabImage;
    private TextView    mTableLable;
    private TextView    mNum;
    
    public TabView(Context context) {
        super(context);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, which is
     * why findViewById on this finds them.
     */
    private void initView(Context context){
    	this.setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.tabview2, this, true);
        mTabImage = findViewById(R.id.tab_img);
        mTableLable = findViewById(R.id.tab_lable);
        mNum= findViewById(R.id.tvMsg);
    }

   public void initData(TabItem tabItem){
        mTabImage.setImageResource(tabItem.imageResId);
        mTableLable.setText(tabItem.lableResId);
	   // A count of exactly "0" hides the badge; any other text, e.g. "3", is shown as it is. num
	   // must be non-null because equals is called on it.
	   if(tabItem.num.equals("0")){
		   mNum.setVisibility(View.GONE);
	   }else {
		   mNum.setText(tabItem.num);
		   mNum.setVisibility(View.VISIBLE);
	   }

   }

    @Override
    public void onClick(View v) {
    }

}
