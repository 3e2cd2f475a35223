/*
 * One-button message dialog. The constructor fills in defaults for an empty title and empty button
 * text, and onCreate writes the title, the optional message and the button text into the layout.
 * Pressing the button calls the YesDialogActionAbstract callback with the dialog; the dialog does
 * not dismiss itself, so closing is up to the callback.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.unarmed.R;
import com.activity.unarmed.utils.BaseUtil;

/**
 * 描述：只有一个按钮的dialog
 */
public class YesDialog extends Dialog implements View.OnClickListener {
	private TextView tv_Yes_title;
	private TextView tv_Yes_info;
	private TextView tv_Yes_sure;
	private YesDialogActionAbstract yesDialogActionAbstract;
	String title="";
	String info="";
	String sure="";
	
	private YesDialog(Context context, int theme) {
		super(context, theme);
	}

	public YesDialog(Context context,String title,String info, String sure,YesDialogActionAbstract yesDialogActionAbstract) {
		super(context, R.style.loadingDialogStyle);
		// title and sure are compared with equals, so they must be non-null; info may be null and
		// is turned into an empty string.
		if (title.equals("")) {
			this.title="提示";
		}else{
			this.title=title;
		}
		if (info==null||info.equals("")) {
			this.info="";
		}else{
			this.info=info;
		}
        if (sure.equals("")) {
			this.sure="确定";
		}else{
			this.sure=sure;
		}
        
        this.yesDialogActionAbstract = yesDialogActionAbstract;
		setCanceledOnTouchOutside(false);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_yesdialog);
		tv_Yes_title = (TextView) findViewById(R.id.tv_Yes_title);
		tv_Yes_info = (TextView) findViewById(R.id.tv_Yes_info);
		tv_Yes_sure = (TextView) findViewById(R.id.tv_Yes_sure);
		
		tv_Yes_title.setText(title);
		// Without a message, the info view is removed and the title's height is set from
		// BaseUtil.dp2px(45, ...).
		if (info==null||info.equals("")) {
			tv_Yes_info.setVisibility(View.GONE);
			tv_Yes_title.setHeight(BaseUtil.dp2px(45, getContext()));
		}else{
			tv_Yes_info.setText(info);
		}
		tv_Yes_sure.setText(sure);
		
		//设置对话框背景的透明度
		RelativeLayout yesornoEditrelativeLayout = (RelativeLayout) findViewById(R.id.YesOrNo_relativeLayout);
		Drawable yesornoEditrelativeLayoutViewe = yesornoEditrelativeLayout.getBackground();
		yesornoEditrelativeLayoutViewe.setAlpha(210);
		
		tv_Yes_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_Yes_sure:
			// No dismiss happens here; the callback must close the dialog if that is wanted.
			yesDialogActionAbstract.action(this);
			break;
		}
	}
}
